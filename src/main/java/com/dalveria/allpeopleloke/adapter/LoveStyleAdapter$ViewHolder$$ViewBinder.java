/*
 * Binds the single items TextView of a LoveStyleAdapter cell into its ViewHolder and clears it on
 * unbind; a missing or wrong-typed view makes ButterKnife throw.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class LoveStyleAdapter$ViewHolder$$ViewBinder<T extends LoveStyleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items, "field 'items'");
    target.items = finder.castView(view, R.id.items, "field 'items'");
  }

  @Override public void unbind(T target) {
    target.items = null;
  }
}
