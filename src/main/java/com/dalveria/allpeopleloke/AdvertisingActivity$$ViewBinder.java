/*
 * Binds the two annotated views of AdvertisingActivity. bind looks up each required id in the
 * source and casts it into the matching target field, and unbind sets both fields back to null.
 */
package com.dalveria.allpeopleloke;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AdvertisingActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.AdvertisingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.advert_img, "field 'advert_img'");
    target.advert_img = finder.castView(view, R.id.advert_img, "field 'advert_img'");
    view = finder.findRequiredView(source, R.id.time_down_show, "field 'time_down_show'");
    target.time_down_show = finder.castView(view, R.id.time_down_show, "field 'time_down_show'");
  }

  @Override public void unbind(T target) {
    target.advert_img = null;
    target.time_down_show = null;
  }
}
