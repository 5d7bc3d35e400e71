/*
 * Binds the click_item, title_image, speak_describe and join_number fields of a
 * HotSpeakAdapter.ViewHolder to the views with those ids in the source. findRequiredView throws,
 * naming the field, when an id is missing, and castView converts each found view to the declared
 * type of its field.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class HotSpeakAdapter$ViewHolder$$ViewBinder<T extends HotSpeakAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.click_item, "field 'click_item'");
    target.click_item = finder.castView(view, R.id.click_item, "field 'click_item'");
    view = finder.findRequiredView(source, R.id.title_image, "field 'title_image'");
    target.title_image = finder.castView(view, R.id.title_image, "field 'title_image'");
    view = finder.findRequiredView(source, R.id.speak_describe, "field 'speak_describe'");
    target.speak_describe = finder.castView(view, R.id.speak_describe, "field 'speak_describe'");
    view = finder.findRequiredView(source, R.id.join_number, "field 'join_number'");
    target.join_number = finder.castView(view, R.id.join_number, "field 'join_number'");
  }

  /**
   * Clears all four references set in bind, so the holder stops holding the row.
   */
  @Override public void unbind(T target) {
    target.click_item = null;
    target.title_image = null;
    target.speak_describe = null;
    target.join_number = null;
  }
}
