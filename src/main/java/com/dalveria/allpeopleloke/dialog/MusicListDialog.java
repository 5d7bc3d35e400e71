/*
 * Shows a list of downloaded music in a dialog and reports the tapped entry to a listener supplied
 * by the caller. The constructor stores the data and listener, and initCreate wires the adapter
 * and click handlers once the layout exists. onItemClick marks the chosen path as playing in the
 * adapter, calls back, then closes the dialog.
 */
package com.dalveria.allpeopleloke.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.MusicListAdapter;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.base.dialog.BaseDialog;
import com.xj.frame.configer.APPLog;

import java.util.List;

public class MusicListDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    @Bind(R.id.list_item)
    ListView list_item;
    @Bind(R.id.quit_dialog)
    Button quit_dialog;

    private MusicListAdapter musicListAdapter;

    private MusicPlayListener listener;

    public interface MusicPlayListener {
        void onMusicPlay(DownloadModel model);
    }

    private List<DownloadModel> listdata;

    /**
     * listdata is iterated and logged entry by entry here, so it must be non-null; the same list
     * object is later handed to the adapter and indexed by onItemClick.
     */
    public MusicListDialog(Context context, int themeResId, List<DownloadModel> listdata,MusicPlayListener listener) {
        super(context, themeResId);
        this.listdata = listdata;
        this.listener=listener;
        for (int i =0;i<listdata.size(); i++){
            APPLog.e(i,listdata.get(i).toString());
        }
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        quit_dialog.setOnClickListener(this);
        musicListAdapter = new MusicListAdapter(context, listdata);
        list_item.setAdapter(musicListAdapter);
        list_item.setOnItemClickListener(this);
    }

    /**
     * Must be called only after initCreate has set musicListAdapter.
     */
    public void setPlayLayout(String sourcePath) {
        musicListAdapter.setPlayMusic(sourcePath);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.quit_dialog:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.activity_music_list_dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
     // position is used directly as an index into listdata, the list the adapter was given.
     DownloadModel model=listdata.get(position);
        setPlayLayout(model.downloadPath);
        listener.onMusicPlay(model);
        dismiss();
    }
}
