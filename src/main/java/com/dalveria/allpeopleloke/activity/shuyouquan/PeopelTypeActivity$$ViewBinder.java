package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.ViewpagerPage;

public class PeopelTypeActivity$$ViewBinder<T extends PeopelTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.search_click, "field 'search_click'");
    target.search_click = finder.castView(view, R.id.search_click, "field 'search_click'");
    view = finder.findRequiredView(source, R.id.peopel_style_pager, "field 'peopel_style_pager'");
    target.peopel_style_pager = finder.castView(view, R.id.peopel_style_pager, "field 'peopel_style_pager'");
  }

  @Override public void unbind(T target) {
    target.btn_left = null;
    target.search_click = null;
    target.peopel_style_pager = null;
  }
}
