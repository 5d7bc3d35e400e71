/*
 * Binds the comment input and send button of a CommentDialog, and clears both fields on unbind.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.view.EditeNoFaceView;
import com.xj.frame.widget.AlphaTextview;

public class CommentDialog$$ViewBinder<T extends CommentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing; castView
    // then converts each view to its field's declared type, here EditeNoFaceView and
    // AlphaTextview.
    view = finder.findRequiredView(source, R.id.input_comment, "field 'input_comment'");
    target.input_comment = finder.castView(view, R.id.input_comment, "field 'input_comment'");
    view = finder.findRequiredView(source, R.id.send_comment, "field 'send_comment'");
    target.send_comment = finder.castView(view, R.id.send_comment, "field 'send_comment'");
  }

  @Override public void unbind(T target) {
    target.input_comment = null;
    target.send_comment = null;
  }
}
