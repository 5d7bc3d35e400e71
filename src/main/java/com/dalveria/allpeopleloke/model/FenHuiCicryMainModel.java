/*
 * Groups a style string with a list of branch records.
 */
package com.dalveria.allpeopleloke.model;

import java.util.ArrayList;
import java.util.List;

public class FenHuiCicryMainModel {
    public String style;
    public List<FenHuiCicryModel> list = new ArrayList<>();
}
