/*
 * Binds the play icon, title, description and time views of a music list row to a
 * MusicListAdapter.ViewHolder, and unbind nulls the same four fields. Each lookup throws, naming
 * the field, if the id is missing or the view has another type.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class MusicListAdapter$ViewHolder$$ViewBinder<T extends MusicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.play_status, "field 'play_status'");
    target.play_status = finder.castView(view, R.id.play_status, "field 'play_status'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.describ, "field 'describ'");
    target.describ = finder.castView(view, R.id.describ, "field 'describ'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.play_status = null;
    target.title = null;
    target.describ = null;
    target.time = null;
  }
}
