/*
 * Connects the main activity's layout views to its fields through Butter Knife. bind looks up each
 * required view by resource id and stores it in the matching field; unbind clears the same fields.
 * Both methods must cover the same set of fields.
 */
package com.dalveria.allpeopleloke;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field
    // description when an id is absent from the layout, so a renamed or removed view breaks
    // binding at startup rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.root_click, "field 'root_click'");
    // castView converts the found view to the declared type of the field. A layout view of a
    // different class makes this step fail, so the XML and the field type must be changed
    // together.
    target.root_click = finder.castView(view, R.id.root_click, "field 'root_click'");
    view = finder.findRequiredView(source, R.id.main_daohan_group, "field 'main_daohan_group'");
    target.main_daohan_group = finder.castView(view, R.id.main_daohan_group, "field 'main_daohan_group'");
    view = finder.findRequiredView(source, R.id.bottom_1, "field 'bottom_1'");
    target.bottom_1 = finder.castView(view, R.id.bottom_1, "field 'bottom_1'");
    view = finder.findRequiredView(source, R.id.bottom_2, "field 'bottom_2'");
    target.bottom_2 = finder.castView(view, R.id.bottom_2, "field 'bottom_2'");
    view = finder.findRequiredView(source, R.id.bottom_3, "field 'bottom_3'");
    target.bottom_3 = finder.castView(view, R.id.bottom_3, "field 'bottom_3'");
    view = finder.findRequiredView(source, R.id.bottom_4, "field 'bottom_4'");
    target.bottom_4 = finder.castView(view, R.id.bottom_4, "field 'bottom_4'");
    view = finder.findRequiredView(source, R.id.play_item_layout, "field 'play_item_layout'");
    target.play_item_layout = finder.castView(view, R.id.play_item_layout, "field 'play_item_layout'");
    view = finder.findRequiredView(source, R.id.play_back, "field 'play_back'");
    target.play_back = finder.castView(view, R.id.play_back, "field 'play_back'");
    view = finder.findRequiredView(source, R.id.play_status, "field 'play_status'");
    target.play_status = finder.castView(view, R.id.play_status, "field 'play_status'");
    view = finder.findRequiredView(source, R.id.music_play_layout, "field 'music_play_layout'");
    target.music_play_layout = finder.castView(view, R.id.music_play_layout, "field 'music_play_layout'");
    view = finder.findRequiredView(source, R.id.arc_view, "field 'arc_view'");
    // arc_view is stored without castView, so this field receives the plain View that was found.
    target.arc_view = view;
    view = finder.findRequiredView(source, R.id.hitn_txt, "field 'hitn_txt'");
    target.hitn_txt = finder.castView(view, R.id.hitn_txt, "field 'hitn_txt'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null releases the view references. The activity then holds no
    // views after unbinding. A field added to bind needs its matching line here.
    target.root_click = null;
    target.main_daohan_group = null;
    target.bottom_1 = null;
    target.bottom_2 = null;
    target.bottom_3 = null;
    target.bottom_4 = null;
    target.play_item_layout = null;
    target.play_back = null;
    target.play_status = null;
    target.music_play_layout = null;
    target.arc_view = null;
    target.hitn_txt = null;
  }
}
