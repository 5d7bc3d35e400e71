/*
 * Binds the views of a TaoCanAdapter.ViewHolder to its fields by resource id and clears them
 * again. bind looks up and casts each of five views in turn, and unbind sets the same five fields
 * back to null.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class TaoCanAdapter$ViewHolder$$ViewBinder<T extends TaoCanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, using the quoted field name in its error
    // message.
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
    target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
    view = finder.findRequiredView(source, R.id.des_year, "field 'des_year'");
    target.des_year = finder.castView(view, R.id.des_year, "field 'des_year'");
    view = finder.findRequiredView(source, R.id.des_money, "field 'des_money'");
    target.des_money = finder.castView(view, R.id.des_money, "field 'des_money'");
    view = finder.findRequiredView(source, R.id.is_select, "field 'is_select'");
    target.is_select = finder.castView(view, R.id.is_select, "field 'is_select'");
    // line is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Nulling the fields releases the holder's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.layout_main = null;
    target.des_year = null;
    target.des_money = null;
    target.is_select = null;
    target.line = null;
  }
}
