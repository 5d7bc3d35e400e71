package com.xj.frame.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment 基类：切换到该页时由 ViewPager 等调用 refureshInit(boolean) 加载数据
 */
public class BFragment extends Fragment {
    /**
     * 页面 view 是否已初始化
     */
    private boolean isViewInit = false;
    /**
     * 数据是否已加载过
     */
    private boolean isDataInit = false;
    /**
     * view 初始化前收到的加载请求
     */
    private boolean isWaitInit = false;

    /**
     * 加载页面数据
     *
     * @param isRefuresh true 时总是重新加载，false 时只在第一次加载
     */
    public void refureshInit(boolean isRefuresh) {
        // A request that comes before the view exists is kept and run from onViewInit.
        if (!isViewInit) {
            isWaitInit = true;
            return;
        }
        // isDataInit makes a call with false load only once for each view.
        if (isRefuresh || !isDataInit) {
            isDataInit = true;
            refureshInit();
        }
    }

    /**
     * 子类在这里加载数据
     */
    public void refureshInit() {
    }

    /**
     * view 初始化完成后调用，执行等待中的加载
     */
    protected void onViewInit() {
        isViewInit = true;
        if (isWaitInit) {
            isWaitInit = false;
            // Passes false, so the waiting request loads only if nothing has loaded yet.
            refureshInit(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a new view wait for its own first load.
        isViewInit = false;
        isDataInit = false;
    }
}
