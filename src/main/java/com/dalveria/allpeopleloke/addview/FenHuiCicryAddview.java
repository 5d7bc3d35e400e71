/*
 * A titled grid section: init inflates addview_fenhuicicry and caches its header and grid, and
 * setInit shows the model's style as the header and fills the grid through a FenHuiCicriyAdapter
 * built from the model's list and the item listener.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.FenHuiCicriyAdapter;
import com.dalveria.allpeopleloke.model.FenHuiCicryMainModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.view.NoScrollGridView;

public class FenHuiCicryAddview extends LinearLayout {
    private TextView group;
    private NoScrollGridView list_grid;
    public FenHuiCicryAddview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.addview_fenhuicicry, this);
        group = (TextView) view.findViewById(R.id.group);
        list_grid = (NoScrollGridView) view.findViewById(R.id.list_grid);
    }

    public void setInit(FenHuiCicryMainModel mainModel, ClickItemListener itemBookListener){
        group.setText(mainModel.style);
        // A new adapter is built on every call, so calling setInit again replaces the earlier grid
        // items instead of adding to them.
        FenHuiCicriyAdapter adapter = new FenHuiCicriyAdapter(getContext(),mainModel.list,itemBookListener);
        list_grid.setAdapter(adapter);
    }
}
