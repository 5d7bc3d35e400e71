package com.dalveria.allpeopleloke.durection;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目间距:同一行的条目之间隔space,行与行之间隔space
 */
public class BookItemGrideDurection extends RecyclerView.ItemDecoration {

    private int space;//间距
    private int spanCount;//每行条目数

    public BookItemGrideDurection(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    /**
     * spanCount must be above 0 or the modulo throws. Example with spanCount 3 and space 10:
     * position 0 gets no offset, 1 and 2 get left 10, and 3 gets left 0 and top 10.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position % spanCount != 0) {
            outRect.left = space;
        }
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
