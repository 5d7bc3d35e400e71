/*
 * Binds the single image field of SendSuiBiAdapter.ViewHolder to the required view with id image,
 * cast to ImageView, and sets it back to null on unbind.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class SendSuiBiAdapter$ViewHolder$$ViewBinder<T extends SendSuiBiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
