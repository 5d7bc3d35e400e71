package com.dalveria.allpeopleloke.model;

/**
 * Plain holder for a note's title, counts, id and description.
 */
public class ChapterNotesModel {
    public String title;
    public String zhanNumber;
    public String pinglunNumber;
    public String id;
    public String describe;
}
