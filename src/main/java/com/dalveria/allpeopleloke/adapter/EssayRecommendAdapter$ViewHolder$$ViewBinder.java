package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

/**
 * Binds the four ViewHolder fields from the item layout. findRequiredView throws if an id is
 * absent from the layout, and castView fails if the view is not the field's declared type.
 */
public class EssayRecommendAdapter$ViewHolder$$ViewBinder<T extends EssayRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.essay_photo, "field 'essay_photo'");
    target.essay_photo = finder.castView(view, R.id.essay_photo, "field 'essay_photo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
  }

  /**
   * Clears every field bound in bind, so the holder no longer holds the item views.
   */
  @Override public void unbind(T target) {
    target.item_layout = null;
    target.essay_photo = null;
    target.title = null;
    target.describe = null;
  }
}
