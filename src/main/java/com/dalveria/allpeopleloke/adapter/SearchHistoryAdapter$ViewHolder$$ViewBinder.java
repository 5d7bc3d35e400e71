package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

/**
 * Binds search_word. It throws if item_search_history lacks that id or it is not a TextView.
 */
public class SearchHistoryAdapter$ViewHolder$$ViewBinder<T extends SearchHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_word, "field 'search_word'");
    target.search_word = finder.castView(view, R.id.search_word, "field 'search_word'");
  }

  /**
   * Clears the field set in bind.
   */
  @Override public void unbind(T target) {
    target.search_word = null;
  }
}
