/*
 * Connects FreeReadActivity's five @Bind fields to their views. bind looks up each id in the
 * source, casts the view to the field's type and assigns it, and unbind clears the same five
 * fields.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class FreeReadActivity$$ViewBinder<T extends FreeReadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.paly_music, "field 'paly_music'");
    target.paly_music = finder.castView(view, R.id.paly_music, "field 'paly_music'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.read_time, "field 'read_time'");
    target.read_time = finder.castView(view, R.id.read_time, "field 'read_time'");
    view = finder.findRequiredView(source, R.id.chapter_list, "field 'chapter_list'");
    target.chapter_list = finder.castView(view, R.id.chapter_list, "field 'chapter_list'");
  }

  /**
   * Any field added to bind needs a matching null here so the activity stops holding its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.paly_music = null;
    target.title = null;
    target.author = null;
    target.read_time = null;
    target.chapter_list = null;
  }
}
