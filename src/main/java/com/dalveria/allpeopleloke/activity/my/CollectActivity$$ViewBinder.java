/*
 * Assigns CollectActivity's back button, tab radio group and view pager by id in bind, and clears
 * them in unbind. Each lookup is required, so the layout must contain all three ids, with views of
 * the types the fields declare.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.add_click_button, "field 'add_click_button'");
    target.add_click_button = finder.castView(view, R.id.add_click_button, "field 'add_click_button'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Drops the three references taken in bind.
   */
  @Override public void unbind(T target) {
    target.btn_left = null;
    target.add_click_button = null;
    target.viewPager = null;
  }
}
