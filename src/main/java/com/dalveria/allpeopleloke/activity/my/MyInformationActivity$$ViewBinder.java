/*
 * Connects each view field of MyInformationActivity to its view in the inflated layout, and clears
 * those fields again. bind looks up each id with findRequiredView and casts the result to the
 * field's declared type. unbind sets the same seven fields to null, so the activity no longer
 * holds the views.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.AlphaTextview;

public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails binding instead of leaving
   * a null field. The quoted text names the field in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.move_layout, "field 'move_layout'");
    target.move_layout = finder.castView(view, R.id.move_layout, "field 'move_layout'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.member_status, "field 'member_status'");
    target.member_status = finder.castView(view, R.id.member_status, "field 'member_status'");
    view = finder.findRequiredView(source, R.id.qian_ming, "field 'qian_ming'");
    target.qian_ming = finder.castView(view, R.id.qian_ming, "field 'qian_ming'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  /**
   * Nulls exactly the seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.move_layout = null;
    target.photo = null;
    target.name = null;
    target.sex = null;
    target.member_status = null;
    target.qian_ming = null;
    target.address = null;
  }
}
