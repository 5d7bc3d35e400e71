/*
 * Copies the seven row views that ChapterDiscussNewAdapter.ViewHolder uses into its fields, and
 * clears them again later. bind looks up each id in the source view through the Finder, which
 * fails with the quoted field name when an id is absent, then casts the result to the field's
 * declared type. unbind sets each field back to null.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class ChapterDiscussNewAdapter$ViewHolder$$ViewBinder<T extends ChapterDiscussNewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view is reused for every lookup, so each find must be followed by its cast
        // before the next find overwrites it.
        view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
        target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
        view = finder.findRequiredView(source, R.id.people_photo, "field 'people_photo'");
        target.people_photo = finder.castView(view, R.id.people_photo, "field 'people_photo'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.zhan, "field 'zhan'");
        target.zhan = finder.castView(view, R.id.zhan, "field 'zhan'");
        view = finder.findRequiredView(source, R.id.ping_lun, "field 'ping_lun'");
        target.ping_lun = finder.castView(view, R.id.ping_lun, "field 'ping_lun'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        target.item_layout = null;
        target.people_photo = null;
        target.title = null;
        target.zhan = null;
        target.ping_lun = null;
        target.time = null;
        target.content = null;
    }
}
