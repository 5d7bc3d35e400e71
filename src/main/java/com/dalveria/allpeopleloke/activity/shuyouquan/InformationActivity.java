package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.JsonAnalysisUtils;
import com.dalveria.allpeopleloke.configer.RequestCode;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.db.CacheDbUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息的主界面        评论，点赞，系统公告
 */
public class InformationActivity extends UmTitleActivity {
    /**
     * 评论的 条数  提示
     */
    @Bind(R.id.log_number)
    TextView log_number;
    @Bind(R.id.pinglun_layout)
    LinearLayout pinglun_layout;

    @Bind(R.id.zhan_layout)
    LinearLayout zhan_layout;
    @Bind(R.id.zhan_number)
    TextView zhan_number;

    @Bind(R.id.system_infor_layout)
    LinearLayout system_infor_layout;
    @Bind(R.id.system_number)
    TextView system_number;

    private int comment_num = 0;
    private int laud_num = 0;
    private int notice_num = 0;
    private RequestDataControl dataControl;
    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }
    @Override
    protected String[] getFlags() {
        return new String[0];
    }
    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setTitle("消 息");
        titleView.setHeaderLineVisible(true);
        setStateColor(Color.WHITE);
        dataControl = new RequestDataControl(this, null);
        dataControl.setListener(requestListener);
        this.setRequestDataControl(dataControl);
        pinglun_layout.setOnClickListener(this);

        zhan_layout.setOnClickListener(this);
        system_infor_layout.setOnClickListener(this);
        initHitn();
        getData();
    }

    private void getData() {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs,"getNewNum", Connector.getInstance().getNewNum,false,false,"努力加载中","");
        dataControl.showDialog("努力加载中");
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String content, String requestCode) {
            if (requestCode.equals("getNewNum")){
                content = JsonAnalysisUtils.getInstance().getDataStr(content);
                JSONObject object;
                try {
                    object = new JSONObject(content);
                    comment_num = Integer.parseInt(object.getString("comment_num"));
                    laud_num = Integer.parseInt(object.getString("laud_num"));
                    notice_num = Integer.parseInt(object.getString("notice_num"));
                    initHitn();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void isFail(String message) {

        }
    };

    private void tagHaveRead(int tag) {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        String url = null;
        switch (tag){
            case 0:
                valuePairs.add(new ReuestKeyValues("comment_id", "0"));
                url = Connector.getInstance().setCommentSee;
                break;
            case 1:
                valuePairs.add(new ReuestKeyValues("laud_id", "0"));
                url = Connector.getInstance().setLaudSee;
                break;
            case 2:
                url = Connector.getInstance().setNoticeSee;
                break;
        }
        if (url != null){
            dataControl.postData(valuePairs,"taginfor",url,false,false,"努力加载中","");
        }
    }

    private void initHitn() {
        if (comment_num == 0){
            log_number.setVisibility(View.GONE);
        }else {
            log_number.setVisibility(View.VISIBLE);
            log_number.setText(String.valueOf(comment_num));
        }
        if (laud_num == 0){
            zhan_number.setVisibility(View.GONE);
        }else {
            zhan_number.setVisibility(View.VISIBLE);
            zhan_number.setText(String.valueOf(laud_num));
        }
        if (notice_num == 0){
            system_number.setVisibility(View.GONE);
        }else {
            system_number.setVisibility(View.VISIBLE);
            system_number.setText(String.valueOf(notice_num));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.system_infor_layout:
                 tagHaveRead(2);
                notice_num = 0;
                startActivity(new Intent(this, SystemInforActivity.class));
                break;
            case R.id.zhan_layout:
                tagHaveRead(1);
                laud_num = 0;
                startActivity(new Intent(this, ZhanListActivity.class));
                break;
            case R.id.pinglun_layout:
                comment_num = 0;
                tagHaveRead(0);
                startActivity(new Intent(this, PingLunListActivity.class));
                break;
        }
        initHitn();
    }
    @Override
    public void onClickTitleRightTxt() {
    }
    @Override
    public void onClickTitleRightImg() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataControl.onDestory();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (notice_num == 0 && laud_num == 0 && comment_num == 0){
            CacheDbUtils.getInstance().saveData("push_code","0");
            sendBroadcast(new Intent(RequestCode.getInstance().PUSH_CODE));
        }
    }
}
