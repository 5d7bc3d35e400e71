/*
 * Connects the six fields of SearchBookListAdapter.ViewHolder to the views of an inflated row
 * through the ButterKnife finder. Each view must be found under its id and is then cast to the
 * field's type, so is_add becomes an AlphaTextview. The quoted field name is used in the error if
 * a view is missing or of the wrong type. unbind nulls all six fields so the holder stops
 * referring to the row.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.AlphaTextview;

public class SearchBookListAdapter$ViewHolder$$ViewBinder<T extends SearchBookListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.is_add, "field 'is_add'");
    target.is_add = finder.castView(view, R.id.is_add, "field 'is_add'");
  }

  @Override public void unbind(T target) {
    target.item_layout = null;
    target.photo = null;
    target.title = null;
    target.author = null;
    target.content = null;
    target.is_add = null;
  }
}
