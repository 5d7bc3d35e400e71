/*
 * Fills each view field of a RecommendFragment from an inflated view hierarchy, and clears those
 * fields again. bind looks up fifteen ids in the source through the Finder and casts each view to
 * its field's declared type. unbind sets the same fifteen fields back to null. The two methods
 * must stay in step: a field added to bind without a matching null in unbind would keep its view
 * after unbinding.
 */
package com.dalveria.allpeopleloke.fragment.seek;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

/**
 * Generic over T, so one binder serves RecommendFragment and any subclass of it. It writes the
 * fields directly, which only works because the fragment declares them without private.
 */
public class RecommendFragment$$ViewBinder<T extends com.dalveria.allpeopleloke.fragment.seek.RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup: each found view is held here only until it is cast into its field.
    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is missing
    // from source. A layout lacking any of these ids therefore stops binding at the first missing
    // one, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layout_refresh'");
    // castView converts the view to the field's type, so a view of the wrong class fails here at
    // bind time rather than at first use.
    target.layout_refresh = finder.castView(view, R.id.layout_refresh, "field 'layout_refresh'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'scroll_layout'");
    target.scroll_layout = finder.castView(view, R.id.scroll_layout, "field 'scroll_layout'");
    view = finder.findRequiredView(source, R.id.daren_more, "field 'daren_more'");
    target.daren_more = finder.castView(view, R.id.daren_more, "field 'daren_more'");
    view = finder.findRequiredView(source, R.id.dare_list, "field 'dare_list'");
    target.dare_list = finder.castView(view, R.id.dare_list, "field 'dare_list'");
    view = finder.findRequiredView(source, R.id.shuyou_more, "field 'shuyou_more'");
    target.shuyou_more = finder.castView(view, R.id.shuyou_more, "field 'shuyou_more'");
    view = finder.findRequiredView(source, R.id.shuyou_list, "field 'shuyou_list'");
    target.shuyou_list = finder.castView(view, R.id.shuyou_list, "field 'shuyou_list'");
    view = finder.findRequiredView(source, R.id.tui_jian_more, "field 'tui_jian_more'");
    target.tui_jian_more = finder.castView(view, R.id.tui_jian_more, "field 'tui_jian_more'");
    view = finder.findRequiredView(source, R.id.tui_jian_books, "field 'tui_jian_books'");
    target.tui_jian_books = finder.castView(view, R.id.tui_jian_books, "field 'tui_jian_books'");
    view = finder.findRequiredView(source, R.id.wen_zhang_more, "field 'wen_zhang_more'");
    target.wen_zhang_more = finder.castView(view, R.id.wen_zhang_more, "field 'wen_zhang_more'");
    view = finder.findRequiredView(source, R.id.wen_zhang_list, "field 'wen_zhang_list'");
    target.wen_zhang_list = finder.castView(view, R.id.wen_zhang_list, "field 'wen_zhang_list'");
    view = finder.findRequiredView(source, R.id.more_hot_speak, "field 'more_hot_speak'");
    target.more_hot_speak = finder.castView(view, R.id.more_hot_speak, "field 'more_hot_speak'");
    view = finder.findRequiredView(source, R.id.ad_view, "field 'ad_view'");
    target.ad_view = finder.castView(view, R.id.ad_view, "field 'ad_view'");
    view = finder.findRequiredView(source, R.id.fu_fei_more, "field 'fu_fei_more'");
    target.fu_fei_more = finder.castView(view, R.id.fu_fei_more, "field 'fu_fei_more'");
    view = finder.findRequiredView(source, R.id.fu_fei_class, "field 'fu_fei_class'");
    target.fu_fei_class = finder.castView(view, R.id.fu_fei_class, "field 'fu_fei_class'");
  }

  @Override
  public void unbind(T target) {
    target.layout_refresh = null;
    target.hitn_request = null;
    target.scroll_layout = null;
    target.daren_more = null;
    target.dare_list = null;
    target.shuyou_more = null;
    target.shuyou_list = null;
    target.tui_jian_more = null;
    target.tui_jian_books = null;
    target.wen_zhang_more = null;
    target.wen_zhang_list = null;
    target.more_hot_speak = null;
    target.ad_view = null;
    target.fu_fei_more = null;
    target.fu_fei_class = null;
  }
}
