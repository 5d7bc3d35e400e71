/*
 * Looks up the five views that FenHuiCricFragment shows and stores them in its fields, and clears
 * those fields again in unbind.
 */
package com.dalveria.allpeopleloke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class FenHuiCricFragment$$ViewBinder<T extends FenHuiCricFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and then cast to its field's type. The quoted field name is
   * used in ButterKnife's error message when a required view is missing or has the wrong type, so
   * an absent id fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = (LinearLayout) finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.activity_photo, "field 'activity_photo'");
    target.activity_photo = (ImageView) finder.castView(view, R.id.activity_photo, "field 'activity_photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.weixin_hao, "field 'weixin_hao'");
    target.weixin_hao = (TextView) finder.castView(view, R.id.weixin_hao, "field 'weixin_hao'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
  }

  /**
   * Nulls the same five fields so they do not keep views alive after the layout is gone.
   */
  @Override public void unbind(T target) {
    target.item_layout = null;
    target.activity_photo = null;
    target.name = null;
    target.weixin_hao = null;
    target.address = null;
  }
}
