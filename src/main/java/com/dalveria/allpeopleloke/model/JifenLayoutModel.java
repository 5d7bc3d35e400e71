/*
 * Holds a title, an added value, a hint text and an isNext flag, all set together through the
 * constructor.
 */
package com.dalveria.allpeopleloke.model;

public class JifenLayoutModel {
    public String title;
    public String addValue;
    public String hitTxt;
    public boolean isNext;

    public JifenLayoutModel(String title, String addValue, String hitTxt, boolean isNext) {
        this.title = title;
        this.addValue = addValue;
        this.hitTxt = hitTxt;
        this.isNext = isNext;
    }

}
