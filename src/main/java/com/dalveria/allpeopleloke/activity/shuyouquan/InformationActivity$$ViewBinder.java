package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinglun_layout, "field 'pinglun_layout'");
    target.pinglun_layout = finder.castView(view, R.id.pinglun_layout, "field 'pinglun_layout'");
    view = finder.findRequiredView(source, R.id.log_number, "field 'log_number'");
    target.log_number = finder.castView(view, R.id.log_number, "field 'log_number'");
    view = finder.findRequiredView(source, R.id.zhan_layout, "field 'zhan_layout'");
    target.zhan_layout = finder.castView(view, R.id.zhan_layout, "field 'zhan_layout'");
    view = finder.findRequiredView(source, R.id.zhan_number, "field 'zhan_number'");
    target.zhan_number = finder.castView(view, R.id.zhan_number, "field 'zhan_number'");
    view = finder.findRequiredView(source, R.id.system_infor_layout, "field 'system_infor_layout'");
    target.system_infor_layout = finder.castView(view, R.id.system_infor_layout, "field 'system_infor_layout'");
    view = finder.findRequiredView(source, R.id.system_number, "field 'system_number'");
    target.system_number = finder.castView(view, R.id.system_number, "field 'system_number'");
  }

  @Override public void unbind(T target) {
    target.pinglun_layout = null;
    target.log_number = null;
    target.zhan_layout = null;
    target.zhan_number = null;
    target.system_infor_layout = null;
    target.system_number = null;
  }
}
