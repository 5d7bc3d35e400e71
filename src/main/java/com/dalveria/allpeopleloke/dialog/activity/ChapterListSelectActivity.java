/*
 * Shows a bottom sheet of a book's chapters, with actions to write a note on or share the current
 * chapter. startSelectChapter serializes the chapter list, the current chapter and the book into
 * the intent and starts this activity for a result. initActivity reads them back, sizes the window
 * and builds the adapter. Picking a chapter opens it in ChapterDetailActivity and returns
 * RESULT_OK to the caller. The note and share actions run only when ShowLoging() returns true.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.BaseJudgeLogingActivity;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.ChapterDetailActivity;
import com.dalveria.allpeopleloke.activity.shuyouquan.SendSuiBiActivity;
import com.dalveria.allpeopleloke.adapter.ChapterList;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.request.RequestEssayModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.widget.AlphaTextview;
import com.xj.triplesdklibs.ShareModel;

import java.io.Serializable;
import java.util.List;

public class ChapterListSelectActivity extends BaseJudgeLogingActivity {
    @Bind(R.id.item_layout)
    LinearLayout item_layout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.chapter_list)
    AlphaTextview chapter_list;
    @Bind(R.id.note)
    AlphaTextview note;
    @Bind(R.id.share)
    AlphaTextview share;

    private List<ChapterModel> listData;
    private ChapterList chapter;
    private BookItemMode itemMode;
    private ChapterModel model;

    /**
     * listData is cast to Serializable, so the caller must pass a List that implements it or the
     * cast throws; request code 10 identifies this request in the caller's onActivityResult.
     */
    public static void startSelectChapter(Activity context, List<ChapterModel> listData, ChapterModel model, BookItemMode itemMode) {
        if (context == null || context.getPackageName() == null) {
            return;
        }
        Intent intent = new Intent(context, ChapterListSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("listData", (Serializable) listData);
        bundle.putSerializable("model", model);
        bundle.putSerializable("itemMode", itemMode);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_list_select;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same three keys as in startSelectChapter are saved, so the values read in
        // initActivity are still there after the activity is recreated.
        outState.putSerializable("listData", (Serializable) listData);
        outState.putSerializable("model", model);
        outState.putSerializable("itemMode", itemMode);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The container takes 60% of the screen height, truncated to an int; a 1920-pixel screen
        // gives 1152.
        item_layout.getLayoutParams().height = (int) (MyApp.ScreenHeight * 0.6);
        listData = (List<ChapterModel>) getBundle(savedInstanceState).getSerializable("listData");
        model = (ChapterModel) getBundle(savedInstanceState).getSerializable("model");
        itemMode = (BookItemMode) getBundle(savedInstanceState).getSerializable("itemMode");
        // itemMode is dereferenced here, so the caller must supply a non-null book.
        title.setText(TimeUtils.getTimeString(itemMode.books_lastrefresh));
        chapter_list.setOnClickListener(this);
        note.setOnClickListener(this);
        share.setOnClickListener(this);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is built and attached only once; later calls just refresh it, so it keeps
        // the listData and model it was given on the first call.
        if (chapter == null) {
            chapter = new ChapterList(this, listData, new ClickItemListener() {
                @Override
                public void clickItem(Object index) {
                    // The tapped item arrives as an Object and is cast to ChapterModel; RESULT_OK
                    // is set before finish, so the caller that used request code 10 receives a
                    // success result.
                    ChapterDetailActivity.startLoke(ChapterListSelectActivity.this, itemMode, (ChapterModel) index, itemMode.id);
                    setResult(RESULT_OK);
                    finish();
                }
            });
            chapter.setModel(model);
            listView.setAdapter(chapter);
        } else {
            chapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chapter_list:
                finish();
                break;
            case R.id.note:
                if (ShowLoging()) {
                    SendSuiBiActivity.startSuiBi(this, new RequestEssayModel(model.title, model.chapter_bookid, model.id, "0"));
                    finish();
                }
                break;
            case R.id.share:
                // Sharing also requires a current chapter; the activity finishes whether or not
                // the share screen was opened.
                if (ShowLoging() && model != null) {
                    String path = StringUtils.getImagepath(model.chapter_cover);
                    ShareDialogActivity.StartShare(this, new ShareModel(Connector.getInstance().getShareBookUrl(model.id, itemMode.id), model.title, model.chapter_describe, path));
                }
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected String[] getFlags() {
        return new String[0];
    }
}
