/*
 * Connects the fragment's annotated view fields to the views of an inflated layout, and later
 * clears them. bind looks up each of the fifteen ids in the source through the ButterKnife finder,
 * casts the view to the field's declared type and assigns it straight to the target. unbind sets
 * the same fifteen fields back to null. bind must run before the fragment touches any of these
 * fields, and after unbind they all read as null.
 */
package com.dalveria.allpeopleloke.fragment.chapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

/**
 * The bound on T lets one binder fill a LedReadFragment or any subclass. It can assign the fields
 * directly because they have package visibility and the binder lives in the same package.
 */
public class LedReadFragment$$ViewBinder<T extends com.dalveria.allpeopleloke.fragment.chapter.LedReadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // binding stops at the first missing view. castView then converts the view to the field's
    // type, so a view of the wrong class also fails at this point rather than later.
    view = finder.findRequiredView(source, R.id.mu_biao, "field 'mu_biao'");
    target.mu_biao = finder.castView(view, R.id.mu_biao, "field 'mu_biao'");
    view = finder.findRequiredView(source, R.id.read_time, "field 'read_time'");
    target.read_time = finder.castView(view, R.id.read_time, "field 'read_time'");
    view = finder.findRequiredView(source, R.id.play_layout, "field 'play_layout'");
    target.play_layout = finder.castView(view, R.id.play_layout, "field 'play_layout'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'book_name'");
    target.book_name = finder.castView(view, R.id.book_name, "field 'book_name'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.seek_layout, "field 'seek_layout'");
    target.seek_layout = finder.castView(view, R.id.seek_layout, "field 'seek_layout'");
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.book_style, "field 'book_style'");
    target.book_style = finder.castView(view, R.id.book_style, "field 'book_style'");
    view = finder.findRequiredView(source, R.id.chapter_list, "field 'chapter_list'");
    target.chapter_list = finder.castView(view, R.id.chapter_list, "field 'chapter_list'");
    view = finder.findRequiredView(source, R.id.onclick_taolun, "field 'onclick_taolun'");
    target.onclick_taolun = finder.castView(view, R.id.onclick_taolun, "field 'onclick_taolun'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.ry_audio, "field 'ry_audio'");
    target.ry_audio = finder.castView(view, R.id.ry_audio, "field 'ry_audio'");
    // The description names the Java field webView while the layout id is web_view. The quoted
    // text is only used in the failure message, so it must match the field, not the id.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every reference lets the old view hierarchy be collected while the fragment object
    // lives on. Any code that runs after unbind must therefore check these fields for null before
    // use.
    target.mu_biao = null;
    target.read_time = null;
    target.play_layout = null;
    target.book_name = null;
    target.describe = null;
    target.seek_layout = null;
    target.timeline = null;
    target.show_time = null;
    target.book_style = null;
    target.chapter_list = null;
    target.onclick_taolun = null;
    target.note = null;
    target.share = null;
    target.ry_audio = null;
    target.webView = null;
  }
}
