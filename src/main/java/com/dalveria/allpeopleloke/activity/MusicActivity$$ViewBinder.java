/*
 * Connects the ten view fields of a MusicActivity to views in its layout, looked up by resource
 * id, and clears them again. bind asks the Finder for each id inside source, then casts the found
 * view to the field's declared type and stores it on the target. unbind sets the same ten fields
 * back to null. bind must run before the activity reads any of these fields, and after unbind
 * every one of them is null until bind runs again.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.AlphaImageView;
import com.xj.frame.widget.ScrollerNumberPicker;

/**
 * The type parameter is bounded by MusicActivity, so the binder also works for a subclass, which
 * inherits the same package-visible fields.
 */
public class MusicActivity$$ViewBinder<T extends MusicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how to search source for views, so the same code works on whatever
   * container the caller passes in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted field description when the id
    // is absent, so a layout missing any of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.scroller_music, "field 'scroller_music'");
    // castView converts the found view to the field's type, here ScrollerNumberPicker, and reuses
    // the same description when reporting a type mismatch.
    target.scroller_music = finder.castView(view, R.id.scroller_music, "field 'scroller_music'");
    view = finder.findRequiredView(source, R.id.click_download, "field 'click_download'");
    target.click_download = finder.castView(view, R.id.click_download, "field 'click_download'");
    view = finder.findRequiredView(source, R.id.is_download, "field 'is_download'");
    target.is_download = finder.castView(view, R.id.is_download, "field 'is_download'");
    view = finder.findRequiredView(source, R.id.last_music, "field 'last_music'");
    target.last_music = finder.castView(view, R.id.last_music, "field 'last_music'");
    view = finder.findRequiredView(source, R.id.music_change, "field 'music_change'");
    target.music_change = finder.castView(view, R.id.music_change, "field 'music_change'");
    view = finder.findRequiredView(source, R.id.next_music, "field 'next_music'");
    target.next_music = finder.castView(view, R.id.next_music, "field 'next_music'");
    view = finder.findRequiredView(source, R.id.music_list, "field 'music_list'");
    target.music_list = finder.castView(view, R.id.music_list, "field 'music_list'");
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'total_time'");
    target.total_time = finder.castView(view, R.id.total_time, "field 'total_time'");
    view = finder.findRequiredView(source, R.id.current_time, "field 'current_time'");
    target.current_time = finder.castView(view, R.id.current_time, "field 'current_time'");
  }

  /**
   * Drops every reference set in bind so the target stops pointing at its old views; it touches no
   * listeners.
   */
  @Override public void unbind(T target) {
    target.scroller_music = null;
    target.click_download = null;
    target.is_download = null;
    target.last_music = null;
    target.music_change = null;
    target.next_music = null;
    target.music_list = null;
    target.timeline = null;
    target.total_time = null;
    target.current_time = null;
  }
}
