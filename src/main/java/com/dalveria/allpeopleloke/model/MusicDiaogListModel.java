/*
 * Serializable holder for a title, id, source path, description and time string.
 */
package com.dalveria.allpeopleloke.model;

import java.io.Serializable;

public class MusicDiaogListModel implements Serializable {
    public String title;
    public String id;
    public String sourcePath;
    public String describ;
    public String time;
}
