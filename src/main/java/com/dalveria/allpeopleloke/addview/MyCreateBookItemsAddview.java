/*
 * A horizontal strip of the user's created book lists under a count heading. All three
 * constructors run init, which caches the heading and RecyclerView from
 * addview_my_create_book_items. setInit then writes the heading from the list size and installs
 * the decoration, a horizontal layout manager and a MyBookItemsAdapter that reports taps to the
 * given listener.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.MyBookItemsAdapter;
import com.dalveria.allpeopleloke.durection.BookItemGrideDurection;
import com.dalveria.allpeopleloke.model.MyCreateBookItems;
import com.xj.frame.Xjinterface.ClickItemListener;

import java.util.List;

public class MyCreateBookItemsAddview extends LinearLayout {
    private RecyclerView my_book_items;
    private TextView create_book;
    public MyCreateBookItemsAddview(Context context) {
        super(context);
        init(context);
    }

    public MyCreateBookItemsAddview(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCreateBookItemsAddview(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.addview_my_create_book_items, this);
        create_book = (TextView)view.findViewById(R.id.create_book);
        my_book_items = (RecyclerView)view.findViewById(R.id.my_book_items);
    }

    public void setInit(List<MyCreateBookItems> bookItems, ClickItemListener itemListener){
        // The heading counts the list, so five items show 我创建的书单(5) and an empty list shows (0). A
        // null list throws here before the strip is set up.
        create_book.setText("我创建的书单("+bookItems.size()+")");
        my_book_items.addItemDecoration(new BookItemGrideDurection(21, Integer.MAX_VALUE));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The RecyclerView needs a layout manager before it can lay out the adapter's items.
        my_book_items.setLayoutManager(linearLayoutManager);
        MyBookItemsAdapter myBookItemsAdapter = new MyBookItemsAdapter(getContext(),bookItems,itemListener);
        my_book_items.setAdapter(myBookItemsAdapter);
    }

}
