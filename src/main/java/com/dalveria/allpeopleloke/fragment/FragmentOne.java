/*
 * Drives a book home screen made of an ad carousel, a horizontal book strip and three book grids,
 * all filled by a request controller and refreshed by pull-down. initFragment wires the views,
 * sizes the strip and the carousel, and starts the first request. The controller then calls back
 * into mainRequestListener, through onAdback for ads and through onItems once per section type.
 * Pull-to-refresh goes through mainRefreshListener back to requestData. Ad taps are resolved
 * against ADModels, which onAdback refills, and every book tap, whether from the strip or a grid,
 * ends in the same detail launcher.
 */
package com.dalveria.allpeopleloke.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.MoreBookActivity;
import com.dalveria.allpeopleloke.activity.SearchActivity;
import com.dalveria.allpeopleloke.adapter.BookItemAdapter;
import com.dalveria.allpeopleloke.adapter.MainGridBookAdapter;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.control.MainPageRefresh;
import com.dalveria.allpeopleloke.control.MainRequestControl;
import com.dalveria.allpeopleloke.durection.BookItemGrideDurection;
import com.dalveria.allpeopleloke.model.ADPhotoModel;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.dalveria.allpeopleloke.view.HListSwipeRefreshLayout;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.view.NoScrollGridView;
import com.xj.frame.widget.ADViewpager;
import com.xj.tenctx5.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 书客
 */
