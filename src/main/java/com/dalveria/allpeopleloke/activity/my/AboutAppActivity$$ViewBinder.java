/*
 * Assigns AboutAppActivity's three view fields from the layout in bind and sets them back to null
 * in unbind. Each lookup is a required one, so the layout must contain all three ids, and each
 * view found must be of the type its field declares.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class AboutAppActivity$$ViewBinder<T extends AboutAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_version, "field 'current_version'");
    target.current_version = finder.castView(view, R.id.current_version, "field 'current_version'");
    view = finder.findRequiredView(source, R.id.update_layout, "field 'update_layout'");
    target.update_layout = finder.castView(view, R.id.update_layout, "field 'update_layout'");
    view = finder.findRequiredView(source, R.id.version_hitn, "field 'version_hitn'");
    target.version_hitn = finder.castView(view, R.id.version_hitn, "field 'version_hitn'");
  }

  /**
   * Clears exactly the three fields assigned in bind, so the activity keeps no references to these
   * views afterwards.
   */
  @Override public void unbind(T target) {
    target.current_version = null;
    target.update_layout = null;
    target.version_hitn = null;
  }
}
