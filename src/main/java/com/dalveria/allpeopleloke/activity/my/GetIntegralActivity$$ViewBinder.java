/*
 * Generated ButterKnife binder for GetIntegralActivity that fills the activity's five @Bind view
 * fields from the inflated layout and clears them again. bind looks up each view by id with
 * findRequiredView and casts it to the field's type, and unbind nulls the same fields.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.view.NoListView;
import com.xj.frame.widget.AlphaTextview;

public class GetIntegralActivity$$ViewBinder<T extends GetIntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
        target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
        view = finder.findRequiredView(source, R.id.scrool_layout, "field 'scrool_layout'");
        target.scrool_layout = finder.castView(view, R.id.scrool_layout, "field 'scrool_layout'");
        view = finder.findRequiredView(source, R.id.current_jifen, "field 'current_jifen'");
        target.current_jifen = finder.castView(view, R.id.current_jifen, "field 'current_jifen'");
        view = finder.findRequiredView(source, R.id.qian_dao, "field 'qian_dao'");
        target.qian_dao = finder.castView(view, R.id.qian_dao, "field 'qian_dao'");
        view = finder.findRequiredView(source, R.id.jifen_list, "field 'jifen_list'");
        target.jifen_list = finder.castView(view, R.id.jifen_list, "field 'jifen_list'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind set, so the activity stops holding its views once
        // unbound.
        target.hitn_request = null;
        target.scrool_layout = null;
        target.current_jifen = null;
        target.qian_dao = null;
        target.jifen_list = null;
    }
}
