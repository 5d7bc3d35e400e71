/*
 * Fills the nine view fields of the reading-history row holder from a row view, and clears them
 * again. bind finds each view by its id in the source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null. ButterKnife.bind in the
 * holder's constructor reaches this class through the library's naming convention.
 */
package com.dalveria.allpeopleloke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;

public class AllPeopleLokeHistoryAdapter$ViewHolder$$ViewBinder<T extends AllPeopleLokeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is not in the row layout;
        // the quoted string names the field in that error.
        view = finder.findRequiredView(source, R.id.year_book_layout, "field 'year_book_layout'");
        target.year_book_layout = finder.castView(view, R.id.year_book_layout, "field 'year_book_layout'");
        view = finder.findRequiredView(source, R.id.year_title, "field 'year_title'");
        target.year_title = finder.castView(view, R.id.year_title, "field 'year_title'");
        view = finder.findRequiredView(source, R.id.all_month_book, "field 'all_month_book'");
        target.all_month_book = finder.castView(view, R.id.all_month_book, "field 'all_month_book'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
        view = finder.findRequiredView(source, R.id.book_photo, "field 'book_photo'");
        target.book_photo = finder.castView(view, R.id.book_photo, "field 'book_photo'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.read_time, "field 'read_time'");
        target.read_time = finder.castView(view, R.id.read_time, "field 'read_time'");
        view = finder.findRequiredView(source, R.id.list_line, "field 'list_line'");
        // list_line is declared as a plain View, so the found view is stored without a cast.
        target.list_line = view;
    }

    @Override
    public void unbind(T target) {
        // This must null exactly the fields assigned in bind, so that the holder keeps no
        // reference to the row's views.
        target.year_book_layout = null;
        target.year_title = null;
        target.all_month_book = null;
        target.content_layout = null;
        target.book_photo = null;
        target.title = null;
        target.author = null;
        target.read_time = null;
        target.list_line = null;
    }
}
