/*
 * Fills ChapterList.ViewHolder's three row views by id and clears them again. bind finds each
 * required view in the source, failing with the field's name if the id is missing, and casts it to
 * the field type. unbind sets all three fields to null.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class ChapterList$ViewHolder$$ViewBinder<T extends ChapterList.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
        target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
        view = finder.findRequiredView(source, R.id.chapter_index, "field 'chapter_index'");
        target.chapter_index = finder.castView(view, R.id.chapter_index, "field 'chapter_index'");
        view = finder.findRequiredView(source, R.id.describ, "field 'describ'");
        target.describ = finder.castView(view, R.id.describ, "field 'describ'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the holder from pointing at the row's views.
        target.item_layout = null;
        target.chapter_index = null;
        target.describ = null;
    }
}
