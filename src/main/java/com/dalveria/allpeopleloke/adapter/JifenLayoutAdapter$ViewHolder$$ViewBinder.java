/*
 * Binds the five views of a JifenLayoutAdapter row into its ViewHolder fields and sets them back
 * to null on unbind.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class JifenLayoutAdapter$ViewHolder$$ViewBinder<T extends JifenLayoutAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up under source and cast to the field's type. A missing view or a wrong view
   * type makes ButterKnife throw with the quoted field name, so layout ids and holder fields must
   * match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_value, "field 'add_value'");
    target.add_value = finder.castView(view, R.id.add_value, "field 'add_value'");
    view = finder.findRequiredView(source, R.id.hitn, "field 'hitn'");
    target.hitn = finder.castView(view, R.id.hitn, "field 'hitn'");
    view = finder.findRequiredView(source, R.id.next_logo, "field 'next_logo'");
    target.next_logo = finder.castView(view, R.id.next_logo, "field 'next_logo'");
  }

  @Override public void unbind(T target) {
    target.item_layout = null;
    target.title = null;
    target.add_value = null;
    target.hitn = null;
    target.next_logo = null;
  }
}
