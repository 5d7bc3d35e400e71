/*
 * Plain holder for one book in a book list, with fields named after server keys.
 */
package com.dalveria.allpeopleloke.model;

public class BookListDetailModel {
    public String books_id;
    public String books_cover;
    public String blb_describe;
    public String books_name;
    public String books_addtime;
    public String books_author;
    public String books_attr;
    public String books_ispay;
}
