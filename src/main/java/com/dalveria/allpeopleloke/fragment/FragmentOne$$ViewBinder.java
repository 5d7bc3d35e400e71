/*
 * Binds the views of FragmentOne's inflated layout to its eleven annotated fields, and later
 * clears them. bind looks up each id in the given source, casts the view to the field's declared
 * type and assigns it. unbind sets the same eleven fields back to null. bind must run on an
 * inflated layout before FragmentOne reads any of these fields, and after unbind every one of them
 * is null again.
 */
package com.dalveria.allpeopleloke.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.view.HListSwipeRefreshLayout;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.view.NoScrollGridView;
import com.xj.frame.widget.ADViewpager;

public class FragmentOne$$ViewBinder<T extends com.dalveria.allpeopleloke.fragment.FragmentOne> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls reuses this one local. findRequiredView fails when the id is absent from
    // source, and castView fails when the view is not of the field's type. The quoted text names
    // the field in that error. Note that bidu and bi_du are distinct ids: the first is a TextView
    // and the second is a grid.
    View view;
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layout_refresh'");
    target.layout_refresh = (HListSwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layout_refresh'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = (AlertBase) finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.search_click, "field 'search_click'");
    target.search_click = (RelativeLayout) finder.castView(view, R.id.search_click, "field 'search_click'");
    view = finder.findRequiredView(source, R.id.ad_view, "field 'ad_view'");
    target.ad_view = (ADViewpager) finder.castView(view, R.id.ad_view, "field 'ad_view'");
    view = finder.findRequiredView(source, R.id.zhong_ken_shuji, "field 'zhong_ken_shuji'");
    target.zhong_ken_shuji = (RecyclerView) finder.castView(view, R.id.zhong_ken_shuji, "field 'zhong_ken_shuji'");
    view = finder.findRequiredView(source, R.id.bidu, "field 'bidu'");
    target.bidu = (TextView) finder.castView(view, R.id.bidu, "field 'bidu'");
    view = finder.findRequiredView(source, R.id.tui_jian_more, "field 'tui_jian_more'");
    target.tui_jian_more = (TextView) finder.castView(view, R.id.tui_jian_more, "field 'tui_jian_more'");
    view = finder.findRequiredView(source, R.id.tui_jian, "field 'tui_jian'");
    target.tui_jian = (NoScrollGridView) finder.castView(view, R.id.tui_jian, "field 'tui_jian'");
    view = finder.findRequiredView(source, R.id.bi_du, "field 'bi_du'");
    target.bi_du = (NoScrollGridView) finder.castView(view, R.id.bi_du, "field 'bi_du'");
    view = finder.findRequiredView(source, R.id.fu_fei_more, "field 'fu_fei_more'");
    target.fu_fei_more = (TextView) finder.castView(view, R.id.fu_fei_more, "field 'fu_fei_more'");
    view = finder.findRequiredView(source, R.id.fu_fei_class, "field 'fu_fei_class'");
    target.fu_fei_class = (NoScrollGridView) finder.castView(view, R.id.fu_fei_class, "field 'fu_fei_class'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned, so the fragment keeps no references into the
    // torn-down view tree.
    target.layout_refresh = null;
    target.hitn_request = null;
    target.search_click = null;
    target.ad_view = null;
    target.zhong_ken_shuji = null;
    target.bidu = null;
    target.tui_jian_more = null;
    target.tui_jian = null;
    target.bi_du = null;
    target.fu_fei_more = null;
    target.fu_fei_class = null;
  }
}
