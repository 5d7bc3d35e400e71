/*
 * Fills the six view fields of a ShuYouQuanPeopleAdapter.ViewHolder from a row view and clears
 * them again. bind is reached through ButterKnife.bind in the holder's constructor.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class ShuYouQuanPeopleAdapter$ViewHolder$$ViewBinder<T extends ShuYouQuanPeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is missing from the row. castView
   * fails if a view is not of the field's type, such as SexImageView or AlphaTextview.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.people_photo, "field 'people_photo'");
    target.people_photo = finder.castView(view, R.id.people_photo, "field 'people_photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sex_image'");
    target.sex_image = finder.castView(view, R.id.sex_image, "field 'sex_image'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.add_guanzhu, "field 'add_guanzhu'");
    target.add_guanzhu = finder.castView(view, R.id.add_guanzhu, "field 'add_guanzhu'");
  }

  /**
   * Nulls each bound field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.item_layout = null;
    target.people_photo = null;
    target.name = null;
    target.sex_image = null;
    target.content = null;
    target.add_guanzhu = null;
  }
}
