/*
 * Binds the click_item, title_image and describe fields of a FenHuiPhotosAdapter.ViewHolder to the
 * same ids in the source. findRequiredView throws, naming the field, if an id is absent, and
 * castView converts each view to the field's type.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class FenHuiPhotosAdapter$ViewHolder$$ViewBinder<T extends FenHuiPhotosAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.click_item, "field 'click_item'");
    target.click_item = finder.castView(view, R.id.click_item, "field 'click_item'");
    view = finder.findRequiredView(source, R.id.title_image, "field 'title_image'");
    target.title_image = finder.castView(view, R.id.title_image, "field 'title_image'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
  }

  /**
   * Nulls the three references so the holder releases the row's views.
   */
  @Override public void unbind(T target) {
    target.click_item = null;
    target.title_image = null;
    target.describe = null;
  }
}
