/*
 * A titled grid of past searches. init inflates addview_history_search and caches the title and
 * grid. setInit shows the model's title and builds a SearchHistoryAdapter over its contents with
 * the given item listener.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.SearchHistoryAdapter;
import com.dalveria.allpeopleloke.model.HistorySearchModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.view.NoScrollGridView;

public class HistorySearchAddview extends LinearLayout {
    private TextView title;
    private NoScrollGridView list_grid;
    public HistorySearchAddview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.addview_history_search, this);
        title = (TextView) view.findViewById(R.id.title);
        list_grid = (NoScrollGridView) view.findViewById(R.id.list_grid);//gridview
    }

    public void setInit(HistorySearchModel historySearchModel, ClickItemListener itemBookListener){
        this.title.setText(historySearchModel.title);
        // Each call installs a fresh adapter, which replaces any earlier grid items. A null model
        // throws before the adapter is built.
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(getContext(),historySearchModel.contents,itemBookListener);
        list_grid.setAdapter(adapter);
    }

}
