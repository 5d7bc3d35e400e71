/*
 * Fills the six view fields of the book-list-detail row holder from a row view, casting each found
 * view to its field's type. unbind nulls the same fields, so the holder no longer references the
 * row.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class BookListDetailAdapter$ViewHolder$$ViewBinder<T extends BookListDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails rather than yielding null if the id is missing from the row layout; the
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.book_photo, "field 'book_photo'");
    target.book_photo = finder.castView(view, R.id.book_photo, "field 'book_photo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.read_time, "field 'read_time'");
    target.read_time = finder.castView(view, R.id.read_time, "field 'read_time'");
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields assigned in bind.
    target.item_layout = null;
    target.content = null;
    target.book_photo = null;
    target.title = null;
    target.author = null;
    target.read_time = null;
  }
}
