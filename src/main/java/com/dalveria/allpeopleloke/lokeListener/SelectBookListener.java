/*
 * Callback that passes on the book item the user picked.
 */
package com.dalveria.allpeopleloke.lokeListener;

import com.dalveria.allpeopleloke.model.BookItemMode;

public interface SelectBookListener {
    void onclickItem(BookItemMode model);
}
