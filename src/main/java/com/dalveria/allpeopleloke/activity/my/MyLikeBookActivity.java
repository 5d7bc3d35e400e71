/*
 * Shows the user's want-to-read books ("想读的书") as a pull-to-refresh list with a header and an
 * "添加书籍" (add book) entry kept as the last item. refureshData posts a load on every resume and
 * after each delete. requestListener rebuilds listControl.listData from the reply and passes it to
 * initAdapter, which splits it with ListGroupUtils, created with 3. The title image button toggles
 * a selection mode in which seeting_open is visible and the adapter tracks selected books. Delete
 * sends the selected ids, and its success path reloads the list and calls the toggle again.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.SearchActivity;
import com.dalveria.allpeopleloke.adapter.BookListStyleAdapter;
import com.dalveria.allpeopleloke.addview.BookListAddview;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.BookListStyeMode;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.ListGroupUtils;
import com.xj.frame.widget.AlphaTextview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyLikeBookActivity extends UmTitleActivity implements ListListener,ClickItemListener{

    @Bind(R.id.seeting_open)
    LinearLayout seeting_open;
    @Bind(R.id.delete)
    AlphaTextview delete;
    @Bind(R.id.cancle)
    AlphaTextview cancle;
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    private BaseListControl listControl;
    private RequestDataControl dataControl;
    /**
     * Created with 3 and used by initAdapter to turn the flat listData into the nested lists the
     * adapter takes.
     */
    private ListGroupUtils<BookListStyeMode> groupUtils;
    private BookListStyleAdapter adapter;
    private BookListAddview addView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_like_book;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("想读的书");
        titleView.setRightButtonImg(R.mipmap.setting_font);
        delete.setOnClickListener(this);
        cancle.setOnClickListener(this);
        dataControl=new RequestDataControl(this,hitn_request);
        dataControl.setListener(requestListener);
        listControl=new BaseListControl(this,this);
        listControl.setListView(show_list);
        setRequestDataControl(dataControl);
        setBaseListControl(listControl);
        groupUtils=new ListGroupUtils(3);
        // listData starts with only the add-book entry, so that entry is present before the first
        // load returns.
        listControl.listData=new ArrayList<>();
        // Id "-1" marks the add-book entry; clickItem checks for it.
        middleModel.id="-1";
        middleModel.name="添加书籍";
        listControl.listData.add(middleModel);
        addHeard();
    }

    /**
     * The first call creates the adapter and attaches it to the list. Later calls reuse it,
     * replacing its list contents with a fresh split of listData and notifying it.
     */
    private void initAdapter() {
        if( adapter==null){
            adapter=new BookListStyleAdapter(this, (List<List<BookItemMode>>) (List) groupUtils.getlistSpil(listControl.listData),this);
            adapter.setListView(show_list.getRefreshableView());
            show_list.setAdapter( adapter);
        }else{
            adapter.getList().clear();
            adapter.getList().addAll(groupUtils.getlistSpil(listControl.listData));
            adapter.notifyDataSetChanged();
        }
    }

    private void addHeard() {
        ListView lv=show_list.getRefreshableView();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
        addView=new BookListAddview(this);
        // The header starts with counts of "0"; requestListener sets the collect count from each
        // load.
        addView.setInit("", "想读的书", UserInfomation.getInstance().getInformation().nickName,"0","0");
        addView.setLayoutParams(layoutParams);
        lv.addHeaderView(addView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.cancle:
                onClickTitleRightImg();
                break;
            case R.id.delete:
                StringBuilder builder=new StringBuilder();
                Map<String,Integer> maps=adapter.getSelectMap();
                // An empty selection map means nothing was picked, so no request is sent.
                if (maps.size()==0){
                    showToast("请选择书籍");
                    return;
                }
                boolean first=true;
                // The map's keys are sent as book ids, joined with commas: keys "12" and "34"
                // become "12,34". The first flag keeps a comma from leading the string.
                for (Map.Entry<String, Integer> entry:maps.entrySet()){
                    if (!first){
                        builder.append(",");
                    }
                    builder.append(entry.getKey());
                    first=false;
                }
                deleteBooks(builder.toString());
                break;
        }
    }


    /**
     * Sends the comma-joined ids with type "0"; the reply reaches requestListener under the
     * del_default_book code.
     */
    private void deleteBooks(String ids){
        List<ReuestKeyValues> valuePairs=new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        valuePairs.add(new ReuestKeyValues("book_id",ids));
        valuePairs.add(new ReuestKeyValues("type","0"));
        dataControl.postData(valuePairs,"del_default_book", "https://www.app.example/api/Booklist/del_default_book",false,false,"努力加载中","");
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {
        // 列表尚未加载时没有可选择的书籍
        if (adapter==null){
            return;
        }
        // show is true when the panel is currently hidden, so each call flips the panel and the
        // adapter's selection mode together.
        boolean show=seeting_open.getVisibility()!=View.VISIBLE;
        seeting_open.setVisibility(show?View.VISIBLE:View.GONE);
        adapter.setSelect(show);
    }

    /**
     * One shared add-book entry. Each load removes and re-adds this same object, so it stays last.
     */
    private BookItemMode middleModel=new BookItemMode();
    @Override
    public void clickItem(Object index) {
        BookItemMode mode= (BookItemMode) index;
        // The add-book entry opens search with addType 1; any other book opens its detail screen.
        if (mode.id.equals("-1")){
            BookListRequestModel model=new BookListRequestModel();
            model.addType=1;
            SearchActivity.StartSearchActivity(this,model);
        }else{
            StartActivityUtils.startBookOrClassflyDetail(this,mode);
        }
    }


    RequestDataControl.RequestListener requestListener=new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            if (code.equals("booklist_book")){
                listControl.refreshComplete();
                JSONObject object = JSON.parseObject(result);
                JSONObject data=object.getJSONObject("data");
                String count_collect=data.getString("count_collect");
                addView.setCollectNumber(count_collect);
                List<BookItemMode> middles= JsonAnalysisUtils.getInstance().getBookItems(data.getJSONArray("books"));
                // Page 1 replaces the list. Later pages first drop the last element, which is the
                // add-book entry appended by the previous load, so after the new books and the
                // entry are appended it appears once and last. Example: [A, B, add] plus page [C]
                // becomes [A, B, C, add].
                if (listControl.page==1){
                    listControl.listData.clear();
                }else{
                    if (listControl.listData.size()>0){
                        listControl.listData.remove(listControl.listData.size()-1);
                    }
                }
                listControl.listData.addAll(middles);
                listControl.listData.add(middleModel);
                // Passes true to setNoData when this reply held fewer than 1000 books, and false
                // at 1000 or more.
                listControl.setNoData(middles.size()>=1000?false:true);
                if (listControl.listData.size()==0){
                    listControl.nonContentLayout(hitn_request,"暂无数据");
                }
                initAdapter();
            }else if (code.equals("del_default_book")){
                // Reloads the list, then calls the toggle once more, which hides the panel and
                // turns off adapter selection when selection mode was on.
                refureshData();
                onClickTitleRightImg();
            }
        }

        @Override
        public void isFail(String code) {
            // Only a failed list load needs the refresh indicator stopped; a failed delete leaves
            // the screen as it is.
            if (code.equals("booklist_book")){
                listControl.refreshComplete();
            }
        }
    };



    @Override
    public void refureshData() {
        List<ReuestKeyValues> valuePairs=new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id",UserInfomation.getInstance().getInformation().userId));
        valuePairs.add(new ReuestKeyValues("default_type","0"));
        dataControl.postData( valuePairs,"booklist_book", "https://www.app.example/api/booklist/booklist_default",false,false,"努力加载中","");
    }

    @Override
    protected void onResume() {
        // Loads on every resume, including the first, since initActivity does not request data
        // itself.
        super.onResume();
        refureshData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the selection panel if it is open and consumes the key; otherwise
        // normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean show=seeting_open.getVisibility()!=View.VISIBLE;
            if (!show){
                seeting_open.setVisibility(show?View.VISIBLE:View.GONE);
                adapter.setSelect(show);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
    }
}
