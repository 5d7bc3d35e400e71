/*
 * Lists a book's chapters in a pull-to-refresh list and, when the book has an enabled video, adds
 * a video player below them. The BookItemMode from the arguments supplies the book id for
 * RequestChapterControl. Its onChapterList callback fills the list held by BaseListControl, builds
 * or refreshes the ChapterList adapter, and tells the host whether the batch holds links. Tapping
 * a chapter opens ChapterDetailActivity, and the shared NiceVideoPlayerManager player is suspended
 * on pause and released when the view is destroyed.
 */
package com.dalveria.allpeopleloke.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltetix.video.view.NiceVideoPlayer;
import com.taltetix.video.view.NiceVideoPlayerManager;
import com.taltetix.video.view.VideoHelp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.ChapterDetailActivity;
import com.dalveria.allpeopleloke.adapter.ChapterList;
import com.dalveria.allpeopleloke.control.request.RequestChapterControl;
import com.dalveria.allpeopleloke.lokeListener.FragmentDateLiatener;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AllPeopleLokeList extends BaseFragment implements ListListener, RequestChapterControl.ChapterListener{

    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;

    RequestChapterControl chapterControl;
    private BaseListControl listControl;

    private BookItemMode model;
    private ChapterList chapter;
    private NiceVideoPlayer niceVideoPlayer;


    private FragmentDateLiatener liatener = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allpeopleloke_list;
    }

    /**
     * Casts the host to FragmentDateLiatener. A host that does not implement it leaves liatener
     * null, and onChapterList then skips the callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            liatener = (FragmentDateLiatener)context;
        }catch (Exception e){

        }
    }

    @Override
    protected void initFragment(View view) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            model = (BookItemMode) bundle.getSerializable("model");
        }

        // listData must exist before refureshData runs, because refureshData reads its size to
        // decide on a full refresh.
        listControl = new BaseListControl(context, this);
        listControl.setListView(show_list);
        listControl.listData = new ArrayList<>();
        chapterControl = new RequestChapterControl(context,hitn_request,this);
        refureshData();

    }

    public List<ChapterModel> getAllList(){
        return listControl.listData;
    }

    private void initAdapter() {
        // The adapter is created and attached only once. Later loads just notify it, since it
        // holds the same listData list.
        if(chapter == null){
            chapter = new ChapterList(context, listControl.listData, new ClickItemListener() {
                @Override
                public void clickItem(Object item) {
                    ChapterModel chapterModel = (ChapterModel) item;
                    ChapterDetailActivity.startLoke(context,model,chapterModel,model.id);
                }
            });
            show_list.setAdapter(chapter);
        }else {
            chapter.notifyDataSetChanged();
        }

    }

    private void addFoot(){
        // The footer is added only when the book has a video URL, video is not switched off with
        // "0", no player exists yet and chapters are loaded. Because of the player check, repeated
        // loads add a single footer.
        if(!StringUtils.isNull(model.books_videourl) && !model.books_video_open.equals("0") && niceVideoPlayer == null && listControl.listData.size() != 0){
            ListView lv = show_list.getRefreshableView();
            View view = LayoutInflater.from(context).inflate(R.layout.video_paly_layout,null);
            niceVideoPlayer = (NiceVideoPlayer) view.findViewById(R.id.nice_video_player);
            lv.addFooterView(view);
            VideoHelp.getHelp().params(niceVideoPlayer,context,model.name, StringUtils.getImagepath(model.books_videourl),StringUtils.getImagepath(model.books_videocover),null);
        }
    }

    /**
     * A full refresh is requested only while nothing is loaded. For example, a first load with 0
     * items passes true, and a later load with 20 items passes false.
     */
    @Override
    public void refureshData() {
        boolean isRefureh = listControl.listData.size() == 0 ? true : false;
        chapterControl.getChapter(isRefureh,listControl.page,model.id);
    }

    @Override
    public void onChapterList(List<ChapterModel> list) {
        listControl.refreshComplete();
        if(listControl.page == 1){
            listControl.listData.clear();
        }
        listControl.listData.addAll(list);
        // setNoData gets true unless this batch holds more than 1000 chapters; for example, a
        // batch of 25 chapters gives true.
        listControl.setNoData(list.size() > 1000 ? false : true);
        if(listControl.listData.size() ==0){
            listControl.nonContentLayout(hitn_request,"暂无数据");
        }
        initAdapter();
        addFoot();
        // The flag is computed from this batch only, not from the whole accumulated list.
        if(liatener!=null)
            liatener.onNoVideoData(ModelUtils.isHaveHttp(list));
    }

    @Override
    public void onBookDetail(BookItemMode mode) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chapterControl.onDestory();
        listControl.onDestory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    /**
     * Passes the back press to the player manager first. The method returns nothing, so a host
     * cannot tell from it whether the press was consumed.
     */
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
    }
}
