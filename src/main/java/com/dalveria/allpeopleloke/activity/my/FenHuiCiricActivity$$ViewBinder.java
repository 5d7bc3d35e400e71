/*
 * Connects FenHuiCiricActivity's ten view fields to the inflated layout and later releases them.
 * For each field, bind finds the view with the matching id in source, casts it to the field's
 * declared type and assigns it. unbind sets the same fields back to null. The ids here must stay
 * in step with the @Bind annotations in the activity and with its layout, or binding fails.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.view.ADLayoutViewPager;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.view.NoScrollGridView;

public class FenHuiCiricActivity$$ViewBinder<T extends FenHuiCiricActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted field name
        // goes into that error message. castView then requires the view to match the field's type;
        // for example, hitn_request must be an AlertBase.
        view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
        target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
        view = finder.findRequiredView(source, R.id.scrool_view, "field 'scrool_view'");
        target.scrool_view = finder.castView(view, R.id.scrool_view, "field 'scrool_view'");
        view = finder.findRequiredView(source, R.id.ad_view, "field 'ad_view'");
        target.ad_view = finder.castView(view, R.id.ad_view, "field 'ad_view'");
        view = finder.findRequiredView(source, R.id.addview, "field 'addview'");
        target.addview = finder.castView(view, R.id.addview, "field 'addview'");
        view = finder.findRequiredView(source, R.id.group1, "field 'group1'");
        target.group1 = finder.castView(view, R.id.group1, "field 'group1'");
        view = finder.findRequiredView(source, R.id.list_grid1, "field 'list_grid1'");
        target.list_grid1 = finder.castView(view, R.id.list_grid1, "field 'list_grid1'");
        view = finder.findRequiredView(source, R.id.group2, "field 'group2'");
        target.group2 = finder.castView(view, R.id.group2, "field 'group2'");
        view = finder.findRequiredView(source, R.id.list_grid2, "field 'list_grid2'");
        target.list_grid2 = finder.castView(view, R.id.list_grid2, "field 'list_grid2'");
        view = finder.findRequiredView(source, R.id.group3, "field 'group3'");
        target.group3 = finder.castView(view, R.id.group3, "field 'group3'");
        view = finder.findRequiredView(source, R.id.list_grid3, "field 'list_grid3'");
        target.list_grid3 = finder.castView(view, R.id.list_grid3, "field 'list_grid3'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the activity's hold on its views. After this, any access
        // to these fields sees null until bind runs again.
        target.hitn_request = null;
        target.scrool_view = null;
        target.ad_view = null;
        target.addview = null;
        target.group1 = null;
        target.list_grid1 = null;
        target.group2 = null;
        target.list_grid2 = null;
        target.group3 = null;
        target.list_grid3 = null;
    }
}
