/*
 * Binds the two views that FragmentTwo's annotated fields name. It looks each one up by id in the
 * source, casts it to the field's type and assigns it.
 */
package com.dalveria.allpeopleloke.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.ViewpagerPage;

public class FragmentTwo$$ViewBinder<T extends com.dalveria.allpeopleloke.fragment.FragmentTwo> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_click, "field 'search_click'");
    target.search_click = finder.castView(view, R.id.search_click, "field 'search_click'");
    view = finder.findRequiredView(source, R.id.page_fragment, "field 'page_fragment'");
    target.page_fragment = finder.castView(view, R.id.page_fragment, "field 'page_fragment'");
  }

  /**
   * Nulls both fields so the fragment stops referencing the views once they are released.
   */
  @Override public void unbind(T target) {
    target.search_click = null;
    target.page_fragment = null;
  }
}
