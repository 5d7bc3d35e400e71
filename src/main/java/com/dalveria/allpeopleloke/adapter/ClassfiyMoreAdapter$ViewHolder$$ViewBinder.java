/*
 * Binds the single BottomLineTextView that ClassfiyMoreAdapter.ViewHolder uses, failing with the
 * field's name when the id is missing. unbind sets that field back to null.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.view.BottomLineTextView;

public class ClassfiyMoreAdapter$ViewHolder$$ViewBinder<T extends ClassfiyMoreAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.classfiy_items, "field 'classfiy_items'");
        target.classfiy_items = finder.castView(view, R.id.classfiy_items, "field 'classfiy_items'");
    }

    @Override
    public void unbind(T target) {
        target.classfiy_items = null;
    }
}
