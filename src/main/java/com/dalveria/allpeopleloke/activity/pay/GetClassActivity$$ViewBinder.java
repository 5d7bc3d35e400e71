/*
 * Connects GetClassActivity's ten annotated fields to views in its layout by resource id, and
 * clears them again. bind looks up each required view and casts it to the field's declared type.
 * unbind sets the same ten fields back to null so the activity no longer holds the views.
 */
package com.dalveria.allpeopleloke.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class GetClassActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.activity.pay.GetClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife reports an error if a required id is missing from the layout. The quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.class_name, "field 'class_name'");
    // castView converts the found view to the type of the target field, here a TextView.
    target.class_name = finder.castView(view, R.id.class_name, "field 'class_name'");
    view = finder.findRequiredView(source, R.id.money_number, "field 'money_number'");
    target.money_number = finder.castView(view, R.id.money_number, "field 'money_number'");
    view = finder.findRequiredView(source, R.id.zhifubao_layout, "field 'zhifubao_layout'");
    target.zhifubao_layout = finder.castView(view, R.id.zhifubao_layout, "field 'zhifubao_layout'");
    view = finder.findRequiredView(source, R.id.select_zhifubao, "field 'select_zhifubao'");
    target.select_zhifubao = finder.castView(view, R.id.select_zhifubao, "field 'select_zhifubao'");
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixin_layout'");
    target.weixin_layout = finder.castView(view, R.id.weixin_layout, "field 'weixin_layout'");
    view = finder.findRequiredView(source, R.id.select_weixin, "field 'select_weixin'");
    target.select_weixin = finder.castView(view, R.id.select_weixin, "field 'select_weixin'");
    view = finder.findRequiredView(source, R.id.click_intergral_layout, "field 'click_intergral_layout'");
    target.click_intergral_layout = finder.castView(view, R.id.click_intergral_layout, "field 'click_intergral_layout'");
    view = finder.findRequiredView(source, R.id.jifen_describe, "field 'jifen_describe'");
    target.jifen_describe = finder.castView(view, R.id.jifen_describe, "field 'jifen_describe'");
    view = finder.findRequiredView(source, R.id.switch_jifen, "field 'switch_jifen'");
    target.switch_jifen = finder.castView(view, R.id.switch_jifen, "field 'switch_jifen'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind assigned, in the same order. A field added to
    // bind needs a matching line here.
    target.class_name = null;
    target.money_number = null;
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
