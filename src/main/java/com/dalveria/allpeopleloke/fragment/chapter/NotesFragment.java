/*
 * Shows a paged, pull-to-refresh list of essays for one chapter and lets the user open one, laud
 * it, comment on it, or write a new one. initFragment reads the ChapterModel from the arguments
 * and builds the request, laud and list helpers, so it must run before any refresh. refureshData
 * posts a request marked "essay_list", and requestListener merges the reply into
 * listControl.listData and then creates or refreshes the adapter. The write button, clicZhan and
 * clickComment first check ShowLoging, and a successful laud comes back to the adapter as a row
 * position.
 */
package com.dalveria.allpeopleloke.fragment.chapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.BaseJudgeLogingFragment;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.shuyouquan.PingLunDetailActivity;
import com.dalveria.allpeopleloke.activity.shuyouquan.SendSuiBiActivity;
import com.dalveria.allpeopleloke.adapter.ChapterNotesAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.control.request.AddLaudControl;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.DiscussAndNoteModel;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.dalveria.allpeopleloke.model.request.RequestEssayModel;
import com.dalveria.allpeopleloke.model.request.RequestNoteModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：笔记的fragment
 */
public class NotesFragment extends BaseJudgeLogingFragment implements ListListener, ChapterNotesAdapter.ClickChapterNotesListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.onclick_taolun)
    RelativeLayout onclick_taolun;
    private BaseListControl listControl;
    private RequestDataControl dataControl;
    private AddLaudControl laudControl;
    private ChapterNotesAdapter adapter;
    private ChapterModel model;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notes;
    }

    @Override
    protected void initFragment(View view) {
        // The fragment must be created with arguments that hold a ChapterModel under "model". Its
        // id, title and chapter_bookid feed the request and the write button, and without
        // arguments this line throws.
        model = (ChapterModel) getArguments().getSerializable("model");
        dataControl = new RequestDataControl(context, hitn_request);
        dataControl.setListener(requestListener);
        laudControl = new AddLaudControl(context, addLaudListener);
        listControl = new BaseListControl(context, this);
        listControl.setListView(show_list);
        // The list starts empty, so the first refureshData asks for the loading hint.
        listControl.listData = new ArrayList<DiscussAndNoteModel>();
        // Clicks reach the onClick override below, which passes them to super before handling this
        // id.
        onclick_taolun.setOnClickListener(this);
    }

    /**
     * The adapter is built once over listControl.listData itself, so the listener only mutates
     * that list and calls notifyDataSetChanged on later replies.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new ChapterNotesAdapter(context, listControl.listData, this);
            show_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refureshInit() {
        super.refureshInit();
        refureshData();
    }

    @Override
    public void refureshData() {
        // The loading hint is requested only when nothing is shown yet: on first load the size is
        // 0 and this gives true, while a refresh with rows already present gives false.
        boolean show_loading = listControl.listData.size() == 0 ? true : false;
        RequestNoteModel model = new RequestNoteModel();
        model.initChapter(this.model.id, false, true);
        List<ReuestKeyValues> kv = model.getValuePairs();
        // The page number comes from listControl, and the pagesize of 30 is the same figure
        // isSucess uses to decide whether more pages exist.
        kv.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
        kv.add(new ReuestKeyValues("pagesize", "30"));
        // The mark "essay_list" is what both listener methods test, so replies carrying any other
        // mark are ignored by this fragment.
        dataControl.postData(kv, "essay_list", "https://api.example/api/Essay/essay_list", show_loading, show_loading, "努力加载中", "");
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String mark) {
            if (mark.equals("essay_list")) {
                listControl.refreshComplete();
                List<DiscussAndNoteModel> models = JsonAnalysisUtils.getInstance().getDiscussAndNoteModels(result);
                // On page 1 the old rows are dropped before appending, so a refresh replaces the
                // list while later pages extend it.
                if (listControl.page == 1)
                    listControl.listData.clear();
                listControl.listData.addAll(models);
                // A reply shorter than a full page marks the end: 12 items gives setNoData(true),
                // and exactly 30 gives false, so another page can still be loaded.
                listControl.setNoData(models.size() >= 30 ? false : true);
                // The empty layout depends on the merged list, so an empty later page does not
                // hide rows that are already loaded.
                if (listControl.listData.size() == 0)
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                initAdapter();
            }
        }

        @Override
        public void isFail(String mark) {
            if (mark.equals("essay_list")) {
                // On failure only the refresh state is ended; listData and the adapter keep what
                // they had.
                listControl.refreshComplete();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the three helpers created in initFragment.
        listControl.onDestory();
        dataControl.onDestory();
        laudControl.onDestory();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.onclick_taolun:
                if (ShowLoging()) {
                    // The new essay is tied to this chapter through its title, chapter_bookid and
                    // id, taken from the ChapterModel read in initFragment.
                    SendSuiBiActivity.startSuiBi(context, new RequestEssayModel(this.model.title, this.model.chapter_bookid, this.model.id, "0"));
                }

                break;
        }
    }

    @Override
    public void clickItem(DiscussAndNoteModel model) {
        PingLunDetailActivity.StartPingLunDetail(context, model.essay_id, "1", model.essay_user);
    }

    @Override
    public void clicZhan(DiscussAndNoteModel model, int position) {
        if (ShowLoging()) {
            // The row position travels with the request and comes back in onAddSucess, so the
            // matching row can be updated.
            laudControl.startAddLaud(model.essay_id, model.essay_user, "1", position);
        }
    }

    @Override
    public void clickComment(DiscussAndNoteModel model) {
        if (ShowLoging()) {
            CommentDialog.StartComment(context, new RequestCommentModel(model.essay_id, model.essay_user, "0", "1"));
        }
    }

    AddLaudControl.AddLaudListener addLaudListener = new AddLaudControl.AddLaudListener() {
        @Override
        public void onAddSucess(int position) {
            // The adapter receives the inner ListView from getRefreshableView so it can update the
            // row at that position in place.
            adapter.addClickLaud(position, show_list.getRefreshableView());
        }
    };
}
