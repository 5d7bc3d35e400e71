package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

/**
 * Binds the four ViewHolder fields. A missing id in item_pinglun_reply throws, and a view of the
 * wrong type fails the cast.
 */
public class PingLunReplyAdaper$ViewHolder$$ViewBinder<T extends PingLunReplyAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.people_photo, "field 'people_photo'");
    target.people_photo = finder.castView(view, R.id.people_photo, "field 'people_photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Clears every field set in bind.
   */
  @Override public void unbind(T target) {
    target.people_photo = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
