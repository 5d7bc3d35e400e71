/*
 * Looks up the list view and the hint view by id in the given source and stores them in the
 * SearchSuiBiActivity fields, with findRequiredView rejecting a layout that lacks either one.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;

public class SearchSuiBiActivity$$ViewBinder<T extends SearchSuiBiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_list, "field 'show_list'");
    target.show_list = (PullToRefreshListView) finder.castView(view, R.id.show_list, "field 'show_list'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = (AlertBase) finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
  }

  /**
   * Clears both fields so the activity stops referencing its views once unbound.
   */
  @Override public void unbind(T target) {
    target.show_list = null;
    target.hitn_request = null;
  }
}
