/*
 * Binds the book screen's view fields to the views in its layout and clears them again. bind looks
 * up each of fourteen resource ids with a required lookup and then casts the result to the field's
 * declared type. unbind nulls the same fourteen fields. The two methods must list the same fields,
 * so any new @Bind field on the activity needs a line in each.
 */
package com.dalveria.allpeopleloke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetix.video.view.NiceVideoPlayer;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.view.PlayMusicLayout;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.view.NoListView;
import com.xj.frame.widget.AlphaTextview;

/**
 * The type bound to VipBookActivity lets this class assign the activity's package-private fields
 * directly. That only works because it sits in the same package.
 */
public class VipBookActivity$$ViewBinder<T extends VipBookActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView result is used only by the
        // castView call that follows it.
        View view;
        // The quoted string names the target field, so that a failed lookup or cast can report
        // which field was affected.
        view = finder.findRequiredView(source, R.id.hitn_request, "field 'hitn_request'");
        target.hitn_request = finder.castView(view, R.id.hitn_request, "field 'hitn_request'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
        target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
        view = finder.findRequiredView(source, R.id.paly_music, "field 'paly_music'");
        target.paly_music = finder.castView(view, R.id.paly_music, "field 'paly_music'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.read_time, "field 'read_time'");
        target.read_time = finder.castView(view, R.id.read_time, "field 'read_time'");
        view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
        target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
        // line_view is declared as a plain View, so the found view is assigned without castView.
        view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
        target.line_view = view;
        view = finder.findRequiredView(source, R.id.download_files, "field 'download_files'");
        target.download_files = finder.castView(view, R.id.download_files, "field 'download_files'");
        view = finder.findRequiredView(source, R.id.get_vip, "field 'get_vip'");
        target.get_vip = finder.castView(view, R.id.get_vip, "field 'get_vip'");
        view = finder.findRequiredView(source, R.id.chapter_list, "field 'chapter_list'");
        target.chapter_list = finder.castView(view, R.id.chapter_list, "field 'chapter_list'");
        view = finder.findRequiredView(source, R.id.book_name, "field 'book_name'");
        target.book_name = finder.castView(view, R.id.book_name, "field 'book_name'");
        view = finder.findRequiredView(source, R.id.move_image, "field 'move_image'");
        target.move_image = finder.castView(view, R.id.move_image, "field 'move_image'");
        // The description uses the field name niceVideoPlayer, not the id nice_video_player,
        // because the text describes the field.
        view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
        target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    }

    @Override
    public void unbind(T target) {
        target.hitn_request = null;
        target.scroll_view = null;
        target.paly_music = null;
        target.title = null;
        target.author = null;
        target.read_time = null;
        target.video_layout = null;
        target.line_view = null;
        target.download_files = null;
        target.get_vip = null;
        target.chapter_list = null;
        target.book_name = null;
        target.move_image = null;
        target.niceVideoPlayer = null;
    }
}
