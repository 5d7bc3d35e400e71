/*
 * Shows a recommendation page inside a swipe-to-refresh scroll view: an image slider of hot-speak
 * items, two horizontal lists of people, a horizontal row of books, a grid of book items and a
 * list of essays. initFragment sizes the lists from the screen width, wires the "more" links and
 * asks RequestRecommendControl for data. That controller answers through recommendRequestListener
 * with one callback per section, and each callback fills its view and scrolls back to the top. A
 * pull to refresh repeats the request through mainRefreshListener. Item taps open detail screens,
 * and a tap on a person first passes the login check.
 */
package com.dalveria.allpeopleloke.fragment.seek;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.EssayRecommendActivity;
import com.dalveria.allpeopleloke.activity.EssayRecommendDetailActivity;
import com.dalveria.allpeopleloke.activity.HotSpeakActivity;
import com.dalveria.allpeopleloke.activity.HotSpeakDetailActivity;
import com.dalveria.allpeopleloke.activity.MoreBookActivity;
import com.dalveria.allpeopleloke.activity.NearbyPeopleDetailActivity;
import com.dalveria.allpeopleloke.activity.RecommendPeopleListActivity;
import com.dalveria.allpeopleloke.adapter.BookItemAdapter;
import com.dalveria.allpeopleloke.adapter.EssayRecommendAdapter;
import com.dalveria.allpeopleloke.adapter.MainGridBookAdapter;
import com.dalveria.allpeopleloke.adapter.PeopleRecommendAdapter;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.control.MainPageRefresh;
import com.dalveria.allpeopleloke.control.RequestRecommendControl;
import com.dalveria.allpeopleloke.durection.BookItemGrideDurection;
import com.dalveria.allpeopleloke.fragment.BaseLogingFragment;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.EssayRecommendMode;
import com.dalveria.allpeopleloke.model.HotSpeakModel;
import com.dalveria.allpeopleloke.model.ShuYouQuanPeople;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.dalveria.allpeopleloke.view.HListSwipeRefreshLayout;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.view.NoListView;
import com.xj.frame.view.NoScrollGridView;
import com.xj.frame.widget.ADViewpager;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseLogingFragment implements ClickItemListener {
    /**
     * The bound fields are package-visible because the generated ViewBinder in this package
     * assigns them directly; making them private would break binding.
     */
    @Bind(R.id.layout_refresh)
    HListSwipeRefreshLayout layout_refresh;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.scroll_layout)
    ScrollView scroll_layout;
    @Bind(R.id.daren_more)
    TextView daren_more;
    @Bind(R.id.dare_list)
    RecyclerView dare_list;
    @Bind(R.id.shuyou_more)
    TextView shuyou_more;
    @Bind(R.id.shuyou_list)
    RecyclerView shuyou_list;
    @Bind(R.id.tui_jian_more)
    TextView tui_jian_more;
    @Bind(R.id.tui_jian_books)
    RecyclerView tui_jian_books;
    @Bind(R.id.wen_zhang_more)
    TextView wen_zhang_more;
    @Bind(R.id.wen_zhang_list)
    NoListView wen_zhang_list;
    @Bind(R.id.more_hot_speak)
    TextView more_hot_speak;
    @Bind(R.id.ad_view)
    ADViewpager ad_view;

    @Bind(R.id.fu_fei_more)
    TextView fu_fei_more;
    @Bind(R.id.fu_fei_class)
    NoScrollGridView fu_fei_class;


    /**
     * Half of getItemHeight(); it is only used to set the height of the recommended-book row.
     */
    private int imageWidth;
    private RequestRecommendControl recommendControl;
    private EssayRecommendAdapter essayRecommendAdapter;
    /**
     * The five list fields are never reassigned: the callbacks refill them in place with clear and
     * addAll, so adapters and click handlers built over them keep pointing at the same objects.
     */
    private List<EssayRecommendMode> essayRecommendList = new ArrayList<>();
    private List<HotSpeakModel> hotSpeakModels = new ArrayList<>();
    private List<ShuYouQuanPeople> darenModels = new ArrayList<>();
    private List<ShuYouQuanPeople> shuyouModels = new ArrayList<>();
    /**
     * Created in initFragment around layout_refresh, so the refresh view must already be bound by
     * then.
     */
    private MainPageRefresh mainPageRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initFragment(View view) {
        // Both helpers are built first because every later step either uses them or can lead to
        // their callbacks.
        mainPageRefresh = new MainPageRefresh(layout_refresh, mainRefreshListener);
        recommendControl = new RequestRecommendControl(context, hitn_request, recommendRequestListener);
        // Hidden until onItems makes it visible, so the page does not show half-empty before the
        // first book list arrives.
        layout_refresh.setVisibility(View.GONE);
        // Example: with ScreenWidth 1080 and px9_dp at 27px, getItemHeight is 1080-63-54 = 963, so
        // the book row is 481px tall.
        imageWidth = getItemHeight() / 2;
        int pading=DensityUtil.dip2px(context,10);
        tui_jian_books.getLayoutParams().height = imageWidth;
        tui_jian_books.addItemDecoration(new BookItemGrideDurection(pading, Integer.MAX_VALUE));
        // One row of people is a fifth of the width left after 60dp, plus 32dp. Example: at width
        // 1080 and density 3, (1080-180)/5 + 96 = 276px.
        int peopleHeight = (MyApp.ScreenWidth - DensityUtil.dip2px(context, 60)) / 5 + DensityUtil.dip2px(context, 32);
        dare_list.getLayoutParams().height = peopleHeight;
        dare_list.addItemDecoration(new BookItemGrideDurection(pading, Integer.MAX_VALUE));
        shuyou_list.getLayoutParams().height = peopleHeight;
        shuyou_list.addItemDecoration(new BookItemGrideDurection(pading, Integer.MAX_VALUE));
        // All six links go to this fragment's onClick, which picks the target by view id.
        daren_more.setOnClickListener(this);
        shuyou_more.setOnClickListener(this);
        tui_jian_more.setOnClickListener(this);
        fu_fei_more.setOnClickListener(this);
        wen_zhang_more.setOnClickListener(this);
        more_hot_speak.setOnClickListener(this);
        ad_view.getLayoutParams().height = StringUtils.getADHeight();
        // The initial load passes true, while the pull-to-refresh path passes false.
        recommendControl.getMainListRequest(true);
    }

    /**
     * The essay adapter is built once, on the first essay result, which is also when the list is
     * first made visible. Later results only notify, relying on essayRecommendList having been
     * refilled in place.
     */
    private void setEssayAdapter() {
        if (essayRecommendAdapter == null) {
            wen_zhang_list.setVisibility(View.VISIBLE);
            essayRecommendAdapter = new EssayRecommendAdapter(context, essayRecommendList, clickItemListener);
            wen_zhang_list.setAdapter(essayRecommendAdapter);
        } else {
            essayRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new adapter is set on each call. The fragment is passed as its ClickItemListener, so taps
     * reach clickItem at the end of this class.
     */
    private void setGridAdapter(NoScrollGridView gridView, List<BookItemMode> items) {
        MainGridBookAdapter adapter = new MainGridBookAdapter(context, items, this);
        gridView.setAdapter(adapter);
    }

    /**
     * Screen width minus 63 pixels and twice the px9_dp dimension, truncated to int. It is also
     * passed to BookItemAdapter as its item size.
     */
    private int getItemHeight() {
        return (int) (MyApp.ScreenWidth - 63 - getResources().getDimension(R.dimen.px9_dp) * 2);
    }

    MainPageRefresh.MainRefreshListener mainRefreshListener = new MainPageRefresh.MainRefreshListener() {
        @Override
        public void onRefresh() {
            recommendControl.getMainListRequest(false);
        }
    };

    BookItemAdapter.BookItemClick bookItemClick = new BookItemAdapter.BookItemClick() {
        @Override
        public void onItemClick(BookItemMode mode) {
            StartActivityUtils.startBookOrClassflyDetail(context, mode);
        }
    };

    PeopleRecommendAdapter.RecomendPeopleClick recomendPeopleClick = new PeopleRecommendAdapter.RecomendPeopleClick() {
        @Override
        public void onItemClick(ShuYouQuanPeople mode) {
            // ShowLoging gates the detail screen, so nothing opens unless that check returns true.
            if (ShowLoging()) {
                NearbyPeopleDetailActivity.startPeopleDetail(context, mode.getId());
            }
        }
    };
    ClickItemListener clickItemListener = new ClickItemListener() {
        @Override
        public void clickItem(Object index) {
            Log.e("TAG", "clickItem: >>>>>点击了");
            EssayRecommendDetailActivity.StartEssayRecommenf(context, (EssayRecommendMode) index);
        }
    };

    ClickItemListener hotSpeakListener = new ClickItemListener() {
        @Override
        public void clickItem(Object index) {
            // Here index is a position. It is valid because the slider's images and hotSpeakModels
            // are both built from the same models list in the same order.
            HotSpeakDetailActivity.StartHotSpeak(context, hotSpeakModels.get((int) index));
        }
    };


    RequestRecommendControl.RecommendRequestListener recommendRequestListener = new RequestRecommendControl.RecommendRequestListener() {
        @Override
        public void onEssay(List<EssayRecommendMode> been) {
            // The list is refilled before setEssayAdapter, because that method's notify path reads
            // the already-updated list.
            essayRecommendList.clear();
            essayRecommendList.addAll(been);
            setEssayAdapter();
            scroll_layout.fullScroll(ScrollView.FOCUS_UP);
        }

        @Override
        public void onRecommendPeoples(List<ShuYouQuanPeople> peopleList, String type) {
            // A null list is ignored, with no scroll and no visibility change. type must be
            // non-null, since equals is called on it.
            if (peopleList != null) {
                // Each call makes a new layout manager, because one manager cannot be attached to
                // two RecyclerViews.
                LinearLayoutManager mgr = new LinearLayoutManager(context);
                mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Only "daren" selects the first people list; any other type, such as a
                // misspelling, fills shuyou_list.
                if (type.equals("daren")) {
                    dare_list.setVisibility(View.VISIBLE);
                    darenModels.clear();
                    darenModels.addAll(peopleList);
                    dare_list.setLayoutManager(mgr);
                    PeopleRecommendAdapter adapter = new PeopleRecommendAdapter(context, darenModels,recomendPeopleClick );
                    dare_list.setAdapter(adapter);
                } else {
                    shuyou_list.setVisibility(View.VISIBLE);
                    shuyouModels.clear();
                    shuyouModels.addAll(peopleList);
                    shuyou_list.setLayoutManager(mgr);
                    PeopleRecommendAdapter adapter = new PeopleRecommendAdapter(context, shuyouModels, recomendPeopleClick);
                    shuyou_list.setAdapter(adapter);
                }
                scroll_layout.fullScroll(ScrollView.FOCUS_UP);
            }
        }

        @Override
        public void onHotSpeak(List<HotSpeakModel> models) {
            // Maps each model's photo to an image path in the same order, so slider position n
            // stays model n. models must be non-null for this loop.
            List<String> stringList = new ArrayList<>();
            for (HotSpeakModel model : models) {
                stringList.add(StringUtils.getImagepath(model.photo));
            }
            ad_view.setVisibility(View.VISIBLE);
            ad_view.setinitlize(stringList, true, hotSpeakListener);
            hotSpeakModels.clear();
            hotSpeakModels.addAll(models);
            scroll_layout.fullScroll(ScrollView.FOCUS_UP);
        }

        @Override
        public void onItems(List<BookItemMode> models, int types) {
            // Revealing the refresh layout here undoes the GONE set in initFragment. Either book
            // result is enough to show the page.
            layout_refresh.setVisibility(View.VISIBLE);
            // Type 0 fills the horizontal book row; any other value fills the fu_fei_class grid.
            if (types == 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tui_jian_books.setLayoutManager(layoutManager);
                BookItemAdapter adapter = new BookItemAdapter(context, models, bookItemClick, getItemHeight());
                tui_jian_books.setVisibility(View.VISIBLE);
                tui_jian_books.setAdapter(adapter);
                // The refresh spinner stops only on a type-0 result or on onFail; a grid-only
                // result leaves it running.
                layout_refresh.setRefreshing(false);
            } else {
                fu_fei_class.setVisibility(View.VISIBLE);
                setGridAdapter(fu_fei_class, models);
            }
            scroll_layout.fullScroll(ScrollView.FOCUS_UP);
        }

        // On failure, sections already filled stay as they are, and only the scroll position and
        // the spinner are reset.
        @Override
        public void onFail() {
            scroll_layout.fullScroll(ScrollView.FOCUS_UP);
            layout_refresh.setRefreshing(false);
        }
    };

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts only on the six link ids
        // and ignores the rest.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.daren_more:
                // The two people lists share one activity and are told apart by the title and by
                // the index, 0 here and 1 for the other list.
                RecommendPeopleListActivity.startRecommendPeopleList(context, "推荐达人", 0);
                break;
            case R.id.shuyou_more:
                RecommendPeopleListActivity.startRecommendPeopleList(context, "推荐书友", 1);
                break;
            case R.id.tui_jian_more:
                MoreBookActivity.StartMoreBook(context, new BookListRequestModel().setRecommend());
                break;
            case R.id.wen_zhang_more:
                startActivity(new Intent(context, EssayRecommendActivity.class));
                break;
            case R.id.more_hot_speak:
                startActivity(new Intent(context, HotSpeakActivity.class));
                break;
            case R.id.fu_fei_more:
                MoreBookActivity.StartMoreBook(context, new BookListRequestModel().setIsClassfly(null));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the controller is released on every destroy. It must not
        // be null, which holds once initFragment has run.
        recommendControl.onDestory();
    }


    @Override
    public void clickItem(Object index) {
        // Grid taps pass the BookItemMode itself; any other object here throws ClassCastException.
        BookItemMode mod = (BookItemMode) index;
        StartActivityUtils.startBookOrClassflyDetail(context,mod);
    }
}
