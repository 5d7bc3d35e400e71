/*
 * Lists the discussion essays attached to one chapter and lets the user open, like or comment on
 * them, or post a new one. The chapter comes from the fragment's arguments. Each refresh posts an
 * essay_list request, and the listener merges the response into listControl.listData before the
 * adapter is created or notified. Likes go through laudControl, whose success callback passes the
 * row to the adapter, and each write action runs only when ShowLoging() returns true.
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
import com.dalveria.allpeopleloke.adapter.ChapterDiscussNewAdapter;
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

public class DiscussFragment extends BaseJudgeLogingFragment implements ListListener,ChapterDiscussNewAdapter.ClickChapterDiscussListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.onclick_taolun)
    RelativeLayout onclick_taolun;//点击讨论

    private BaseListControl listControl;  //讨论
    private RequestDataControl dataControl;
    private AddLaudControl laudControl;
    private ChapterDiscussNewAdapter adapter;
    private ChapterModel model;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discuss;
    }

    @Override
    protected void initFragment(View view) {
        // Requires arguments holding a ChapterModel under model. Its id, title and chapter_bookid
        // feed both the list request and the new-discussion screen.
        model = (ChapterModel) getArguments().getSerializable("model");
        dataControl = new RequestDataControl(context, hitn_request);
        dataControl.setListener(requestListener);
        laudControl=new AddLaudControl(context,addLaudListener);
        listControl = new BaseListControl(context, this);
        listControl.setListView(show_list);
        listControl.listData = new ArrayList<>();
        onclick_taolun.setOnClickListener(this);
    }

    private void initAdapter() {
        if (adapter == null) {
            // Created once on the first successful load. The fragment is passed as the listener
            // for row, like and comment clicks.
            adapter = new ChapterDiscussNewAdapter(context, listControl.listData,this);
            show_list.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public void refureshInit() {
        super.refureshInit();
        refureshData();
    }

    @Override
    public void refureshData() {
        boolean isMore = listControl.listData.size() == 0;
        // This local model shadows the chapter field, which is why the chapter id is read through
        // this.model.
        RequestNoteModel model = new RequestNoteModel();
        model.initChapter(this.model.id, false, false);
        List<ReuestKeyValues> list = model.getValuePairs();
        list.add(new ReuestKeyValues("page", String.valueOf(listControl.page)));
        // The page size of 30 matches the check in isSucess: a page with 30 rows leaves more to
        // load, while fewer rows marks the end.
        list.add(new ReuestKeyValues("pagesize", "30"));
        // The essay_list tag must match the one the listener checks, or the response is ignored.
        dataControl.postData(list, "essay_list", "https://www.bookclub.example/api/Essay/essay_list", isMore, isMore, "努力加载中", "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.onclick_taolun://点击讨论
                // Opens the post screen for this chapter only when ShowLoging() returns true.
                if(ShowLoging()) SendSuiBiActivity.startSuiBi(context,new RequestEssayModel(this.model.title, this.model.chapter_bookid, this.model.id,"1"));
                break;
        }
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String info, String code) {
            if (code.equals("essay_list")) {
                listControl.refreshComplete();
                List<DiscussAndNoteModel> list = JsonAnalysisUtils.getInstance().getDiscussAndNoteModels(info);
                // Page 1 replaces the list; later pages append to it.
                if (listControl.page == 1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(list);
                // For example, 30 rows keeps loading enabled, while 7 rows sets no-data to true.
                listControl.setNoData(list.size()>=30?false:true);
                if (listControl.listData.size() == 0) {
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {
            if (code.equals("essay_list")) {
                // A failed request only stops the refresh indicator; rows already shown stay.
                listControl.refreshComplete();
            }
        }
    };
    @Override
    public void onDestroy() {
        // Releases the three controls created in initFragment.
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
        laudControl.onDestory();
    }
    AddLaudControl.AddLaudListener addLaudListener=new AddLaudControl.AddLaudListener() {
        @Override
        public void onAddSucess(int postion) {
            // postion is the row index passed to startAddLaud in clicZhan, so the like lands on
            // the row that was tapped.
            adapter.addClickLaud(postion,show_list.getRefreshableView());
        }
    };
    @Override
    public void clickItem(DiscussAndNoteModel been) {
        // Opens the detail screen for this essay, passing its id and author.
        PingLunDetailActivity.StartPingLunDetail(context,been.essay_id,"0",been.essay_user);  //查看评论详情页
    }

    @Override
    public void clicZhan(DiscussAndNoteModel been, int postion) {  //点赞
        // Likes are sent only when logged in. The row position is carried along for the success
        // callback.
        if (ShowLoging()) laudControl.startAddLaud(been.essay_id,been.essay_user,"0",postion);
    }

    @Override
    public void clickComment(DiscussAndNoteModel been) {  //评论
        // Opens the comment dialog for the essay only when ShowLoging() returns true.
        if(ShowLoging()) CommentDialog.StartComment(context,new RequestCommentModel(been.essay_id,been.essay_user,"0","0"));
    }
}
