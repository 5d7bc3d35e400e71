/*
 * Fills each view field of a ShuYouQuanAdapter.ViewHolder with the matching child of a list row,
 * and clears those fields again. ButterKnife.bind in the holder's constructor reaches bind here,
 * with the row view as the source. unbind drops every view reference, so the holder no longer
 * keeps the row's views alive.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class ShuYouQuanAdapter$ViewHolder$$ViewBinder<T extends ShuYouQuanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and then cast. findRequiredView fails with the quoted field
   * description when the id is missing from the row. castView fails when the view found is not the
   * field's declared type. A mismatch between layout and holder therefore shows up at bind time
   * rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.is_jingxuan, "field 'is_jingxuan'");
    target.is_jingxuan = finder.castView(view, R.id.is_jingxuan, "field 'is_jingxuan'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.scroll_photos, "field 'scroll_photos'");
    target.scroll_photos = finder.castView(view, R.id.scroll_photos, "field 'scroll_photos'");
    view = finder.findRequiredView(source, R.id.add_photos, "field 'add_photos'");
    target.add_photos = finder.castView(view, R.id.add_photos, "field 'add_photos'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'book_name'");
    target.book_name = finder.castView(view, R.id.book_name, "field 'book_name'");
    view = finder.findRequiredView(source, R.id.zhan, "field 'zhan'");
    target.zhan = finder.castView(view, R.id.zhan, "field 'zhan'");
    view = finder.findRequiredView(source, R.id.ping_lun, "field 'ping_lun'");
    target.ping_lun = finder.castView(view, R.id.ping_lun, "field 'ping_lun'");
  }

  /**
   * Sets all twelve fields that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.item_layout = null;
    target.photo = null;
    target.name = null;
    target.time = null;
    target.is_jingxuan = null;
    target.title = null;
    target.content = null;
    target.scroll_photos = null;
    target.add_photos = null;
    target.book_name = null;
    target.zhan = null;
    target.ping_lun = null;
  }
}
