/*
 * Shows books three to a ListView row and supports a multi-select mode in which each tapped book
 * gets a running number. Each adapter item is a list of three BookItemMode slots. onInitView fills
 * a row's three tiles from that list and tags each tile with row*3+slot so that click can find the
 * book again. Outside select mode a tap goes to the ClickItemListener; inside it, setMapId updates
 * selectMap and updateSelect(chu, yu, ...) repaints only the tapped badge. setSelect toggles the
 * mode and refreshes the visible rows through the ListView given to setListView, which must be set
 * before either path runs.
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
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.base.Adapter;
import com.xj.frame.configer.APPLog;
import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListStyleAdapter extends Adapter<List<BookItemMode>> {

    /**
     * Receives the tapped book when select mode is off.
     */
    private ClickItemListener itemOnclick;
    /**
     * Select-mode flag; onInitView and both updateSelect overloads read it to show or hide the
     * badges.
     */
    private boolean isSelect = false;
    /**
     * Maps a book id to the number shown on its badge; an id is selected exactly while it is a key
     * here.
     */
    private Map<String, Integer> selectMap = new HashMap<String, Integer>();
    /**
     * Numbers freed by deselection, used as a stack so the most recently freed number is handed
     * out next.
     */
    private List<Integer> removes = new ArrayList<>();
    /**
     * Needed to reach the on-screen row views; set through setListView.
     */
    private ListView listView;

    /**
     * Each row list is logged with APPLog.e; the rows themselves go to the base Adapter unchanged.
     */
    public BookListStyleAdapter(Context context, List<List<BookItemMode>> been, ClickItemListener listener) {
        super(context, been);
        this.itemOnclick = listener;

        for (List<BookItemMode> bm : been
                ) {
            APPLog.e(bm.toString());
        }

    }


    public void setListView(ListView listView) {
        this.listView = listView;
    }


    /**
     * Clearing the map and the freed numbers first means both entering and leaving select mode
     * restart numbering at 1; the visible rows are then refreshed, which reads listView.
     */
    public void setSelect(boolean select) {
        selectMap.clear();
        removes.clear();
        isSelect = select;
        updateSelect();
    }

    /**
     * Toggles id. A new id takes the most recently freed number, or size + 1 when none is free.
     * Example: selecting A, B and C gives 1, 2 and 3; deselecting B pushes 2, so the next selected
     * book gets 2, not 4.
     */
    public void setMapId(String id) {
        if (selectMap.get(id) == null) {

            if (removes.size() == 0) {
                selectMap.put(id, selectMap.size() + 1);
            } else {

                // removes.remove(int) removes by position here, returning the stored Integer,
                // which is then unboxed.
                int index = removes.remove(removes.size() - 1);
                selectMap.put(id, index);

            }


        } else {
            // 放入移除集合中
            removes.add(selectMap.get(id));

            // The number was pushed onto removes before the key is dropped. This keeps the
            // invariant that map values plus freed numbers are exactly 1..n, so size + 1 is unused
            // whenever removes is empty.
            selectMap.remove(id);
        }
    }

    /**
     * Returns the live map itself, so callers see later toggles, and any change they make also
     * shows on the badges.
     */
    public Map<String, Integer> getSelectMap() {
        return selectMap;
    }


    @Override
    public int getContentView() {
        return R.layout.adapter_book_list_style;
    }

    /**
     * InflateView true means the view is new, so a holder is bound and stored in its tag;
     * otherwise the holder saved earlier is reused. Slot 0 must be non-null; slots 1 and 2 may be
     * null.
     */
    @Override
    public void onInitView(View view, int position, boolean InflateView) {
        ViewHolder mHolder = null;
        if (InflateView) {
            mHolder = new ViewHolder(view);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        List<BookItemMode> beens = getItem(position);

        // All three badges follow the mode first; an add tile then hides its own badge below, so
        // this order matters.
        mHolder.select_status_one.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mHolder.select_status_two.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mHolder.select_status_three.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        BookItemMode been = beens.get(0);
        mHolder.title_one.setText(been.name);
        // Id "-1" marks an add tile: a centered icon on a bordered background and no badge; click
        // ignores it in select mode.
        if (been.id.equals("-1")) {
            mHolder.image_one.setScaleType(ImageView.ScaleType.CENTER);
            mHolder.image_one.setBackgroundResource(R.drawable.di_white_bian_font);
            mHolder.image_one.setImageResource(R.mipmap.my_add);
            mHolder.select_status_one.setVisibility(View.GONE);
        } else {

            mHolder.image_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Covers of real books load through the shared ImageLoader with MyApp.options.
            ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath),
                    mHolder.image_one, MyApp.options);

            // Badge text and background come from selectMap on every bind. Rows scrolled off and
            // back in therefore show the current number, even though updateSelect skips off-screen
            // rows.
            if (isSelect) {
                boolean selected = selectMap.get(been.id) != null ? true : false;
                mHolder.select_status_one.setBackgroundResource(selected ? R.drawable.arc_select_book_have_back : R.drawable.arc_select_book_no_back);
                mHolder.select_status_one.setText(selected ? String.valueOf(selectMap.get(been.id)) : "");
            }
        }


        been = beens.get(1);
        // A null slot hides its tile; INVISIBLE rather than GONE keeps the space the tile
        // occupies.
        if (been != null) {
            mHolder.item_two.setVisibility(View.VISIBLE);
            mHolder.title_two.setText(been.name);

            if (been.id.equals("-1")) {
                mHolder.image_two.setScaleType(ImageView.ScaleType.CENTER);
                mHolder.image_two.setBackgroundResource(R.drawable.di_white_bian_font);
                mHolder.image_two.setImageResource(R.mipmap.my_add);
                mHolder.select_status_two.setVisibility(View.GONE);

            } else {
                mHolder.image_two.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath),
                        mHolder.image_two, MyApp.options);

                if (isSelect) {
                    boolean selected = selectMap.get(been.id) != null ? true : false;
                    mHolder.select_status_two.setBackgroundResource(selected ? R.drawable.arc_select_book_have_back : R.drawable.arc_select_book_no_back);
                    mHolder.select_status_two.setText(selected ? String.valueOf(selectMap.get(been.id)) : "");
                }
            }
        } else {
            mHolder.item_two.setVisibility(View.INVISIBLE);
        }


        been = beens.get(2);
        if (been != null) {
            mHolder.item_three.setVisibility(View.VISIBLE);
            mHolder.title_three.setText(been.name);


            if (been.id.equals("-1")) {
                mHolder.image_three.setScaleType(ImageView.ScaleType.CENTER);
                mHolder.image_three.setBackgroundResource(R.drawable.di_white_bian_font);
                mHolder.image_three.setImageResource(R.mipmap.my_add);
                mHolder.select_status_three.setVisibility(View.GONE);
            } else {
                mHolder.image_three.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(StringUtils.getImagepath(been.photoPath),
                        mHolder.image_three, MyApp.options);

                if (isSelect) {
                    boolean selected = selectMap.get(been.id) != null ? true : false;
                    mHolder.select_status_three.setBackgroundResource(selected ? R.drawable.arc_select_book_have_back : R.drawable.arc_select_book_no_back);
                    mHolder.select_status_three.setText(selected ? String.valueOf(selectMap.get(been.id)) : "");
                }
            }

        } else {
            mHolder.item_three.setVisibility(View.INVISIBLE);
        }


        // Encodes row and slot in one integer: row 4, slot 2 gives 14, and click recovers 14 / 3 =
        // 4 and 14 % 3 = 2.
        mHolder.item_one.setTag(position * 3 + 0);
        mHolder.item_two.setTag(position * 3 + 1);
        mHolder.item_three.setTag(position * 3 + 2);

        // The adapter itself is set as the listener for all three tiles; the tags set just above
        // tell click which book was hit.
        mHolder.item_one.setOnClickListener(this);
        mHolder.item_two.setOnClickListener(this);
        mHolder.item_three.setOnClickListener(this);

    }

    /**
     * In select mode, a tap on a real book toggles its selection and repaints its badge. Outside
     * select mode the book goes to itemOnclick, add tile included, since the "-1" check applies
     * only in select mode.
     */
    @Override
    public void click(View v) {
        int tag = (int) v.getTag();
        int chu = tag / 3;
        int yu = tag % 3;
        if (isSelect) {
            String id = getItem(chu).get(yu).id;
            if (!id.equals("-1")) {
                setMapId(id);
                updateSelect(chu, yu, listView, id);
            }
        } else {
            itemOnclick.clickItem(getItem(chu).get(yu));
        }
    }

    /**
     * Repaints one badge without rebinding the row. Adapter row chu is looked up at ListView
     * position chu + 2, a fixed offset that must match the number of list positions before the
     * first adapter row. getChildAt takes an index among the visible children, hence i -
     * visibleFirstPosi.
     */
    public void updateSelect(int chu, int yu, ListView listView, String id) {

        int i = chu + 2;

        /**获取当前可视的item范围**/
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        /**判断需要更新的item是否可视**/
        if (i >= visibleFirstPosi && i <= visibleLastPosi) {
            /**获取需要更新的item**/
            View view = listView.getChildAt(i - visibleFirstPosi);
            TextView select_image = null;
            // yu comes from tag % 3, so it is 0 to 2 and picks the matching slot's badge.
            switch (yu) {
                case 0:
                    select_image = (TextView) view.findViewById(R.id.select_status_one);
                    break;
                case 1:
                    select_image = (TextView) view.findViewById(R.id.select_status_two);
                    break;
                case 2:
                    select_image = (TextView) view.findViewById(R.id.select_status_three);
                    break;
            }
            // The state is read back from selectMap after setMapId has toggled it, so the badge
            // shows the new number or is cleared.
            if (select_image != null) {
                boolean selected = selectMap.get(id) != null ? true : false;
                if (selected) {
                    select_image.setBackgroundResource(R.drawable.arc_select_book_have_back);
                    select_image.setText(String.valueOf(selectMap.get(id)));
                } else {
                    select_image.setBackgroundResource(R.drawable.arc_select_book_no_back);
                    select_image.setText("");

                }
            }

        }


    }


    /**
     * Shows or hides the badges on every visible child according to isSelect; off-screen rows pick
     * up the mode in onInitView. Badge text is not touched here.
     */
    public void updateSelect() {
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        for (int i = visibleFirstPosi; i <= visibleLastPosi; i++) {
            /**获取需要更新的item**/
            View view = listView.getChildAt(i - visibleFirstPosi);
            TextView select_status_one = (TextView) view.findViewById(R.id.select_status_one);
            TextView select_status_two = (TextView) view.findViewById(R.id.select_status_two);
            TextView select_status_three = (TextView) view.findViewById(R.id.select_status_three);
            // Children without a badge view get null from findViewById and are skipped; only the
            // first badge is checked, and a child having it is taken to have all three.
            if (select_status_one != null) {
                select_status_one.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                select_status_two.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                select_status_three.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            } else {
                continue;
            }
        }


    }

    /**
     * Holds one row's views, four per slot; the binder fills and clears these fields.
     */
    static class ViewHolder {
        @Bind(R.id.select_status_one)
        TextView select_status_one;
        @Bind(R.id.title_one)
        TextView title_one;
        @Bind(R.id.image_one)
        ImageView image_one;
        @Bind(R.id.item_one)
        LinearLayout item_one;


        @Bind(R.id.select_status_two)
        TextView select_status_two;
        @Bind(R.id.title_two)
        TextView title_two;
        @Bind(R.id.image_two)
        ImageView image_two;
        @Bind(R.id.item_two)
        LinearLayout item_two;


        @Bind(R.id.select_status_three)
        TextView select_status_three;
        @Bind(R.id.title_three)
        TextView title_three;
        @Bind(R.id.image_three)
        ImageView image_three;
        @Bind(R.id.item_three)
        LinearLayout item_three;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
