/*
 * Copies the activity's eight layout views into its fields when the activity is bound, and sets
 * them back to null when it is unbound. The bind and unbind methods cover the same eight fields,
 * so a view added to the activity has to be added to both.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.view.SexImageView;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.widget.ViewpagerPage;

public class NearbyPeopleDetailActivity$$ViewBinder<T extends NearbyPeopleDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView looks the view up by its resource id in the source and
     * fails if it is absent. castView then converts it to the field's declared type. The quoted
     * field name only labels the error message when either step fails.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
        target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
        view = finder.findRequiredView(source, R.id.informaton_layout, "field 'informaton_layout'");
        target.informaton_layout = finder.castView(view, R.id.informaton_layout, "field 'informaton_layout'");
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.guan_zhu, "field 'guan_zhu'");
        target.guan_zhu = finder.castView(view, R.id.guan_zhu, "field 'guan_zhu'");
        view = finder.findRequiredView(source, R.id.motto, "field 'motto'");
        target.motto = finder.castView(view, R.id.motto, "field 'motto'");
        view = finder.findRequiredView(source, R.id.nearby_viewpager, "field 'nearby_viewpager'");
        target.nearby_viewpager = finder.castView(view, R.id.nearby_viewpager, "field 'nearby_viewpager'");
    }

    /**
     * Sets every field that bind filled back to null, so the activity stops holding references to
     * its views.
     */
    @Override public void unbind(T target) {
        target.hitn_request = null;
        target.informaton_layout = null;
        target.photo = null;
        target.name = null;
        target.sex = null;
        target.guan_zhu = null;
        target.motto = null;
        target.nearby_viewpager = null;
    }
}
