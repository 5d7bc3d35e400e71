package com.xj.frame.model;

/**
 * 按首字母排序的条目
 */
public class SortModel {
    private String name;
    /**
     * Stays null until setSortLetters is called.
     */
    private String sortLetters;//首字母

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
