/*
 * Holds an id, photo, type name and book count as strings, all set through the single constructor.
 */
package com.dalveria.allpeopleloke.model;

public class MyCreateBookItems {
    public String id;
    public String photo;
    public String typeName;
    public String bookNumber;

    public MyCreateBookItems(String id, String photo, String typeName, String bookNumber) {
        this.id = id;
        this.photo = photo;
        this.typeName = typeName;
        this.bookNumber = bookNumber;
    }
}
