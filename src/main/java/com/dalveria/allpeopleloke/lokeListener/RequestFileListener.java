/*
 * Callback for a file request, keyed by id, succeeding or failing.
 */
package com.dalveria.allpeopleloke.lokeListener;

public interface RequestFileListener {
    void onFileSucess(String id , String path);
    void onFileFail(String id);
}
