/*
 * Lists downloaded audio entries and marks the one that is playing. The owner passes the playing
 * item's download path to setPlayMusic, which redraws every row. onInitView then compares each
 * row's downloadPath with that path. A match shows the play icon with golden text; otherwise the
 * icon is hidden and the normal colours are used.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.base.Adapter;

import java.util.List;

public class MusicListAdapter extends Adapter<DownloadModel> {
    /**
     * This is empty until setPlayMusic is called. Until then no row is marked, unless some item's
     * downloadPath is itself empty.
     */
    private String playMusic = "";

    public void setPlayMusic(String playMusic) {
        this.playMusic = playMusic;
        notifyDataSetChanged();
    }

    public MusicListAdapter(Context context, List<DownloadModel> mList) {
        super(context, mList);
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_dialog_music_list;
    }

    @Override
    public void onInitView(View convertView, int postion, boolean firstAdd) {
        ViewHolder viewHolder;
        if (firstAdd) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DownloadModel been = getItem(postion);
        viewHolder.title.setText(been.title + "\t");
        viewHolder.describ.setText(been.discribe);
        // The time text is cleared on every bind, so a recycled row never keeps old text.
        viewHolder.time.setText("");
        // downloadPath must be non-null, and the match is exact string equality. Both branches set
        // the icon and both text colours, because a recycled row may still carry the other state.
        boolean isPlay = been.downloadPath.equals(playMusic);
        if (isPlay) {
            viewHolder.play_status.setVisibility(View.VISIBLE);
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
            viewHolder.describ.setTextColor(context.getResources().getColor(R.color.main_theme_golden));
        } else {
            viewHolder.play_status.setVisibility(View.GONE);
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.font_1));
            viewHolder.describ.setTextColor(context.getResources().getColor(R.color.font_4));
        }
    }

    static class ViewHolder {
        @Bind(R.id.play_status)
        ImageView play_status;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.describ)
        TextView describ;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
