/*
 * Binds the six view fields of a DownloadAdapter.ViewHolder to the views with matching ids inside
 * a row, and clears them again. For each field, bind first finds the view by id with
 * findRequiredView, which throws if the id is absent; the quoted field name is used in that error.
 * castView then converts the view to the field's declared type.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class DownloadAdapter$ViewHolder$$ViewBinder<T extends DownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.book_photo, "field 'book_photo'");
    target.book_photo = finder.castView(view, R.id.book_photo, "field 'book_photo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.download_infor, "field 'download_infor'");
    target.download_infor = finder.castView(view, R.id.download_infor, "field 'download_infor'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Nulls every field set in bind, so the holder no longer refers to the row's views until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.item_layout = null;
    target.book_photo = null;
    target.title = null;
    target.author = null;
    target.download_infor = null;
    target.delete = null;
  }
}
