/*
 * Describes one downloaded book with its list of file entries, and works out and caches the total
 * size of those files as text.
 */
package com.dalveria.allpeopleloke.model;

import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadMainMode {
    public String photo;
    public String name;
    public String author;
    public String id;
    public List<String> files = new ArrayList<>();
    private String fileSize;

    /**
     * Stores the caller's files list itself, replacing the empty default, so a null argument makes
     * getSize throw.
     */
    public DownloadMainMode(String id, String photo, String name, String author, List<String> files) {
        this.id = id;
        this.photo = photo;
        this.name = name;
        this.author = author;
        this.files = files;
    }

    /**
     * Computes the size through StringUtils.getFilesSize only while fileSize is unset, then keeps
     * the result, so files added later do not change it; an unset result falls back to "0".
     */
    public String getFileSize() {
        if (StringUtils.isNull(fileSize)) {
            fileSize = StringUtils.getFilesSize(files);
        }
        if (StringUtils.isNull(fileSize)) {
            fileSize = "0";
        }
        return fileSize;
    }

    public int getSize() {
        return files.size();
    }
}