public class FragmentOne extends BaseFragment implements ClickItemListener{
    @Bind(R.id.layout_refresh)
    HListSwipeRefreshLayout layout_refresh;//刷新
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;//异常
    @Bind(R.id.search_click)
    RelativeLayout search_click;//搜索
    @Bind(R.id.ad_view)
    ADViewpager ad_view;//广告
    @Bind(R.id.zhong_ken_shuji)
    RecyclerView zhong_ken_shuji;//重刊，实用
    @Bind(R.id.bidu)
    TextView bidu;//必读
    @Bind(R.id.tui_jian_more)//推荐更多
            TextView tui_jian_more;
    @Bind(R.id.tui_jian)
    NoScrollGridView tui_jian;
    @Bind(R.id.bi_du)
    NoScrollGridView bi_du;
    @Bind(R.id.fu_fei_more)
    TextView fu_fei_more;//付费更多
    @Bind(R.id.fu_fei_class)
    NoScrollGridView fu_fei_class;
    private MainPageRefresh mainPageRefresh;
    /**
     * Holds the ads of the latest onAdback so that a carousel tap can map its position back to a
     * model. It is created in the constructor, so it is never null.
     */
    private List<ADPhotoModel> ADModels ;
    private MainRequestControl mainRequestControl;
    /**
     * Strip height in pixels, half of getItemHeight(), set once in initFragment.
     */
    private int imageWidth;
    public FragmentOne() {
        ADModels =new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void initFragment(View view) {
        // The listener fields passed here are instance initializers, so they already exist when
        // initFragment runs.
        mainPageRefresh = new MainPageRefresh(layout_refresh,mainRefreshListener);
        mainRequestControl = new MainRequestControl(context,hitn_request,mainRequestListener);
        search_click.setOnClickListener(this);
        imageWidth = getItemHeight()/2;//获取图片的宽度
        // Overwrites the strip's layout height directly. For example, with a getItemHeight() of
        // 963 px the strip is 481 px high, because of integer division.
        zhong_ken_shuji.getLayoutParams().height = imageWidth;//设置图片的高度
        zhong_ken_shuji.addItemDecoration(new BookItemGrideDurection(21,Integer.MAX_VALUE));
        bidu.setOnClickListener(this);
        tui_jian_more.setOnClickListener(this);
        fu_fei_more.setOnClickListener(this);
        //设置广告大小
        ad_view.getLayoutParams().height = StringUtils.getADHeight();
        requestData();
    }
    /**
     * 获取数据
     */
    private void requestData() {
        // Passes true only while the refresh layout is still hidden, which lasts until the first
        // onAdback makes it visible. Later pull-to-refresh calls pass false.
        mainRequestControl.addADPhoto(layout_refresh.getVisibility()!=View.VISIBLE);//开始请求网络
    }

    /**
     * 网络返回监听
     */
    MainRequestControl.MainRequestListener mainRequestListener =new MainRequestControl.MainRequestListener() {
        @Override
        public void onAdback(List<ADPhotoModel> models) {
            layout_refresh.setVisibility(View.VISIBLE);
            // Replaces rather than appends, so ADModels stays index-aligned with slist, the image
            // list handed to the carousel.
            ADModels.clear();
            ADModels.addAll(models);
            List<String> slist = new ArrayList<>();
            for (ADPhotoModel model : models) {
                slist.add(StringUtils.getImagepath(model.filePath));
            }
            ad_view.setinitlize(slist, true, new ClickItemListener() {
                @Override
                public void clickItem(Object index) {
                    int position = (int) index;
                    // Ignores positions past the current ad list. The browser opens only for a
                    // non-empty URL that passes the http check; any other tap does nothing.
                    if (position < ADModels.size()) {//如果广告地址
                        String url = ADModels.get(position).carousel_url;
                        if (!StringUtils.isNull(url) && (StringUtils.isHttp(url)))//如果不为空的话
                            BrowserActivity.startBrowser(context, url, "推广");
                    }
                }
            });
            layout_refresh.setRefreshing(false);
        }

        @Override
        public void onItems(List<BookItemMode> models, int type) {
            // Each call builds a fresh adapter for one section. Type 0 goes to the horizontal
            // strip, 1 to bi_du, 2 to tui_jian and 3 to fu_fei_class; any other type is ignored.
            switch (type){
                case 0://重刊实用
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    zhong_ken_shuji.setLayoutManager(layoutManager);
                    // The adapter gets the full getItemHeight(), while the strip itself was set to
                    // half of that value in initFragment.
                    BookItemAdapter adapter = new BookItemAdapter(context, models, bookItemClick,getItemHeight());
                    zhong_ken_shuji.setAdapter(adapter);
                    break;
                case 2://推荐
                    setGridAdapter(tui_jian,models);
                    break;
                case 1:
                    setGridAdapter(bi_du,models);
                    break;
                case 3:
                    setGridAdapter(fu_fei_class,models);
                    break;
            }
        }

        @Override
        public void onFail() {//失败
            // Only stops the spinner; the ads and grids already shown stay as they were.
            layout_refresh.setRefreshing(false);
        }
    };
    private void setGridAdapter(NoScrollGridView view, List<BookItemMode> models) {
        // Passes this as the click listener, so grid taps land in clickItem below, which expects a
        // BookItemMode.
        MainGridBookAdapter mainGridBookAdapter = new MainGridBookAdapter(context,models,this);
        view.setAdapter(mainGridBookAdapter);
    }

    /**
     * 数据刷新
     */
    MainPageRefresh.MainRefreshListener mainRefreshListener = new MainPageRefresh.MainRefreshListener() {
        @Override
        public void onRefresh() {
            requestData();
        }
    };

    /**
     * 是书客，实用点击item事件
     */
    BookItemAdapter.BookItemClick bookItemClick = new BookItemAdapter.BookItemClick() {
        @Override
        public void onItemClick(BookItemMode mode) {//item点击事件,或者书籍详情，或者付费详情
            StartActivityUtils.startBookOrClassflyDetail(context,mode);
        }
    };

    /**
     * 获取ItemHeight高
     */
    private int getItemHeight() {
        // Screen width minus 63, minus the px9_dp dimension twice. For example, a 1080 px screen
        // with px9_dp at 27 px gives 1080 - 63 - 54 = 963.
        return (int) (DensityUtil.getScreenW(context) -63 -getResources().getDimension(R.dimen.px9_dp)*2);
    }

    @Override
    public void onClick(View v) {
        // Calls the base class first, then routes by view id. The bidu TextView opens the
        // must-read list; the bi_du grid is not handled here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.search_click://搜索
                SearchActivity.StartSearchActivity(context,new BookListRequestModel());
                break;
            case R.id.tui_jian_more://推荐更多实用类的书
                MoreBookActivity.StartMoreBook(context,new BookListRequestModel().setRecommend());
                break;
            case R.id.bidu://必读
                MoreBookActivity.StartMoreBook(context,new BookListRequestModel().setBidu());
                break;
            case R.id.fu_fei_more://付费更多
                MoreBookActivity.StartMoreBook(context,new BookListRequestModel().setIsClassfly(null));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request controller after the base teardown.
        mainRequestControl.onDestory();
    }

    //推广必读等gridview item click
    @Override
    public void clickItem(Object index) {
        // The cast fails if a grid adapter hands over anything other than a BookItemMode.
        BookItemMode been = (BookItemMode) index;
        StartActivityUtils.startBookOrClassflyDetail(context,been);
    }
}
