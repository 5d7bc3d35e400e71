/*
 * Copies five views out of a layout into the fields of a SettingActivity, and clears them again.
 * bind finds each id through the ButterKnife finder, which throws when a view is absent, and casts
 * it to the field's type; unbind nulls the same five fields.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.AlphaTextview;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local serves every lookup. A view of the wrong widget type is reported with the field
    // name given as the description.
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = (LinearLayout) finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.update_hitn, "field 'update_hitn'");
    target.update_hitn = (ImageView) finder.castView(view, R.id.update_hitn, "field 'update_hitn'");
    view = finder.findRequiredView(source, R.id.item_clear, "field 'item_clear'");
    target.item_clear = (LinearLayout) finder.castView(view, R.id.item_clear, "field 'item_clear'");
    view = finder.findRequiredView(source, R.id.hitn_cache, "field 'hitn_cache'");
    target.hitn_cache = (TextView) finder.castView(view, R.id.hitn_cache, "field 'hitn_cache'");
    view = finder.findRequiredView(source, R.id.quit, "field 'quit'");
    target.quit = (AlphaTextview) finder.castView(view, R.id.quit, "field 'quit'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match those bound above, or views outlive the unbind.
    target.item_layout = null;
    target.update_hitn = null;
    target.item_clear = null;
    target.hitn_cache = null;
    target.quit = null;
  }
}
