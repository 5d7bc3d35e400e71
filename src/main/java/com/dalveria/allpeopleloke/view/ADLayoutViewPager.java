package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.AdAdapter.AdLayoutViewPagerAdapter;
import com.dalveria.allpeopleloke.model.OfflineMoveMainModel;
import com.xj.frame.APP;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.utils.TimerUtils;

import java.util.List;

/**
 * 程序：allpeopleloke 【轮播条】关注分会的布局 包含一个Banner、一个掂点
 **/
public class ADLayoutViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener, TimerUtils.TimeListener {
    /**
     * Indicator sizes scale with screen width. At ScreenWidth 1080 a point is 24px with 24px gaps,
     * a step of 48px per page.
     */
    private ViewPager pager_pager;// 广告滚动条
    private AdLayoutViewPagerAdapter mAdapter;
    private int InPosition;//滚动的条目数量
    private RelativeLayout linear_layout;
    private ImageView pointImage;//点
    private List<OfflineMoveMainModel> list;
    private boolean IsPlay = true;
    private TimerUtils timerUtils;
    private Context context;
    private int time = 7;
    private int pointSize = APP.ScreenWidth / 45;//点大小
    private int pointDistance = APP.ScreenWidth / 45;
    private int maxSize = 0;

    public ADLayoutViewPager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ADLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 注入参数
     */
    public void setinitlize(List<OfflineMoveMainModel> list, boolean isChange, ClickItemListener listener) {
        this.list = list;
        IsPlay = isChange;
        mAdapter = new AdLayoutViewPagerAdapter(list, context, listener);
        pager_pager.setAdapter(mAdapter);
        initIndicator();
    }


    /**
     * 开始滚动
     */
    private void startAd() {
        if (timerUtils == null) {
            timerUtils = new TimerUtils(TimerUtils.TimerE.DOWN, time, 0, this);
        }
        timerUtils.setStartTime(time);
        timerUtils.startTimer();
    }


    /**
     * Ticks are ignored; only the end of the countdown advances the page.
     */
    @Override
    public void cuttentTime(int time) {

    }

    /**
     * Advances one page and wraps to 0 after the last, e.g. with 3 pages index 3 becomes 0. It
     * then starts the next countdown.
     */
    @Override
    public void TimeEnd() {
        int index = pager_pager.getCurrentItem() + 1;
        if (index >= list.size()) {
            index = 0;
        }
        pager_pager.setCurrentItem(index, true);
        startAd();
    }

    /**
     * 初始化
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.inclue_layout_viewpager,
                this);
        pager_pager = (ViewPager) view
                .findViewById(R.id.pager_pager);
        linear_layout = (RelativeLayout) view.findViewById(R.id.linear_layout);
        pager_pager.setOnPageChangeListener(this);
    }


    /**
     * 小圆点显示
     */
    private void initIndicator() {
        linear_layout.removeAllViews();
        // pointImage is cleared so createPoint adds a fresh highlight after the gray points,
        // drawing it on top.
        pointImage = null;
        InPosition = list.size();
        maxSize = (pointSize + pointDistance) * list.size() - pointDistance;//集合长度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear_layout.getLayoutParams();
        params.width = maxSize;
        linear_layout.setLayoutParams(params);
        for (int i = 0; i < InPosition; i++) {
            ImageView imgView = new ImageView(context);
            RelativeLayout.LayoutParams params_linear = new RelativeLayout.LayoutParams(
                    pointSize, pointSize);
            int maleft = (pointSize + pointDistance) * i;// 圆点间距
            params_linear.setMargins(maleft, 0, 0, 0);
            imgView.setLayoutParams(params_linear);
            imgView.setBackgroundResource(R.drawable.ad_no_select);
            linear_layout.addView(imgView);
        }
        createPoint();
        // Auto-play runs only when enabled and there is more than one page.
        if (IsPlay && InPosition > 1) {
            startAd();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each manual scroll resets the countdown, so auto-advance waits a full period after the
        // user stops.
        if (timerUtils != null) {
            timerUtils.setStartTime(time);
        }
        int pointGap = pointSize + pointDistance;
        if (positionOffset > 0) {
            // The highlight follows the finger, e.g. position 1 at offset 0.5 gives 48 + 24 = 72.
            int leftMargin = (int) (position % list.size() * pointGap + positionOffset * pointGap);// 让小点的增长随手指移动而增长、缩减
            moveto(leftMargin);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling goes idle (state 0), the highlight snaps to the current page's point.
        if (state == 0) {
            int pointGap = pointSize + pointDistance;
            moveto(pager_pager.getCurrentItem() % list.size() * pointGap);
        }
    }

    /**
     * 过渡
     */
    private void moveto(int x) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointImage.getLayoutParams();
        layoutParams.leftMargin = x;
        pointImage.setLayoutParams(layoutParams);
    }


    private void createPoint() {
        // An empty list gets no highlight point.
        if (pointImage == null && InPosition > 0) {
            pointImage = new ImageView(context);
            RelativeLayout.LayoutParams params_linear = new RelativeLayout.LayoutParams(
                    pointSize, pointSize);
            params_linear.setMargins(0, 0, 0, 0);
            pointImage.setLayoutParams(params_linear);
            pointImage.setBackgroundResource(R.drawable.ad_yes_select);
            linear_layout.addView(pointImage);
        }
    }


    /**
     * 停止滚动
     */
    public void destoryAD() {
        if (timerUtils != null) {
            timerUtils.stopTimer();
        }
    }


    /**
     * The timer is stopped while detached and restarted on attach under the same conditions as
     * initIndicator.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destoryAD();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (IsPlay && InPosition > 1) {
            startAd();
        }
    }
}
