/*
 * Connects the twelve widgets of a three-slot row layout to the matching fields of a
 * MoreItemsAdapter.ViewHolder, and later releases them. bind looks each id up in the given source
 * view and casts the result to the field's declared type. unbind sets the same twelve fields back
 * to null. Both methods must stay in step with the holder's @Bind fields, so that every field
 * bound here is also released here.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class MoreItemsAdapter$ViewHolder$$ViewBinder<T extends MoreItemsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the inflated layout, or the view found has
   * a different type from the field, ButterKnife throws with the quoted string from the last
   * argument in its message. Renaming a field therefore means changing its string here too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_one, "field 'item_one'");
    target.item_one = finder.castView(view, R.id.item_one, "field 'item_one'");
    view = finder.findRequiredView(source, R.id.image_one, "field 'image_one'");
    target.image_one = finder.castView(view, R.id.image_one, "field 'image_one'");
    view = finder.findRequiredView(source, R.id.pay_style_one, "field 'pay_style_one'");
    target.pay_style_one = finder.castView(view, R.id.pay_style_one, "field 'pay_style_one'");
    view = finder.findRequiredView(source, R.id.title_one, "field 'title_one'");
    target.title_one = finder.castView(view, R.id.title_one, "field 'title_one'");
    view = finder.findRequiredView(source, R.id.item_two, "field 'item_two'");
    target.item_two = finder.castView(view, R.id.item_two, "field 'item_two'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'image_two'");
    target.image_two = finder.castView(view, R.id.image_two, "field 'image_two'");
    view = finder.findRequiredView(source, R.id.pay_style_two, "field 'pay_style_two'");
    target.pay_style_two = finder.castView(view, R.id.pay_style_two, "field 'pay_style_two'");
    view = finder.findRequiredView(source, R.id.title_two, "field 'title_two'");
    target.title_two = finder.castView(view, R.id.title_two, "field 'title_two'");
    view = finder.findRequiredView(source, R.id.item_three, "field 'item_three'");
    target.item_three = finder.castView(view, R.id.item_three, "field 'item_three'");
    view = finder.findRequiredView(source, R.id.image_three, "field 'image_three'");
    target.image_three = finder.castView(view, R.id.image_three, "field 'image_three'");
    view = finder.findRequiredView(source, R.id.pay_style_three, "field 'pay_style_three'");
    target.pay_style_three = finder.castView(view, R.id.pay_style_three, "field 'pay_style_three'");
    view = finder.findRequiredView(source, R.id.title_three, "field 'title_three'");
    target.title_three = finder.castView(view, R.id.title_three, "field 'title_three'");
  }

  /**
   * Drops the holder's references to the row's views. The holder cannot update those views again
   * until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.item_one = null;
    target.image_one = null;
    target.pay_style_one = null;
    target.title_one = null;
    target.item_two = null;
    target.image_two = null;
    target.pay_style_two = null;
    target.title_two = null;
    target.item_three = null;
    target.image_three = null;
    target.pay_style_three = null;
    target.title_three = null;
  }
}
