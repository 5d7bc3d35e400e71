/*
 * Adapts a list of ShuYouQuanPeople to rows showing a photo, name, sex icon, text and an
 * add_guanzhu button, and passes taps on the row or the button to a listener. onInitView reuses or
 * builds a holder, sets the views, and tags the tappable views with the row index that click later
 * reads back. updateFollw changes one person's follow state and redraws only that row's button if
 * it is on screen.
 */
package com.dalveria.allpeopleloke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.ShuYouQuanPeople;
import com.dalveria.allpeopleloke.view.SexImageView;
import com.xj.frame.base.Adapter;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.widget.AlphaTextview;

import java.util.List;

public class ShuYouQuanPeopleAdapter extends Adapter<ShuYouQuanPeople> {

    private ClickShuYouQuanPeopleListener listener;
    /**
     * When false, the add_guanzhu button is removed from every row. It is set only through the
     * constructor.
     */
    private boolean showGuanzhu = true;

    public ShuYouQuanPeopleAdapter(Context context, List<ShuYouQuanPeople> data, ClickShuYouQuanPeopleListener listener, boolean showGuanzhu) {
        super(context, data);
        this.showGuanzhu = showGuanzhu;
        this.listener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.adapter_shu_you_quan_people;
    }

    @Override
    public void onInitView(View convertView, int position, boolean isFirstAdd) {
        ViewHolder viewHolder;
        if (isFirstAdd) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShuYouQuanPeople been = getItem(position);
        // There are three states. GONE takes the button out of the layout when it is not wanted at
        // all. INVISIBLE keeps its space for someone already followed, so the row does not shift.
        // VISIBLE covers everyone else.
        if (!showGuanzhu) {
            viewHolder.add_guanzhu.setVisibility(View.GONE);
        } else if (been.isFollow()) {
            viewHolder.add_guanzhu.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.add_guanzhu.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(
                StringUtils.getImagepath(been.photo), viewHolder.people_photo, MyApp.optionsRound);
        viewHolder.name.setText(been.name);
        // setSexM receives true only when sex equals "1".
        viewHolder.sex_image.setSexM(been.sex.equals("1"));
        viewHolder.content.setText(been.title);
        viewHolder.item_layout.setTag(position);
        viewHolder.add_guanzhu.setTag(position);
        viewHolder.item_layout.setOnClickListener(this);
        viewHolder.add_guanzhu.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        super.click(v);
        if (listener != null) {
            // The tag stored in onInitView picks the person. clickGuanZhu also gets that index,
            // which is the position updateFollw expects.
            ShuYouQuanPeople been = getItem((int) v.getTag());
            switch (v.getId()) {
                case R.id.item_layout:
                    listener.clickItem(been);
                    break;
                case R.id.add_guanzhu:
                    listener.clickGuanZhu(been, (int) v.getTag());
                    break;
            }
        }
    }

    /**
     * @param position 小标号
     */
    public void updateFollw(int position, ListView listView) {
        // The model is changed first so a later full redraw matches, and then the on-screen row is
        // patched. Position plus one is treated as the ListView position: index 2 becomes 3, and
        // with positions 1 to 6 visible the row is child 2.
        ShuYouQuanPeople been = getItem(position);
        been.changeFollow();
        position++;
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        if (position >= visibleFirstPosi && position <= visibleLastPosi) {
            //找到该外层控件，以及内部关注控件
            View view = listView.getChildAt(position - visibleFirstPosi);
            AlphaTextview add_guanzhu = (AlphaTextview) view.findViewById(R.id.add_guanzhu);
            if (add_guanzhu != null) {
                // position - 1 is the original index again. The button becomes INVISIBLE or
                // VISIBLE according to the new state.
                if (getItem(position - 1).isFollow())
                    add_guanzhu.setVisibility(View.INVISIBLE);
                else
                    add_guanzhu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row taps carry only the person, while button taps also carry the index.
     */
    public interface ClickShuYouQuanPeopleListener {
        void clickItem(ShuYouQuanPeople been);

        void clickGuanZhu(ShuYouQuanPeople been, int pos);
    }

    /**
     * 列表
     */
    static class ViewHolder {
        @Bind(R.id.item_layout)
        LinearLayout item_layout;
        @Bind(R.id.people_photo)
        ImageView people_photo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.sex_image)
        SexImageView sex_image;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.add_guanzhu)
        AlphaTextview add_guanzhu;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
