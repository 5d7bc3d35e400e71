/*
 * Connects the book detail activity's views to its fields through Butter Knife. bind finds and
 * casts each required view by id, and unbind nulls every field it set. When a field is added, both
 * methods need updating.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class AllLokeBookActivity$$ViewBinder<T extends com.dalveria.allpeopleloke.activity.AllLokeBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the given field description, so the layout
    // must contain every listed view.
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'main_layout'");
    target.main_layout = finder.castView(view, R.id.main_layout, "field 'main_layout'");
    view = finder.findRequiredView(source, R.id.paly_music, "field 'paly_music'");
    target.paly_music = finder.castView(view, R.id.paly_music, "field 'paly_music'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.read_time, "field 'read_time'");
    target.read_time = finder.castView(view, R.id.read_time, "field 'read_time'");
    view = finder.findRequiredView(source, R.id.download_files, "field 'download_files'");
    target.download_files = finder.castView(view, R.id.download_files, "field 'download_files'");
    view = finder.findRequiredView(source, R.id.test_issue, "field 'test_issue'");
    target.test_issue = finder.castView(view, R.id.test_issue, "field 'test_issue'");
    view = finder.findRequiredView(source, R.id.page_fragment, "field 'page_fragment'");
    // page_fragment is cast to the field's declared pager type, so the layout must use a matching
    // widget class.
    target.page_fragment = finder.castView(view, R.id.page_fragment, "field 'page_fragment'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's view references after unbinding.
    target.hitn_request = null;
    target.main_layout = null;
    target.paly_music = null;
    target.title = null;
    target.author = null;
    target.read_time = null;
    target.download_files = null;
    target.test_issue = null;
    target.page_fragment = null;
  }
}
