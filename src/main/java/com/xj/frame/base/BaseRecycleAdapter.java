package com.xj.frame.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类
 * 子类返回条目布局 getLayoutView()，并用 getViewHolder() 创建 ViewHolder
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    private List<T> list;

    public BaseRecycleAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout; viewType is ignored. Binding is left to subclasses.
        View view = LayoutInflater.from(context).inflate(getLayoutView(), parent, false);
        return getViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return list == null ? 0 : list.size();
    }

    public abstract int getLayoutView();

    public abstract RecyclerView.ViewHolder getViewHolder(View view);
}
