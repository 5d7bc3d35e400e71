/*
 * Binds the six registration widgets of RegisterActivity: the phone, password and code inputs, the
 * get-code text, the register button and the user-agreement text. unbind clears all six.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and each one is required. A layout missing one of these ids fails
   * with the quoted field name, e.g. "field 'ver_code'". castView rejects a view whose class does
   * not match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.phone_number, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.setting_pasword, "field 'setting_pasword'");
    target.setting_pasword = finder.castView(view, R.id.setting_pasword, "field 'setting_pasword'");
    view = finder.findRequiredView(source, R.id.ver_code, "field 'ver_code'");
    target.ver_code = finder.castView(view, R.id.ver_code, "field 'ver_code'");
    view = finder.findRequiredView(source, R.id.get_ver, "field 'get_ver'");
    target.get_ver = finder.castView(view, R.id.get_ver, "field 'get_ver'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.user_deal, "field 'user_deal'");
    target.user_deal = finder.castView(view, R.id.user_deal, "field 'user_deal'");
  }

  /**
   * Nulls the same six fields that bind set; the two lists must stay in step.
   */
  @Override public void unbind(T target) {
    target.phone_number = null;
    target.setting_pasword = null;
    target.ver_code = null;
    target.get_ver = null;
    target.register = null;
    target.user_deal = null;
  }
}
