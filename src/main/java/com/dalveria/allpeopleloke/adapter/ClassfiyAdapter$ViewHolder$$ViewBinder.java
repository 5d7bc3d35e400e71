/*
 * Fills ClassfiyAdapter.ViewHolder's six views, including the section header text, from a row view
 * and clears them again. Each id is found with findRequiredView, which fails naming the field when
 * the view is missing, then cast to the field's type. unbind nulls every field.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class ClassfiyAdapter$ViewHolder$$ViewBinder<T extends ClassfiyAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header view is looked up like the other fields, because every row layout carries its
        // own header text.
        view = finder.findRequiredView(source, R.id.collect_title, "field 'collect_title'");
        target.collect_title = finder.castView(view, R.id.collect_title, "field 'collect_title'");
        view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
        target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder be kept without holding the row's views.
        target.collect_title = null;
        target.item_layout = null;
        target.photo = null;
        target.title = null;
        target.author = null;
        target.content = null;
    }
}
