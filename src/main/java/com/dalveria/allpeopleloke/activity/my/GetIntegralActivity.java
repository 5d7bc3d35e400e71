/*
 * Screen that lists point-earning tasks, shows the user's current points and lets them sign in
 * once for a bonus. Every onResume posts a get_task request; its response stores the point values,
 * sets the sign-in label and rebuilds listData, which backs an adapter on a NoListView. Tapping
 * the sign-in button posts user_sign, and its response adds the stored sign bonus to the stored
 * point total locally. Tapping rows 0 or 2 opens the profile screen or the essay editor. All
 * responses arrive through one listener, which picks its branch by the request code passed to
 * postData.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.shuyouquan.SendSuiBiActivity;
import com.dalveria.allpeopleloke.adapter.JifenLayoutAdapter;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.JifenLayoutModel;
import com.dalveria.allpeopleloke.model.request.RequestEssayModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.view.NoListView;
import com.xj.frame.widget.AlphaTextview;

import java.util.ArrayList;
import java.util.List;

public class GetIntegralActivity extends UmTitleActivity implements ClickItemListener {
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    @Bind(R.id.scrool_layout)
    ScrollView scrool_layout;
    @Bind(R.id.current_jifen)
    TextView current_jifen;
    @Bind(R.id.qian_dao)
    AlphaTextview qian_dao;
    @Bind(R.id.jifen_list)
    NoListView jifen_list;
    private JifenLayoutAdapter adapter;
    private List<JifenLayoutModel> listData = new ArrayList<>();
    private RequestDataControl dataControl;
    /**
     * These four strings are only set by the get_task response and are read later by the user_sign
     * branch and by the trailing list row.
     */
    private String user_integral;//用户积分
    public String sign_integral;//签到可得积分
    public String arrived;//积分达到
    public String user_complete;//当前完成情况
    @Override
    public int getLayoutId() {
        return R.layout.activity_get_integral;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("做任务赚积分");
        // Stays hidden until the first get_task response makes it visible.
        scrool_layout.setVisibility(View.INVISIBLE);
        qian_dao.setOnClickListener(this);
        // The request helper is given the AlertBase view to report loading state, and must exist
        // before onResume calls getData.
        dataControl = new RequestDataControl(this,hitn_request);
        dataControl.setListener(requestListener);
        setRequestDataControl(dataControl);
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            // The code string is the tag given to postData, so each branch handles one request
            // kind.
            if (code.equals("user_is_sign")){//是否签到
                JSONObject object = JSON.parseObject(result);
                boolean signed = object.getBoolean("data");
                qian_dao.setText(signed?"已签到":"签到");
            }else if(code.equals("user_sign")){//签到
                // Works from the values the last get_task stored, not from the server's reply; for
                // example stored "120" plus "5" shows 125. Both strings must parse as integers.
                int integral = Integer.parseInt(user_integral) + Integer.parseInt(sign_integral);
                current_jifen.setText(String.valueOf(integral));
                // Setting this label also blocks further sign-in taps, since onClick checks the
                // label text.
                qian_dao.setText("已签到");
            }else if (code.equals("get_task")){//获取任务
                scrool_layout.setVisibility(View.VISIBLE);
                JSONObject json = JSON.parseObject(result);
                JSONObject object = json.getJSONObject("data");
                user_integral = object.getString("user_integral");
                sign_integral = object.getString("sign_integral");
                arrived = object.getString("arrived");
                user_complete = object.getString("user_complete");
                boolean is_sign = object.getBoolean("is_sign");
                qian_dao.setText(is_sign?"已签到":"签到");
                current_jifen.setText(user_integral);
                // Cleared first because onResume refetches every time; without this, rows would
                // pile up on each return to the screen.
                listData.clear();
                JSONArray array = object.getJSONArray("task");
                for (int i=0;i<array.size();i++){
                    JSONObject task = array.getJSONObject(i);
                    String task_depict = task.getString("task_depict");//任务描述
                    String task_integral= task.getString("task_integral");//任务所得积分
                    String task_cycle = task.getString("task_cycle");//任务频率
                    String task_astrict = task.getString("task_astrict");//任务约束
                    // A task_cycle of "0" gets no per-time suffix; any other value marks a
                    // repeatable task.
                    String cycle = task_cycle.equals("0") ? "" :"/次";
                    // Only the first row carries the user_complete hint; the rest get an empty
                    // string.
                    String hitn = i==0 ? user_complete:"";
                    // The last flag is true only for repeatable tasks that are not among the final
                    // two; with five tasks, only indexes 0 to 2 can be true.
                    listData.add(new JifenLayoutModel(task_depict,"＋"+task_integral+"经验值"+cycle,hitn,!(cycle.equals("")) && (i < array.size()-2)));
                }
                // One fixed conversion row is appended after the server tasks, so the list is
                // always one longer than the task array.
                listData.add(new JifenLayoutModel("积分抵现",arrived+"积分＝0.01元","",false));
                initAdapter();
            }
        }

        @Override
        public void isFail(String code) {

        }
    };
    private void initValue(){
        listData.add(new JifenLayoutModel("完善个人信息","＋20经验值","",false));
        listData.add(new JifenLayoutModel("每周一本书","＋20经验值","",false));
        listData.add(new JifenLayoutModel("发布随笔","＋5经验值/次","",false));
        listData.add(new JifenLayoutModel("分享随笔","＋2经验值/次","",false));
        listData.add(new JifenLayoutModel("收藏随笔","＋1经验值/次","",false));
        initAdapter();
    }
    private void getData(){
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id",UserInfomation.getInstance().getInformation().userId));
        // The fifth argument is true only on the very first load, while listData is still empty,
        // and false on later refreshes.
        dataControl.postData(valuePairs,"get_task", "https://www.readerapp.example/api/task/get_task",true,listData.size() == 0 ,"努力加载中","");
    }

    private void initAdapter(){
        // The adapter is created once around the shared listData; later refreshes only mutate that
        // list and notify.
        if (adapter == null){
            adapter = new JifenLayoutAdapter(this,listData,this);
            jifen_list.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.qian_dao:
                String text = qian_dao.getText().toString();
                // The label text is the only sign-in state kept here, so a tap while it shows the
                // signed text does nothing.
                if (!text.equals("已签到")){
                    qinaDao();
                }
                break;
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    @Override
    public void clickItem(Object index) {
        // The index arrives as an Object and is cast to int; rows other than 0 and 2 have no
        // action.
        switch((int)index){
            case 0://个人信息
                startActivity(new Intent(this,MyInformationActivity.class));
                break;
            case 2://发布随笔
                // Opens the essay editor with an empty request model whose last field is "0".
                SendSuiBiActivity.startSuiBi(this, new RequestEssayModel("","","","0"));
                break;
        }
    }
    private void qinaDao(){
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs,"user_sign", "https://www.readerapp.example/api/public/user_sign",true,false ,"努力加载中","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the request helper release its resources when the screen goes away.
        dataControl.onDestory();
    }
}
