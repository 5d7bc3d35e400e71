/*
 * Binds the six views of a ChapterListSelectActivity: the sized container, the title, the chapter
 * list view, and the chapter-list, note and share buttons. unbind sets each of them back to null
 * so the activity drops its view references.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.AlphaTextview;

public class ChapterListSelectActivity$$ViewBinder<T extends ChapterListSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up with findRequiredView, which fails with the quoted field description
    // if the id is missing, and is then cast by castView to the field's type; a layout lacking any
    // of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.chapter_list, "field 'chapter_list'");
    target.chapter_list = finder.castView(view, R.id.chapter_list, "field 'chapter_list'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
  }

  @Override public void unbind(T target) {
    target.item_layout = null;
    target.title = null;
    target.listView = null;
    target.chapter_list = null;
    target.note = null;
    target.share = null;
  }
}
