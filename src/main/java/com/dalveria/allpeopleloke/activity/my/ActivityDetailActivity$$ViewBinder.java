/*
 * Assigns ActivityDetailActivity's ten view fields from the layout in bind and sets each one back
 * to null in unbind. Every lookup is required, so the layout must hold all ten ids. Each view
 * found is cast to its field's type, such as the AlertBase that is handed to the request control
 * and the NoscrollProgressWebview that shows the HTML body.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.view.NoscrollProgressWebview;
import com.xj.frame.widget.AlphaTextview;

public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrool_view, "field 'scrool_view'");
    target.scrool_view = finder.castView(view, R.id.scrool_view, "field 'scrool_view'");
    view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
    target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.zhubanfang, "field 'zhubanfang'");
    target.zhubanfang = finder.castView(view, R.id.zhubanfang, "field 'zhubanfang'");
    view = finder.findRequiredView(source, R.id.zhanzhushang, "field 'zhanzhushang'");
    target.zhanzhushang = finder.castView(view, R.id.zhanzhushang, "field 'zhanzhushang'");
    view = finder.findRequiredView(source, R.id.shijian, "field 'shijian'");
    target.shijian = finder.castView(view, R.id.shijian, "field 'shijian'");
    view = finder.findRequiredView(source, R.id.didian, "field 'didian'");
    target.didian = finder.castView(view, R.id.didian, "field 'didian'");
    // The view id is web_view but the field is webView; the description string names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.baoming, "field 'baoming'");
    target.baoming = finder.castView(view, R.id.baoming, "field 'baoming'");
  }

  /**
   * Clears the same fields that bind assigned, in the same order, so the activity holds no view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    target.scrool_view = null;
    target.hitn_request = null;
    target.image = null;
    target.title = null;
    target.zhubanfang = null;
    target.zhanzhushang = null;
    target.shijian = null;
    target.didian = null;
    target.webView = null;
    target.baoming = null;
  }
}
