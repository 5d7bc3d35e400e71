/*
 * Binds the header title, row layout, cover photo, name and book count views of a collected book
 * list row to a MyCollectBookItemsAdapter.ViewHolder, and unbind clears the same five fields.
 * Every id must exist in the row layout with a matching view type, or bind throws with the quoted
 * field name in its message. The fields handled here have to match the holder's @Bind fields one
 * for one.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class MyCollectBookItemsAdapter$ViewHolder$$ViewBinder<T extends MyCollectBookItemsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_title, "field 'collect_title'");
    target.collect_title = finder.castView(view, R.id.collect_title, "field 'collect_title'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  @Override public void unbind(T target) {
    target.collect_title = null;
    target.item_layout = null;
    target.photo = null;
    target.name = null;
    target.number = null;
  }
}
