/*
 * Finds the phone, code, get-code and submit views by layout ID, casts each to its field's type
 * and stores them on the SearchPasswordActivity target; unbind nulls all four.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class SearchPasswordActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.activity.SearchPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails instead of returning null when its ID is missing from the layout, naming
    // the field in the error.
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.phone_number, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.ver_code, "field 'ver_code'");
    target.ver_code = finder.castView(view, R.id.ver_code, "field 'ver_code'");
    view = finder.findRequiredView(source, R.id.get_ver, "field 'get_ver'");
    target.get_ver = finder.castView(view, R.id.get_ver, "field 'get_ver'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  @Override public void unbind(T target) {
    target.phone_number = null;
    target.ver_code = null;
    target.get_ver = null;
    target.submit = null;
  }
}
