/*
 * Callback that reports whether a fragment has no video data.
 */
package com.dalveria.allpeopleloke.lokeListener;

public interface FragmentDateLiatener {
    void onNoVideoData(boolean noVido);
}
