/*
 * Implements ButterKnife's view binder for BookListDetailActivity. bind finds each of the four
 * required views (list_view, hitn_request, describe, time) in source, casts it to the target
 * field's type and assigns it, and unbind sets the same four fields back to null.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.view.NoListView;

public class BookListDetailActivity$$ViewBinder<T extends BookListDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, when the id is missing from the
    // bound layout, so every listed id must exist there.
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.list_view = null;
    target.hitn_request = null;
    target.describe = null;
    target.time = null;
  }
}
