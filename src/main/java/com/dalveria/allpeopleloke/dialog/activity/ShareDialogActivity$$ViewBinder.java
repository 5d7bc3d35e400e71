/*
 * Connects the share dialog's five share-target rows and its quit text view to the
 * ShareDialogActivity fields of the same names. bind looks each id up in source through the
 * ButterKnife Finder as a required view and casts it to the field's type. unbind sets all six
 * fields back to null so the views can be released once the screen ends.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.AlphaTextview;

public class ShareDialogActivity$$ViewBinder<T extends ShareDialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes binding fail with the
   * quoted field name in the error instead of leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qq_layout, "field 'qq_layout'");
    target.qq_layout = finder.<LinearLayout>castView(view, R.id.qq_layout, "field 'qq_layout'");
    view = finder.findRequiredView(source, R.id.qqz_layout, "field 'qqz_layout'");
    target.qqz_layout = finder.<LinearLayout>castView(view, R.id.qqz_layout, "field 'qqz_layout'");
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixin_layout'");
    target.weixin_layout = finder.<LinearLayout>castView(view, R.id.weixin_layout, "field 'weixin_layout'");
    view = finder.findRequiredView(source, R.id.weixinc_layout, "field 'weixinc_layout'");
    target.weixinc_layout = finder.<LinearLayout>castView(view, R.id.weixinc_layout, "field 'weixinc_layout'");
    view = finder.findRequiredView(source, R.id.sina_layout, "field 'sina_layout'");
    target.sina_layout = finder.<LinearLayout>castView(view, R.id.sina_layout, "field 'sina_layout'");
    view = finder.findRequiredView(source, R.id.quit, "field 'quit'");
    target.quit = finder.<AlphaTextview>castView(view, R.id.quit, "field 'quit'");
  }

  @Override public void unbind(T target) {
    target.qq_layout = null;
    target.qqz_layout = null;
    target.weixin_layout = null;
    target.weixinc_layout = null;
    target.sina_layout = null;
    target.quit = null;
  }
}
