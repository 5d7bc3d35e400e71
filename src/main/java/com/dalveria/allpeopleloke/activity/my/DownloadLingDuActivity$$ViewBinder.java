/*
 * Looks up the five views that DownloadLingDuActivity reads from its layout by id and stores them
 * in the target's fields; unbind sets them back to null. bind must run before the activity uses
 * any of these fields.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.view.NoListView;

public class DownloadLingDuActivity$$ViewBinder<T extends DownloadLingDuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the id is missing from the layout, and
   * castView checks the view against the field's type, so a layout mismatch shows up at bind time.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_photo, "field 'book_photo'");
    target.book_photo = finder.castView(view, R.id.book_photo, "field 'book_photo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.read_time, "field 'read_time'");
    target.read_time = finder.castView(view, R.id.read_time, "field 'read_time'");
    view = finder.findRequiredView(source, R.id.chapter_list, "field 'chapter_list'");
    target.chapter_list = finder.castView(view, R.id.chapter_list, "field 'chapter_list'");
  }

  @Override public void unbind(T target) {
    target.book_photo = null;
    target.title = null;
    target.author = null;
    target.read_time = null;
    target.chapter_list = null;
  }
}
