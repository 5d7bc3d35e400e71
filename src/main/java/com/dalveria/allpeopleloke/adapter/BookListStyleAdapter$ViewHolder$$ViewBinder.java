/*
 * Fills the twelve view fields of a BookListStyleAdapter.ViewHolder from a row view, and later
 * clears them: four per slot (container, cover image, selection badge, title) for each of the
 * three slots.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class BookListStyleAdapter$ViewHolder$$ViewBinder<T extends BookListStyleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field the finder looks the id up in source and then casts the found view to the
   * field's declared type. The description string names the field in the error raised when a
   * required view is missing or has the wrong type, so a layout lacking any of these ids fails
   * here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_one, "field 'item_one'");
    // The container is typed as a LinearLayout; the adapter later tags it with the slot index and
    // listens for taps on it.
    target.item_one = finder.castView(view, R.id.item_one, "field 'item_one'");
    view = finder.findRequiredView(source, R.id.image_one, "field 'image_one'");
    target.image_one = finder.castView(view, R.id.image_one, "field 'image_one'");
    view = finder.findRequiredView(source, R.id.select_status_one, "field 'select_status_one'");
    target.select_status_one = finder.castView(view, R.id.select_status_one, "field 'select_status_one'");
    view = finder.findRequiredView(source, R.id.title_one, "field 'title_one'");
    target.title_one = finder.castView(view, R.id.title_one, "field 'title_one'");
    view = finder.findRequiredView(source, R.id.item_two, "field 'item_two'");
    target.item_two = finder.castView(view, R.id.item_two, "field 'item_two'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'image_two'");
    target.image_two = finder.castView(view, R.id.image_two, "field 'image_two'");
    view = finder.findRequiredView(source, R.id.select_status_two, "field 'select_status_two'");
    target.select_status_two = finder.castView(view, R.id.select_status_two, "field 'select_status_two'");
    view = finder.findRequiredView(source, R.id.title_two, "field 'title_two'");
    target.title_two = finder.castView(view, R.id.title_two, "field 'title_two'");
    view = finder.findRequiredView(source, R.id.item_three, "field 'item_three'");
    target.item_three = finder.castView(view, R.id.item_three, "field 'item_three'");
    view = finder.findRequiredView(source, R.id.image_three, "field 'image_three'");
    target.image_three = finder.castView(view, R.id.image_three, "field 'image_three'");
    view = finder.findRequiredView(source, R.id.select_status_three, "field 'select_status_three'");
    target.select_status_three = finder.castView(view, R.id.select_status_three, "field 'select_status_three'");
    view = finder.findRequiredView(source, R.id.title_three, "field 'title_three'");
    target.title_three = finder.castView(view, R.id.title_three, "field 'title_three'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views; until
   * bind runs again, using a field gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.item_one = null;
    target.image_one = null;
    target.select_status_one = null;
    target.title_one = null;
    target.item_two = null;
    target.image_two = null;
    target.select_status_two = null;
    target.title_two = null;
    target.item_three = null;
    target.image_three = null;
    target.select_status_three = null;
    target.title_three = null;
  }
}
