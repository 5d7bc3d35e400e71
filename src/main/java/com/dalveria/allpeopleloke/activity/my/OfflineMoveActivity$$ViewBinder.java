/*
 * Copies five views out of a layout into the matching fields of an OfflineMoveActivity, and clears
 * those fields again. bind looks up each id through the ButterKnife finder, which throws when a
 * required view is absent, then casts the view to the field's type. unbind nulls the same five
 * fields, so the activity stops holding views after teardown.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.widget.ADViewpager;
import com.xj.frame.widget.AlphaTextview;

public class OfflineMoveActivity$$ViewBinder<T extends OfflineMoveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is found and then cast as a separate
    // step, with the field's name given as the description at both steps.
    View view;
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = (AlertBase) finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.scrool_view, "field 'scrool_view'");
    target.scrool_view = (ScrollView) finder.castView(view, R.id.scrool_view, "field 'scrool_view'");
    view = finder.findRequiredView(source, R.id.ad_view, "field 'ad_view'");
    target.ad_view = (ADViewpager) finder.castView(view, R.id.ad_view, "field 'ad_view'");
    view = finder.findRequiredView(source, R.id.add_fenhui, "field 'add_fenhui'");
    target.add_fenhui = (AlphaTextview) finder.castView(view, R.id.add_fenhui, "field 'add_fenhui'");
    view = finder.findRequiredView(source, R.id.addview, "field 'addview'");
    target.addview = (LinearLayout) finder.castView(view, R.id.addview, "field 'addview'");
  }

  @Override
  public void unbind(T target) {
    // This must clear every field that bind fills; a field missing here keeps its view referenced
    // after unbind.
    target.hitn_request = null;
    target.scrool_view = null;
    target.ad_view = null;
    target.add_fenhui = null;
    target.addview = null;
  }
}
