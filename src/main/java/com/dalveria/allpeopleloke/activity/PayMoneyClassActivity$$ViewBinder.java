/*
 * Connects 22 view fields of PayMoneyClassActivity to views found under a source object, and later
 * releases them. bind looks up each resource id through the Finder and casts the view it finds to
 * the field's declared type, one field at a time in a fixed order. unbind sets the same 22 fields
 * back to null. Both methods must cover the same fields, so adding, removing or renaming a bound
 * field in the activity means changing both. The local view variable is reused for every lookup
 * and keeps nothing between calls.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetix.video.view.NiceVideoPlayer;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.view.PlayMusicLayout;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.view.NoListView;
import com.xj.frame.widget.AlphaTextview;

/**
 * The type parameter ties the binder to PayMoneyClassActivity or a subclass, which lets bind
 * assign the activity's package-private fields directly.
 */
public class PayMoneyClassActivity$$ViewBinder<T extends PayMoneyClassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids stops
   * binding with an error quoting its description string, e.g. "field 'motto'". Fields assigned
   * before the failing lookup stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    // castView checks the found view against the target field's type. A widget whose class changes
    // in the layout without the same change to the field fails here, at bind time, and not at
    // first use.
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'main_layout'");
    target.main_layout = finder.castView(view, R.id.main_layout, "field 'main_layout'");
    view = finder.findRequiredView(source, R.id.paly_music, "field 'paly_music'");
    target.paly_music = finder.castView(view, R.id.paly_music, "field 'paly_music'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
    target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'book_name'");
    target.book_name = finder.castView(view, R.id.book_name, "field 'book_name'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.book_style, "field 'book_style'");
    target.book_style = finder.castView(view, R.id.book_style, "field 'book_style'");
    view = finder.findRequiredView(source, R.id.book_describe, "field 'book_describe'");
    target.book_describe = finder.castView(view, R.id.book_describe, "field 'book_describe'");
    view = finder.findRequiredView(source, R.id.chapter_list, "field 'chapter_list'");
    target.chapter_list = finder.castView(view, R.id.chapter_list, "field 'chapter_list'");
    view = finder.findRequiredView(source, R.id.move_image, "field 'move_image'");
    target.move_image = finder.castView(view, R.id.move_image, "field 'move_image'");
    view = finder.findRequiredView(source, R.id.wrap_people, "field 'wrap_people'");
    target.wrap_people = finder.castView(view, R.id.wrap_people, "field 'wrap_people'");
    view = finder.findRequiredView(source, R.id.author_photo, "field 'author_photo'");
    target.author_photo = finder.castView(view, R.id.author_photo, "field 'author_photo'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'author_name'");
    target.author_name = finder.castView(view, R.id.author_name, "field 'author_name'");
    view = finder.findRequiredView(source, R.id.job_title, "field 'job_title'");
    target.job_title = finder.castView(view, R.id.job_title, "field 'job_title'");
    view = finder.findRequiredView(source, R.id.motto, "field 'motto'");
    target.motto = finder.castView(view, R.id.motto, "field 'motto'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    view = finder.findRequiredView(source, R.id.freee_read, "field 'freee_read'");
    target.freee_read = finder.castView(view, R.id.freee_read, "field 'freee_read'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'pay_money'");
    target.pay_money = finder.castView(view, R.id.pay_money, "field 'pay_money'");
    // This is the one pair whose field name differs from the id name: the id nice_video_player
    // fills niceVideoPlayer, and the description string uses the field name.
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
  }

  /**
   * Drops the activity's references to every view that bind filled; code that runs after this call
   * sees null in each of these fields.
   */
  @Override public void unbind(T target) {
    target.hitn_request = null;
    target.main_layout = null;
    target.paly_music = null;
    target.video_layout = null;
    target.book_name = null;
    target.author = null;
    target.describe = null;
    target.timeline = null;
    target.show_time = null;
    target.book_style = null;
    target.book_describe = null;
    target.chapter_list = null;
    target.move_image = null;
    target.wrap_people = null;
    target.author_photo = null;
    target.author_name = null;
    target.job_title = null;
    target.motto = null;
    target.bottom_layout = null;
    target.freee_read = null;
    target.pay_money = null;
    target.niceVideoPlayer = null;
  }
}
