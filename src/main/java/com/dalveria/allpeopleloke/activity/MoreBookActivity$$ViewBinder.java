/*
 * Copies seven views from the activity's layout into its matching fields, and clears those fields
 * again. bind looks up each id with findRequiredView and then converts the result to the field's
 * declared type with castView. unbind nulls the same seven fields. The target's fields are only
 * usable between a bind and the following unbind.
 */
package com.dalveria.allpeopleloke.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;

public class MoreBookActivity$$ViewBinder<T extends MoreBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in ButterKnife's error when the id is not present in
    // the source view.
    view = finder.findRequiredView(source, R.id.drawer_Layout, "field 'drawer_Layout'");
    target.drawer_Layout = finder.castView(view, R.id.drawer_Layout, "field 'drawer_Layout'");
    view = finder.findRequiredView(source, R.id.select_item, "field 'select_item'");
    target.select_item = finder.castView(view, R.id.select_item, "field 'select_item'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.search_click, "field 'search_click'");
    target.search_click = finder.castView(view, R.id.search_click, "field 'search_click'");
    view = finder.findRequiredView(source, R.id.btn_sright, "field 'btn_sright'");
    target.btn_sright = finder.castView(view, R.id.btn_sright, "field 'btn_sright'");
    view = finder.findRequiredView(source, R.id.show_list, "field 'show_list'");
    target.show_list = finder.castView(view, R.id.show_list, "field 'show_list'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
  }

  /**
   * Dropping these seven references means the target no longer holds on to views from a layout it
   * has finished with.
   */
  @Override public void unbind(T target) {
    target.drawer_Layout = null;
    target.select_item = null;
    target.btn_left = null;
    target.search_click = null;
    target.btn_sright = null;
    target.show_list = null;
    target.hitn_request = null;
  }
}
