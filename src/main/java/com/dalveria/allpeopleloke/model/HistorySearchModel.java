/*
 * Pairs a title with a list of strings; the constructor keeps the caller's list itself.
 */
package com.dalveria.allpeopleloke.model;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchModel {
    public String title;
    public List<String> contents = new ArrayList<>();

    public HistorySearchModel(String title, List<String> contents) {
        this.title = title;
        this.contents = contents;
    }
}
