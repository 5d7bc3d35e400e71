/*
 * Shows a user's reading statistics: avatar, nickname, four counters and the book currently being
 * read. initActivity hides the book row, registers informationListener on a
 * UserInformationControl, and then asks it for the user data with loading shown. The listener
 * fills the views, or leaves the screen when the detail is null. The book row carries its
 * BookItemMode as a view tag, which onClick reads to open the book or course detail.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.control.request.UserInformationControl;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.UserInforDetail;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;

public class ReadInforStatusActivity extends UmTitleActivity {

    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.readed_book)
    TextView readed_book;
    @Bind(R.id.qian_dao)
    TextView qian_dao;
    @Bind(R.id.sui_bi)
    TextView sui_bi;
    @Bind(R.id.ke_cheng)
    TextView ke_cheng;
    @Bind(R.id.read_book)
    LinearLayout read_book;
    @Bind(R.id.book_photo)
    ImageView book_photo;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.read_time)
    TextView read_time;
    private UserInformationControl informationControl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_infor_status;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("阅读信息统计");
        informationControl = new UserInformationControl(this);
        // The row stays hidden until a reply reports at least one current book.
        read_book.setVisibility(View.GONE);
        // The listener is registered before getUserData, so the reply has a receiver.
        informationControl.setInforListener(informationListener);
        informationControl.getUserData(true);
        read_book.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.read_book:
                // onInformation sets the tag before it makes the row visible, so a visible row
                // carries its model.
                StartActivityUtils.startBookOrClassflyDetail(this, (BookItemMode) v.getTag());
                break;
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {
    }

    UserInformationControl.InformationListener informationListener = new UserInformationControl.InformationListener() {
        @Override
        public void onInformation(UserInforDetail detail) {
            if (detail == null) {
                // A null detail is treated as failure, and the screen closes.
                onBackPressed();
            } else {
                // Each counter gets its number from StringUtils.getNumber with a unit appended.
                // initTxtNumber reads these texts back, so it must run after all four setText
                // calls.
                readed_book.setText(StringUtils.getNumber(detail.count_read_books) + "本");
                qian_dao.setText(StringUtils.getNumber(detail.sign_count) + "次");
                sui_bi.setText(StringUtils.getNumber(detail.count_essay) + "篇");
                ke_cheng.setText(StringUtils.getNumber(detail.count_buy_books) + "堂");
                initTxtNumber();
                ImageLoader.getInstance().displayImage(StringUtils.getImagepath(detail.user_cover), photo, MyApp.optionsRound);
                name.setText(detail.user_nickname);
                if (detail.now_read_book != null && detail.now_read_book.size() > 0) {
                    read_book.setVisibility(View.VISIBLE);
                    // Only the first entry of now_read_book is shown.
                    BookItemMode model = detail.now_read_book.get(0);
                    read_book.setTag(model);
                    ImageLoader.getInstance().displayImage(StringUtils.getImagepath(model.photoPath), book_photo, MyApp.options);
                    title.setText(model.name);
                    author.setText(model.author);
                    read_time.setText(TimeUtils.getTimeString(model.books_addtime));
                }else{
                    // With a null or empty list, the row is hidden again.
                    read_book.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Reads back each counter's text, for example "12本", and sets it again from
     * StringUtils.getStyle with the unit character and the font2_size_px24 style.
     */
    private void initTxtNumber() {
        //本
        readed_book.setText(StringUtils.getStyle(this, readed_book.getText().toString(), "本", R.style.font2_size_px24));
        //次
        qian_dao.setText(StringUtils.getStyle(this, qian_dao.getText().toString(), "次", R.style.font2_size_px24));
        //篇
        sui_bi.setText(StringUtils.getStyle(this, sui_bi.getText().toString(), "篇", R.style.font2_size_px24));
        //堂
        ke_cheng.setText(StringUtils.getStyle(this, ke_cheng.getText().toString(), "堂", R.style.font2_size_px24));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The control is released after the base teardown.
        informationControl.onDestory();
    }
}
