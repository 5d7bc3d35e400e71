/*
 * Shows a paged, pull-to-refresh list of recommended articles and opens a detail screen when one
 * is tapped. BaseListControl holds the list data and the current page. RequestDataControl posts
 * each page request and reports back through requestListener. refureshData asks for
 * listControl.page with 30 items, and the listener replaces the list on page 1 and appends on
 * later pages. The adapter is created once over listControl.listData and is only notified after
 * that.
 */
package com.dalveria.allpeopleloke.activity;

import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.EssayRecommendAdapter;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.model.EssayRecommendMode;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

public class EssayRecommendActivity extends UmTitleActivity implements ListListener,ClickItemListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    private EssayRecommendAdapter essayRecommendAdapter;
    private RequestDataControl dataControl;
    private BaseListControl listControl;
    @Override
    public int getLayoutId() {
        return R.layout.activity_essay_recommend;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("文章推荐");

        // Order matters here: listData must exist before refureshData reads its size and before
        // the adapter wraps it, and the listener must be set before the first post.
        listControl=new BaseListControl(this,this);
        listControl.setListView(show_list);
        dataControl=new RequestDataControl(this,hitn_request);
        listControl.listData=new ArrayList<>();
        dataControl.setListener(requestListener);
        setRequestDataControl(dataControl);
        setBaseListControl(listControl);
        refureshData();

    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }
    /**
     * Both callbacks ignore any flag other than "ArticleList", and for that flag they end the
     * refresh indicator whether the request succeeded or failed.
     */
    RequestDataControl.RequestListener requestListener=new RequestDataControl.RequestListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void isSucess(String result, String flag) {
            if(flag.equals("ArticleList")){
                listControl.refreshComplete();
                List<EssayRecommendMode> middles=JsonAnalysisUtils.getInstance().getEssayRecommendModes(result);
                if(listControl.page==1) {
                    listControl.listData.clear();
                }
                listControl.listData.addAll(middles);
                // Fewer than 30 items marks the last page. For example, 30 returned leaves more to
                // load, while 12 returned sets no-more-data.
                listControl.setNoData(middles.size()<30);
                // The empty hint appears only when the whole list is empty after merging, for
                // example when page 1 returns zero items.
                if(listControl.listData.size()==0){
                    listControl.nonContentLayout(hitn_request, "暂无数据");
                }
                initAdapter();
            }
        }

        @Override
        public void isFail(String flag) {
            if(flag.equals("ArticleList")){
                listControl.refreshComplete();
            }
        }
    };

    private void initAdapter() {
        // The adapter holds the same listData list that is cleared and filled in place, so after
        // the first response a notify is enough.
        if(essayRecommendAdapter==null){
            essayRecommendAdapter=new EssayRecommendAdapter(this,listControl.listData,this);
            show_list.setAdapter(essayRecommendAdapter);
        }else
            essayRecommendAdapter.notifyDataSetChanged();
    }


    @Override
    public void refureshData() {
        // isClick is true only while nothing is loaded yet, and it is passed to both boolean
        // options of postData, so the first load is sent differently from later refreshes and
        // pages.
        boolean isClick=listControl.listData.size()==0;
        List<ReuestKeyValues> valuePairs=new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("page",String.valueOf(listControl.page)));
        valuePairs.add(new ReuestKeyValues("pagesize","30"));
        dataControl.postData(valuePairs,"ArticleList", "https://www.bookclub.example/api/article/article_list",isClick,isClick,"努力加载中","");

    }

    @Override
    public void clickItem(Object o) {
        // The cast holds because listData only ever receives EssayRecommendMode items from
        // getEssayRecommendModes.
        EssayRecommendMode mode= (EssayRecommendMode) o;
        EssayRecommendDetailActivity.StartEssayRecommenf(this,mode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
    }
}
