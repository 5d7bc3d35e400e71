/*
 * Binds the phone number text and the call and quit buttons of a CallPhoneActivity, and nulls all
 * three on unbind. They must be bound before the activity uses them.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.AlphaTextview;

public class CallPhoneActivity$$ViewBinder<T extends CallPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with the quoted field description when the id
    // is missing from the layout; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.phone_number, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.call, "field 'call'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
    view = finder.findRequiredView(source, R.id.quit, "field 'quit'");
    target.quit = finder.castView(view, R.id.quit, "field 'quit'");
  }

  @Override public void unbind(T target) {
    target.phone_number = null;
    target.call = null;
    target.quit = null;
  }
}
