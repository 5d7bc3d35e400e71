/*
 * Binds the list view and quit button of a MusicListDialog from its inflated layout, and clears
 * them again on unbind. bind must run before the dialog uses list_item or quit_dialog.
 */
package com.dalveria.allpeopleloke.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dalveria.allpeopleloke.R;

public class MusicListDialog$$ViewBinder<T extends MusicListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without list_item or quit_dialog cannot be bound.
    view = finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
    target.list_item = finder.castView(view, R.id.list_item, "field 'list_item'");
    view = finder.findRequiredView(source, R.id.quit_dialog, "field 'quit_dialog'");
    target.quit_dialog = finder.castView(view, R.id.quit_dialog, "field 'quit_dialog'");
  }

  @Override public void unbind(T target) {
    target.list_item = null;
    target.quit_dialog = null;
  }
}
