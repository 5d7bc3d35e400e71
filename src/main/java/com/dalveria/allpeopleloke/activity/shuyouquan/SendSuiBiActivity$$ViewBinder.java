/*
 * Binds the five views that SendSuiBiActivity marks with @Bind. bind looks up each layout id in
 * the source through the finder, which requires the view to be present, then casts it to the
 * field's declared type and assigns it to the target. unbind sets the same five fields back to
 * null so the activity stops holding those views. The quoted field name passed with each id is the
 * label the finder uses in its error when a view is absent or has the wrong type.
 */
package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.view.EditeNoFaceView;
import com.xj.frame.view.NoScrollGridView;
import com.xj.frame.view.WiperSwitch;
import com.xj.frame.widget.AlphaTextview;

public class SendSuiBiActivity$$ViewBinder<T extends SendSuiBiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_title, "field 'input_title'");
    target.input_title = finder.castView(view, R.id.input_title, "field 'input_title'");
    view = finder.findRequiredView(source, R.id.input_content, "field 'input_content'");
    target.input_content = finder.castView(view, R.id.input_content, "field 'input_content'");
    view = finder.findRequiredView(source, R.id.add_image, "field 'add_image'");
    target.add_image = finder.castView(view, R.id.add_image, "field 'add_image'");
    view = finder.findRequiredView(source, R.id.switch_gongkai, "field 'switch_gongkai'");
    target.switch_gongkai = finder.castView(view, R.id.switch_gongkai, "field 'switch_gongkai'");
    view = finder.findRequiredView(source, R.id.send_suibi, "field 'send_suibi'");
    target.send_suibi = finder.castView(view, R.id.send_suibi, "field 'send_suibi'");
  }

  @Override public void unbind(T target) {
    target.input_title = null;
    target.input_content = null;
    target.add_image = null;
    target.switch_gongkai = null;
    target.send_suibi = null;
  }
}
