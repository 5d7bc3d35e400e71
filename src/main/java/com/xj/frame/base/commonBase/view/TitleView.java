/*
 * Looks up the header widgets of a given view by id and routes button clicks to a TitleListener,
 * dropping clicks that come less than 1000 ms after the last accepted one. The constructor
 * registers itself on btn_left and btn_right, while btn_sright gets the handler only through
 * setRightButtonTxt or setRightButtonImg. The other setters change the title text, show the
 * right-hand buttons, and toggle the divider line.
 */
package com.xj.frame.base.commonBase.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.xj.frame.R;

/**
 * titleView
 */
public class TitleView implements View.OnClickListener {
    public TextView header_title;
    public ImageButton btn_left;
    public TextView btn_sright;
    public ImageButton btn_right;
    public View header_line;

    /**
     * Time of the last accepted click; 0 means none yet. It is shared by all buttons, so a tap on
     * one blocks the others for a second.
     */
    private long time = 0;
    public TitleListener listener;

    public TitleView(View view) {

        header_title = (TextView) view.findViewById(R.id.header_title);
        btn_left = (ImageButton) view.findViewById(R.id.btn_left);
        btn_sright = (TextView) view.findViewById(R.id.btn_sright);
        btn_right = (ImageButton) view.findViewById(R.id.btn_right);
        header_line = view.findViewById(R.id.header_line);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    public void setListener(TitleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Example: a click accepted at 5000 ms, then one at 5600 is dropped (600 < 1000) and
            // one at 6000 is accepted. With no listener set, clicks are dropped and time stays
            // unchanged.
            if (time == 0 || System.currentTimeMillis() - time >= 1000) {
                time = System.currentTimeMillis();
                int id = v.getId();
                if (id == R.id.btn_left) {
                    listener.onClickTitleLeft();
                } else if (id == R.id.btn_right) {
                    listener.onClickTitleRightImg();
                } else if (id == R.id.btn_sright) {
                    listener.onClickTitleRightTxt();
                }
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(Object title) {
        // title must be non-null because toString is called on it; strings, numbers or any other
        // object are accepted.
        header_title.setText(title.toString());
    }

    /**
     * 设置右边按钮
     *
     * @param txt
     */
    public void setRightButtonTxt(String txt) {
        // Makes the text button visible and registers this as its click handler; repeat calls just
        // set the same handler again.
        btn_sright.setVisibility(View.VISIBLE);
        btn_sright.setText(txt);
        btn_sright.setOnClickListener(this);
    }

    /**
     * 设置右边按钮
     *
     * @param resId
     */
    public void setRightButtonImg(int resId) {
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setImageResource(resId);
        btn_sright.setOnClickListener(this);
    }

    /**
     * 设置线的可见性
     *
     * @param visible
     */
    public void setHeaderLineVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden line takes no layout space.
        header_line.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * One method per header button, called from onClick only after the debounce check passes.
     */
    public interface TitleListener {
        void onClickTitleLeft();

        void onClickTitleRightImg();

        void onClickTitleRightTxt();
    }
}
