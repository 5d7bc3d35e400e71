/*
 * Binds the item_layout, huodong_image and city fields of a FenHuiCicriyAdapter.ViewHolder to the
 * same ids in the source. findRequiredView fails with the quoted field name when an id is missing,
 * and castView converts each view to the field's type.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class FenHuiCicriyAdapter$ViewHolder$$ViewBinder<T extends FenHuiCicriyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.huodong_image, "field 'huodong_image'");
    target.huodong_image = finder.castView(view, R.id.huodong_image, "field 'huodong_image'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
  }

  /**
   * Clears the three references set by bind.
   */
  @Override public void unbind(T target) {
    target.item_layout = null;
    target.huodong_image = null;
    target.city = null;
  }
}
