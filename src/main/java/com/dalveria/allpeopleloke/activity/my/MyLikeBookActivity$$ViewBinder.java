/*
 * Connects MyLikeBookActivity's five view fields to their views in the inflated layout and
 * releases them again. bind finds each id with findRequiredView and casts it to the field's type,
 * so a missing id fails binding instead of leaving a null field. unbind nulls the same five
 * fields.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.widget.AlphaTextview;

public class MyLikeBookActivity$$ViewBinder<T extends MyLikeBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * seeting_open, delete and cancle make up the selection bar; show_list is the pull-to-refresh
   * list, and hitn_request is handed to RequestDataControl.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seeting_open, "field 'seeting_open'");
    target.seeting_open = finder.castView(view, R.id.seeting_open, "field 'seeting_open'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.show_list, "field 'show_list'");
    target.show_list = finder.castView(view, R.id.show_list, "field 'show_list'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
  }

  @Override public void unbind(T target) {
    target.seeting_open = null;
    target.delete = null;
    target.cancle = null;
    target.show_list = null;
    target.hitn_request = null;
  }
}
