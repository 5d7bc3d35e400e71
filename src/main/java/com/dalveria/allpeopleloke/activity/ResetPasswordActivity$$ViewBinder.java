/*
 * Binds the new-password field, the confirmation field and the submit button of
 * ResetPasswordActivity, and nulls all three in unbind.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and cast to the field's type, so a missing or mismatched view fails
   * with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_pasword, "field 'input_pasword'");
    target.input_pasword = finder.castView(view, R.id.input_pasword, "field 'input_pasword'");
    view = finder.findRequiredView(source, R.id.insure_pasword, "field 'insure_pasword'");
    target.insure_pasword = finder.castView(view, R.id.insure_pasword, "field 'insure_pasword'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  @Override public void unbind(T target) {
    target.input_pasword = null;
    target.insure_pasword = null;
    target.submit = null;
  }
}
