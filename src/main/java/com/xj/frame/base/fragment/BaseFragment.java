package com.xj.frame.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：getLayoutId() 的布局经 ButterKnife 绑定后交给 initFragment()
 */
public abstract class BaseFragment extends BFragment implements View.OnClickListener {
    public Context context;
    private Handler handler = new Handler();

    public BaseFragment() {
    }

    public Handler getHandler() {
        return handler;
    }

    public abstract int getLayoutId();

    protected abstract void initFragment(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initFragment so bound fields are set. onViewInit runs last, so a
        // waiting load sees a fully set-up view.
        ButterKnife.bind(this, view);
        initFragment(view);
        onViewInit();
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every pending post so none runs after the views are unbound.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
