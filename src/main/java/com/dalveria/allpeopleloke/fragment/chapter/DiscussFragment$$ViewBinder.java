/*
 * Finds the discussion list, the request hint view and the discuss button by id in the source. It
 * casts each to the matching DiscussFragment field type and stores it, and unbind sets all three
 * fields back to null.
 */
package com.dalveria.allpeopleloke.fragment.chapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;

public class DiscussFragment$$ViewBinder<T extends com.dalveria.allpeopleloke.fragment.chapter.DiscussFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout lacks the id, so all three ids must exist in
    // the bound layout.
    view = finder.findRequiredView(source, R.id.show_list, "field 'show_list'");
    target.show_list = finder.castView(view, R.id.show_list, "field 'show_list'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.onclick_taolun, "field 'onclick_taolun'");
    target.onclick_taolun = finder.castView(view, R.id.onclick_taolun, "field 'onclick_taolun'");
  }

  @Override public void unbind(T target) {
    target.show_list = null;
    target.hitn_request = null;
    target.onclick_taolun = null;
  }
}
