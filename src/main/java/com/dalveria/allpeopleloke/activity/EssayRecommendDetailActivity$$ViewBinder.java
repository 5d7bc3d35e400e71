/*
 * Looks up the ten views of EssayRecommendDetailActivity's layout by resource id and stores them
 * in the activity's package-visible fields, and later clears the same fields. bind must run before
 * the activity uses any of these fields, and after unbind they are all null again.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;

public class EssayRecommendDetailActivity$$ViewBinder<T extends EssayRecommendDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted field description when
   * the id is not found under source. castView then checks the view against the field's declared
   * type before the assignment. The same local variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_top_layout, "field 'title_top_layout'");
    target.title_top_layout = (RelativeLayout) finder.castView(view, R.id.title_top_layout, "field 'title_top_layout'");
    view = finder.findRequiredView(source, R.id.music_layout, "field 'music_layout'");
    target.music_layout = (LinearLayout) finder.castView(view, R.id.music_layout, "field 'music_layout'");
    view = finder.findRequiredView(source, R.id.last_music, "field 'last_music'");
    target.last_music = (ImageButton) finder.castView(view, R.id.last_music, "field 'last_music'");
    view = finder.findRequiredView(source, R.id.music_change, "field 'music_change'");
    target.music_change = (ImageButton) finder.castView(view, R.id.music_change, "field 'music_change'");
    view = finder.findRequiredView(source, R.id.next_music, "field 'next_music'");
    target.next_music = (ImageButton) finder.castView(view, R.id.next_music, "field 'next_music'");
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = (SeekBar) finder.castView(view, R.id.timeline, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.current_time, "field 'current_time'");
    target.current_time = (TextView) finder.castView(view, R.id.current_time, "field 'current_time'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'total_time'");
    target.total_time = (TextView) finder.castView(view, R.id.total_time, "field 'total_time'");
    view = finder.findRequiredView(source, R.id.join_discuss, "field 'join_discuss'");
    target.join_discuss = (FrameLayout) finder.castView(view, R.id.join_discuss, "field 'join_discuss'");
    view = finder.findRequiredView(source, R.id.show_list, "field 'show_list'");
    target.show_list = (PullToRefreshListView) finder.castView(view, R.id.show_list, "field 'show_list'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the activity keeps no
   * view references after unbinding. It does no lookups and needs no finder.
   */
  @Override public void unbind(T target) {
    target.title_top_layout = null;
    target.music_layout = null;
    target.last_music = null;
    target.music_change = null;
    target.next_music = null;
    target.timeline = null;
    target.current_time = null;
    target.total_time = null;
    target.join_discuss = null;
    target.show_list = null;
  }
}
