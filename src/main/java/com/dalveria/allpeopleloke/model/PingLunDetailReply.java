/*
 * Holds one reply's id, photo, name, time and content.
 */
package com.dalveria.allpeopleloke.model;

public class PingLunDetailReply {

    public String id;
    public String photo;
    public String name;
    public String time;
    public String content;

    /**
     * All five fields are set here in one call, in this order.
     */
    public PingLunDetailReply(String id, String photo, String name, String time, String content) {
        this.id = id;
        this.photo = photo;
        this.name = name;
        this.time = time;
        this.content = content;
    }
}
