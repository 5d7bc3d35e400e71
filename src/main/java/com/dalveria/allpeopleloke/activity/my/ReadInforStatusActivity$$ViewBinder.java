/*
 * Copies eleven views out of a layout into the matching fields of a ReadInforStatusActivity, and
 * clears them again. These views hold the user's avatar, name and four counters, plus the row for
 * the current book with its cover, title, author and time. bind finds each id through the
 * ButterKnife finder, which throws when a required view is absent, then casts it to the field's
 * type. unbind nulls the same fields so the activity keeps no view references once it is unbound.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class ReadInforStatusActivity$$ViewBinder<T extends ReadInforStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each of the eleven lookups; each cast is checked against the
    // field's declared widget type, with the field name given as the description.
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = (ImageView) finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.readed_book, "field 'readed_book'");
    target.readed_book = (TextView) finder.castView(view, R.id.readed_book, "field 'readed_book'");
    view = finder.findRequiredView(source, R.id.qian_dao, "field 'qian_dao'");
    target.qian_dao = (TextView) finder.castView(view, R.id.qian_dao, "field 'qian_dao'");
    view = finder.findRequiredView(source, R.id.sui_bi, "field 'sui_bi'");
    target.sui_bi = (TextView) finder.castView(view, R.id.sui_bi, "field 'sui_bi'");
    view = finder.findRequiredView(source, R.id.ke_cheng, "field 'ke_cheng'");
    target.ke_cheng = (TextView) finder.castView(view, R.id.ke_cheng, "field 'ke_cheng'");
    view = finder.findRequiredView(source, R.id.read_book, "field 'read_book'");
    target.read_book = (LinearLayout) finder.castView(view, R.id.read_book, "field 'read_book'");
    view = finder.findRequiredView(source, R.id.book_photo, "field 'book_photo'");
    target.book_photo = (ImageView) finder.castView(view, R.id.book_photo, "field 'book_photo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = (TextView) finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.read_time, "field 'read_time'");
    target.read_time = (TextView) finder.castView(view, R.id.read_time, "field 'read_time'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind fills is cleared here; if a field is added to bind, it must be added
    // here as well, or its view stays referenced.
    target.photo = null;
    target.name = null;
    target.readed_book = null;
    target.qian_dao = null;
    target.sui_bi = null;
    target.ke_cheng = null;
    target.read_book = null;
    target.book_photo = null;
    target.title = null;
    target.author = null;
    target.read_time = null;
  }
}
