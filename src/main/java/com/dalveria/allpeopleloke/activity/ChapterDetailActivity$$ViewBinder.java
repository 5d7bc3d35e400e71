/*
 * Binds the three views of ChapterDetailActivity's layout to its fields by id. For each field,
 * bind looks up the id in the source with findRequiredView, casts the view to the field's type and
 * stores it. unbind sets the same three fields back to null.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.ViewpagerPage;

public class ChapterDetailActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.activity.ChapterDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_photo, "field 'book_photo'");
    target.book_photo = finder.castView(view, R.id.book_photo, "field 'book_photo'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.page_fragment, "field 'page_fragment'");
    target.page_fragment = finder.castView(view, R.id.page_fragment, "field 'page_fragment'");
  }

  /**
   * This must clear every field that bind sets; a field bound above but not nulled here would keep
   * its view after unbind.
   */
  @Override public void unbind(T target) {
    target.book_photo = null;
    target.describe = null;
    target.page_fragment = null;
  }
}
