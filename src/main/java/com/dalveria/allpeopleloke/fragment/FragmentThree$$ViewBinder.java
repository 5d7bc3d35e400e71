/*
 * Binds FragmentThree's seven annotated fields to views of its inflated layout, and later clears
 * them. bind must run before the fragment reads these fields, and after unbind each of them is
 * null.
 */
package com.dalveria.allpeopleloke.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.widget.AlphaImageView;

public class FragmentThree$$ViewBinder<T extends com.dalveria.allpeopleloke.fragment.FragmentThree> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Uses the same lookup-then-cast pattern for each field. findRequiredView fails when the id is
    // missing from source, castView fails on a type mismatch, and the quoted text names the field
    // in the error. show_list is cast to the pull-to-refresh wrapper, not to a plain ListView.
    View view;
    view = finder.findRequiredView(source, R.id.add_haoyou, "field 'add_haoyou'");
    target.add_haoyou = (ImageView) finder.castView(view, R.id.add_haoyou, "field 'add_haoyou'");
    view = finder.findRequiredView(source, R.id.search_click, "field 'search_click'");
    target.search_click = (RelativeLayout) finder.castView(view, R.id.search_click, "field 'search_click'");
    view = finder.findRequiredView(source, R.id.information_hitn, "field 'information_hitn'");
    target.information_hitn = (ImageView) finder.castView(view, R.id.information_hitn, "field 'information_hitn'");
    view = finder.findRequiredView(source, R.id.information, "field 'information'");
    target.information = (FrameLayout) finder.castView(view, R.id.information, "field 'information'");
    view = finder.findRequiredView(source, R.id.edite_suibi, "field 'edite_suibi'");
    target.edite_suibi = (AlphaImageView) finder.castView(view, R.id.edite_suibi, "field 'edite_suibi'");
    view = finder.findRequiredView(source, R.id.show_list, "field 'show_list'");
    target.show_list = (PullToRefreshListView) finder.castView(view, R.id.show_list, "field 'show_list'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = (AlertBase) finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind assigned, dropping references into the destroyed view
    // tree.
    target.add_haoyou = null;
    target.search_click = null;
    target.information_hitn = null;
    target.information = null;
    target.edite_suibi = null;
    target.show_list = null;
    target.hitn_request = null;
  }
}
