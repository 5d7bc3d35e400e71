/*
 * Binds LoveStyleActivity's style_items grid and insure_select button by resource id, throwing if
 * either is missing, and unbind sets both fields back to null.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class LoveStyleActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.activity.LoveStyleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.style_items, "field 'style_items'");
    target.style_items = finder.castView(view, R.id.style_items, "field 'style_items'");
    view = finder.findRequiredView(source, R.id.insure_select, "field 'insure_select'");
    target.insure_select = finder.castView(view, R.id.insure_select, "field 'insure_select'");
  }

  @Override public void unbind(T target) {
    target.style_items = null;
    target.insure_select = null;
  }
}
