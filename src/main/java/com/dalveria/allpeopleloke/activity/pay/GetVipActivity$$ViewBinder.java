/*
 * Connects each view field of a GetVipActivity to the view with the matching resource id, and
 * releases them again. bind asks the Finder for each id as a required view, then casts it to the
 * field's declared type. The text argument names the field, so lookup or cast errors point at it.
 * unbind clears the same fourteen fields.
 */
package com.dalveria.allpeopleloke.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.view.NoListView;
import com.xj.frame.view.WiperSwitch;
import com.xj.frame.widget.AlphaTextview;

/**
 * Typed on T so the same binder serves GetVipActivity and any subclass, writing directly into its
 * package-visible fields.
 */
public class GetVipActivity$$ViewBinder<T extends GetVipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled one by one in this order; a missing view or a wrong type throws at that
   * field and stops the method, so later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id here must match the @Bind id on the corresponding field in GetVipActivity, and the
    // cast type must match the view declared in the layout.
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = (AlertBase) finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.pay_main_layout, "field 'pay_main_layout'");
    target.pay_main_layout = (ScrollView) finder.castView(view, R.id.pay_main_layout, "field 'pay_main_layout'");
    view = finder.findRequiredView(source, R.id.people_photo, "field 'people_photo'");
    target.people_photo = (ImageView) finder.castView(view, R.id.people_photo, "field 'people_photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.huiyuan_style, "field 'huiyuan_style'");
    target.huiyuan_style = (TextView) finder.castView(view, R.id.huiyuan_style, "field 'huiyuan_style'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = (NoListView) finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.zhifubao_layout, "field 'zhifubao_layout'");
    target.zhifubao_layout = (LinearLayout) finder.castView(view, R.id.zhifubao_layout, "field 'zhifubao_layout'");
    view = finder.findRequiredView(source, R.id.select_zhifubao, "field 'select_zhifubao'");
    target.select_zhifubao = (ImageView) finder.castView(view, R.id.select_zhifubao, "field 'select_zhifubao'");
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixin_layout'");
    target.weixin_layout = (LinearLayout) finder.castView(view, R.id.weixin_layout, "field 'weixin_layout'");
    view = finder.findRequiredView(source, R.id.select_weixin, "field 'select_weixin'");
    target.select_weixin = (ImageView) finder.castView(view, R.id.select_weixin, "field 'select_weixin'");
    view = finder.findRequiredView(source, R.id.click_intergral_layout, "field 'click_intergral_layout'");
    target.click_intergral_layout = (LinearLayout) finder.castView(view, R.id.click_intergral_layout, "field 'click_intergral_layout'");
    view = finder.findRequiredView(source, R.id.jifen_describe, "field 'jifen_describe'");
    target.jifen_describe = (TextView) finder.castView(view, R.id.jifen_describe, "field 'jifen_describe'");
    view = finder.findRequiredView(source, R.id.switch_jifen, "field 'switch_jifen'");
    target.switch_jifen = (WiperSwitch) finder.castView(view, R.id.switch_jifen, "field 'switch_jifen'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (AlphaTextview) finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Sets every field bound above to null so the target no longer holds references to the views;
   * any use of these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.hitn_request = null;
    target.pay_main_layout = null;
    target.people_photo = null;
    target.name = null;
    target.huiyuan_style = null;
    target.list_view = null;
    target.zhifubao_layout = null;
    target.select_zhifubao = null;
    target.weixin_layout = null;
    target.select_weixin = null;
    target.click_intergral_layout = null;
    target.jifen_describe = null;
    target.switch_jifen = null;
    target.submit = null;
  }
}
