/*
 * Binds the login screen's nine view fields to the views found in the source layout by resource
 * id, and clears them again. The finder throws if any id is missing, naming the field in its
 * error. unbind must come after bind, because it nulls the same fields so the activity no longer
 * holds its views.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class LogingActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.activity.LogingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to the declared type of its target field. The
    // description string is what the error reports when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.loging, "field 'loging'");
    target.loging = finder.castView(view, R.id.loging, "field 'loging'");
    view = finder.findRequiredView(source, R.id.regster, "field 'regster'");
    target.regster = finder.castView(view, R.id.regster, "field 'regster'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forget_password'");
    target.forget_password = finder.castView(view, R.id.forget_password, "field 'forget_password'");
    view = finder.findRequiredView(source, R.id.loging_qq, "field 'loging_qq'");
    target.loging_qq = finder.castView(view, R.id.loging_qq, "field 'loging_qq'");
    view = finder.findRequiredView(source, R.id.loging_weixin, "field 'loging_weixin'");
    target.loging_weixin = finder.castView(view, R.id.loging_weixin, "field 'loging_weixin'");
    view = finder.findRequiredView(source, R.id.loging_weibo, "field 'loging_weibo'");
    target.loging_weibo = finder.castView(view, R.id.loging_weibo, "field 'loging_weibo'");
    // line_wb is declared as a plain View, so it is assigned directly without a cast, but it must
    // still exist in the layout.
    view = finder.findRequiredView(source, R.id.line_wb, "field 'line_wb'");
    target.line_wb = view;
  }

  /**
   * Sets all nine fields bound above to null; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.account = null;
    target.password = null;
    target.loging = null;
    target.regster = null;
    target.forget_password = null;
    target.loging_qq = null;
    target.loging_weixin = null;
    target.loging_weibo = null;
    target.line_wb = null;
  }
}
