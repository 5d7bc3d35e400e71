/*
 * Shows another user's profile: avatar, name, sex, follow and fan counts, signature, and a
 * three-tab pager of essays, book lists and courses. The screen fills in through two chained POST
 * requests that share one RequestDataControl and its listener. The "follow_user" response creates
 * the profile object and then starts the "user_data" request. The "user_data" response merges its
 * fields into that object, reveals the layout and builds the tabs. A separate RequestFollowControl
 * handles the title-bar follow button and flips the stored follow flag when it succeeds.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.RequestFollowControl;
import com.dalveria.allpeopleloke.fragment.nearby.BookListFragment;
import com.dalveria.allpeopleloke.fragment.nearby.ClassfiyFragment;
import com.dalveria.allpeopleloke.fragment.nearby.SuiBiFragment;
import com.dalveria.allpeopleloke.model.OherUserInformation;
import com.dalveria.allpeopleloke.model.UserInforDetail;
import com.dalveria.allpeopleloke.umengBaseActivity.UMTransparencyActivity;
import com.dalveria.allpeopleloke.view.SexImageView;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.widget.ViewpagerPage;

import java.util.ArrayList;
import java.util.List;

public class NearbyPeopleDetailActivity extends UMTransparencyActivity {

    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.informaton_layout)
    LinearLayout informaton_layout;

    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    SexImageView sex;
    @Bind(R.id.guan_zhu)
    TextView guan_zhu;
    @Bind(R.id.motto)
    TextView motto;
    @Bind(R.id.nearby_viewpager)
    ViewpagerPage nearby_viewpager;

    /**
     * Id of the profile being shown. It comes from the launch extras or from saved state, and is
     * sent to both requests.
     */
    private String user_id;

    /**
     * Stays null until the "follow_user" response arrives, so code reached before that must check
     * it.
     */
    private OherUserInformation information;
    private RequestDataControl dataControl;
    private RequestFollowControl followControl;

    /**
     * Launches this screen for one user. The id is stored under "user_id", the key initActivity
     * reads back.
     */
    public static void startPeopleDetail(Context mContext, String user_id) {
        Intent intent = new Intent(mContext, NearbyPeopleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_people_detail;
    }

    /**
     * Keeps the viewed id across recreation so initActivity can request the same profile again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_id", user_id);
    }

    /**
     * The order matters here. The user_id has to be restored, and both controls created with their
     * listeners, before getData sends the first request. The initTightTxt call at the end does
     * nothing while information is still null.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        if (getBundle(savedInstanceState) != null) {
            user_id = getBundle(savedInstanceState).getString("user_id");
        }
        setMTitle("个人信息");
        titleView.btn_sright.setBackgroundResource(R.drawable.arc_di_tray_bian_white);
        dataControl = new RequestDataControl(this, hitn_request);
        dataControl.setListener(requestListener);
        followControl = new RequestFollowControl(this);
        followControl.setListener(followListener);
        setRequestDataControl(dataControl);
        getData();
        initTightTxt();
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    /**
     * First request. It sends the viewed user's id as cover_id along with the logged-in user's id,
     * and its response is handled under the "follow_user" tag.
     */
    private void getData() {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("cover_id", user_id));
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs, "follow_user", "https://www.books.example/api/user/follow_user", true, true, "努力加载中", "");
    }

    /**
     * Second request, started only after the "follow_user" response. Its reply is handled under
     * the "user_data" tag.
     */
    private void getOtherData() {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id", user_id));
        dataControl.postData(valuePairs, "user_data", "https://www.books.example/api/user/user_data", true, true, "努力加载中", "");
    }

    /**
     * Depends on information having been filled by both responses. All three fragments get the
     * same Bundle instance. Each tab title is a label with a count appended, so a count_essay of
     * "3" makes the first title the essay label followed by 3.
     */
    private void initFragment() {
        List<BFragment> fragments = new ArrayList<>();
        SuiBiFragment suiBiFragment = new SuiBiFragment();
        BookListFragment bookListFragment = new BookListFragment();
        ClassfiyFragment classfiyFragment = new ClassfiyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", user_id);
        bundle.putString("think", information.count_think_books);
        bundle.putString("read", information.count_read_books);
        bundle.putString("name", information.user_nickname);
        suiBiFragment.setArguments(bundle);
        bookListFragment.setArguments(bundle);
        classfiyFragment.setArguments(bundle);
        fragments.add(suiBiFragment);
        fragments.add(bookListFragment);
        fragments.add(classfiyFragment);
        List<String> titles = new ArrayList<>();
        titles.add("随笔" + information.count_essay);
        titles.add("书单" + information.count_collect_bl);
        titles.add("课程" + information.count_buy_books);
        nearby_viewpager.setinitvalue(fragments,fragmentManager,titles);
    }

    /**
     * Fills the header from information, and is a no-op while it is null. When is_follow is true
     * the right button offers to unfollow, otherwise it offers to follow.
     */
    private void initTightTxt() {
        if (information != null) {
            titleView.setRightButtonTxt(information.is_follow ? "取消关注" : "+关注");
            ImageLoader.getInstance().displayImage(StringUtils.getImagepath(information.user_cover),photo,MyApp.optionsRound);
            name.setText(information.user_nickname);
            sex.setSexM(information.isSex());
            guan_zhu.setText(String.format("关注\t %s\t\t粉丝\t%s", information.count_follow, information.count_fans));
            // A signature that StringUtils reports as null is shown as an empty string after the
            // prefix.
            String autograph = StringUtils.isNull(information.user_autograph)?"":information.user_autograph;
            motto.setText("个签："+autograph);
        }
    }

    /**
     * Passes the current follow state so the control can choose between following and unfollowing.
     * The 0 comes back as the position in onFollowSucess, which ignores it.
     */
    @Override
    public void onClickTitleRightTxt() {
        if (information != null) {
            followControl.setFollow(user_id, 0, information.is_follow);
        }
    }

    @Override
    public void onClickTitleRightImg() {

    }

    /**
     * Both requests report here, and the code string set by postData decides which branch runs.
     */
    private RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String json, String code) {
            if (code.equals("follow_user")) {
                JSONObject jsonObject = JSON.parseObject(json);
                information = jsonObject.getObject("data", OherUserInformation.class);
                getOtherData();
            } else if (code.equals("user_data")) {
                // Copies the detail counts and nickname into the object from the first response,
                // passing counts through StringUtils.getNumber. Only after this merge is the
                // layout made visible and the pager built.
                UserInforDetail inforDetail = JsonAnalysisUtils.getInstance().getUserInforDetail(json);
                information.count_think_books = StringUtils.getNumber(inforDetail.count_think_books);
                information.count_read_books = StringUtils.getNumber(inforDetail.count_read_books);
                information.user_nickname = inforDetail.user_nickname;
                information.count_essay = StringUtils.getNumber(information.count_essay);
                information.count_collect_bl = StringUtils.getNumber(information.count_collect_bl);
                information.count_buy_books = StringUtils.getNumber(information.count_buy_books);
                informaton_layout.setVisibility(View.VISIBLE);
                initTightTxt();
                initFragment();
            }
        }

        // No failure handling, so the information layout keeps whatever visibility the layout file
        // gives it.
        @Override
        public void isFail(String code) {

        }
    };

    /**
     * On success the stored flag is toggled locally rather than fetched again, and the header is
     * redrawn so the button label matches.
     */
    private RequestFollowControl.FollowListener followListener = new RequestFollowControl.FollowListener() {
        @Override
        public void onFollowSucess(int position) {
            information.is_follow = !information.is_follow;
            initTightTxt();
        }
    };

    /**
     * Lets both request controls release their resources when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        followControl.onDestory();
        dataControl.onDestory();
    }
}
