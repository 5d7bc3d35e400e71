/*
 * Binds the six views of a MainGridBookAdapter cell into its ViewHolder fields and nulls them on
 * unbind.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class MainGridBookAdapter$ViewHolder$$ViewBinder<T extends MainGridBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id under source and cast to the declared field type. A missing id or
   * mismatched type makes ButterKnife throw with the quoted field name, so the book item layout
   * must contain all six ids, control_layout included.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_item_main, "field 'recycle_item_main'");
    target.recycle_item_main = finder.castView(view, R.id.recycle_item_main, "field 'recycle_item_main'");
    view = finder.findRequiredView(source, R.id.control_layout, "field 'control_layout'");
    target.control_layout = finder.castView(view, R.id.control_layout, "field 'control_layout'");
    view = finder.findRequiredView(source, R.id.book_photo, "field 'book_photo'");
    target.book_photo = finder.castView(view, R.id.book_photo, "field 'book_photo'");
    view = finder.findRequiredView(source, R.id.book_style, "field 'book_style'");
    target.book_style = finder.castView(view, R.id.book_style, "field 'book_style'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
  }

  @Override public void unbind(T target) {
    target.recycle_item_main = null;
    target.control_layout = null;
    target.book_photo = null;
    target.book_style = null;
    target.describe = null;
    target.author = null;
  }
}
