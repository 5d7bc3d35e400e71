package com.xj.frame.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 适配器基类
 * 子类返回条目布局 getContentView()，在 onInitView() 中绑定 ViewHolder 并填充数据
 */
public abstract class Adapter<T> extends BaseAdapter implements View.OnClickListener {
    protected Context context;
    private List<T> list;

    public Adapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, but getItem does not check for null.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean firstAdd = false;
        // firstAdd is true only for a newly inflated view. Recycled views get false, so the
        // subclass reuses its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
            firstAdd = true;
        }
        onInitView(convertView, position, firstAdd);
        return convertView;
    }

    /**
     * 条目布局
     */
    public abstract int getContentView();

    /**
     * 初始化条目
     *
     * @param view     条目view
     * @param position 位置
     * @param firstAdd 是否是新建的view（需要新建 ViewHolder）
     */
    public abstract void onInitView(View view, int position, boolean firstAdd);

    @Override
    public void onClick(View v) {
        click(v);
    }

    /**
     * 条目内控件点击
     */
    public void click(View v) {
    }
}
