/*
 * Binds the fragment container, the tab radio group and the view pager of a SelectBookDialog, and
 * nulls all three on unbind. The radio group and pager must be bound before the dialog pairs them.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dalveria.allpeopleloke.R;

public class SelectBookDialog$$ViewBinder<T extends SelectBookDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent; castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.layout_fragment, "field 'layout_fragment'");
    target.layout_fragment = finder.castView(view, R.id.layout_fragment, "field 'layout_fragment'");
    view = finder.findRequiredView(source, R.id.add_click_button, "field 'add_click_button'");
    target.add_click_button = finder.castView(view, R.id.add_click_button, "field 'add_click_button'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.layout_fragment = null;
    target.add_click_button = null;
    target.viewPager = null;
  }
}
