/*
 * Connects the three @Bind fields of PingLunDetailActivity to views in its layout and clears them
 * again. bind looks up each id in source and casts the view to the field's type. A required view
 * that is absent makes the lookup fail, so the field is never left null.
 */
package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class PingLunDetailActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.activity.shuyouquan.PingLunDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.click_pinglun_layout, "field 'click_pinglun_layout'");
    target.click_pinglun_layout = finder.castView(view, R.id.click_pinglun_layout, "field 'click_pinglun_layout'");
    view = finder.findRequiredView(source, R.id.show_list, "field 'show_list'");
    target.show_list = finder.castView(view, R.id.show_list, "field 'show_list'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field, so the activity holds no view references after unbinding.
    target.click_pinglun_layout = null;
    target.show_list = null;
    target.hitn_request = null;
  }
}
