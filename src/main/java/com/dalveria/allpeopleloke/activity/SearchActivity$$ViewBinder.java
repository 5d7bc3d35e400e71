/*
 * Looks up each of the four search screen views by layout ID in the given source, casts it to its
 * field's type and stores it on the SearchActivity target; unbind nulls the same four fields so
 * the activity stops holding the views.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class SearchActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is missing, and the quoted
    // field name labels that error.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.edite_search, "field 'edite_search'");
    target.edite_search = finder.castView(view, R.id.edite_search, "field 'edite_search'");
    view = finder.findRequiredView(source, R.id.btn_sright, "field 'btn_sright'");
    target.btn_sright = finder.castView(view, R.id.btn_sright, "field 'btn_sright'");
    view = finder.findRequiredView(source, R.id.add_history, "field 'add_history'");
    target.add_history = finder.castView(view, R.id.add_history, "field 'add_history'");
  }

  @Override public void unbind(T target) {
    target.btn_left = null;
    target.edite_search = null;
    target.btn_sright = null;
    target.add_history = null;
  }
}
