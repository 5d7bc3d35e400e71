/*
 * Shows a share sheet at the bottom of the screen and passes the chosen target to ShareUtils,
 * which is built around the ShareModel given to StartShare. When ShareUtils reports a successful
 * share, the type string decides what follows: "1" posts a share-task record for the current user,
 * "2" posts a request to claim course classId, and any other type does nothing. Only the outcome
 * of the "getClass" request is acted on, through brodcastAdverting, which opens the next screen,
 * broadcasts the result and closes this one. The Umeng share API receives activity results and is
 * released on destroy.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.dalveria.allpeopleloke.MainActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.StartActivityUtils;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.push.PushModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.PakegeUtils;
import com.xj.frame.widget.AlphaTextview;
import com.xj.triplesdklibs.ShareModel;
import com.xj.triplesdklibs.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogActivity extends UMBaseActivity {

    @Bind(R.id.qq_layout)
    LinearLayout qq_layout;
    @Bind(R.id.qqz_layout)
    LinearLayout qqz_layout;
    @Bind(R.id.weixin_layout)
    LinearLayout weixin_layout;
    @Bind(R.id.weixinc_layout)
    LinearLayout weixinc_layout;
    @Bind(R.id.sina_layout)
    LinearLayout sina_layout;
    @Bind(R.id.quit)
    AlphaTextview quit;

    private ShareModel model;

    private ShareUtils shareUtils;

    private RequestDataControl dataControl;

    private String type,classId;

    /**
     * Default entry point: type "-1" matches neither branch in onSahreSucess, so a successful
     * share posts nothing.
     */
    public static void StartShare(Context context,ShareModel model){
        StartShare(context,model,"-1");
    }


    /**
     * Passes an empty classId, which matters only for type "2" and for brodcastAdverting.
     */
    public static void StartShare(Context context,ShareModel model,String type){
        StartShare(context,model,type,"");
    }

    /**
     * Packs model, type and classId into the extras under the keys that initActivity reads and
     * onSaveInstanceState writes again.
     */
    public static void StartShare(Context context,ShareModel model,String type,String id){
        Intent go = new Intent(context,ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        bundle.putString("type",type);
        bundle.putString("classId",id);
        go.putExtras(bundle);
        context.startActivity(go);
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_dialog;
    }

    /**
     * Writes the same three keys so a recreated activity can rebuild model, type and classId in
     * initActivity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model",model);
        outState.putString("type",type);
        outState.putString("classId",classId);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Full width, content height and bottom gravity make the window sit as a sheet along the
        // screen's lower edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        model = (ShareModel)getBundle(savedInstanceState).getSerializable("model");
        type = getBundle(savedInstanceState).getString("type");
        classId = getBundle(savedInstanceState).getString("classId");
        // ShareUtils is built only after model is read, because it is constructed around that
        // model.
        shareUtils = new ShareUtils(this,model);
        qq_layout.setOnClickListener(this);
        qqz_layout.setOnClickListener(this);
        weixin_layout.setOnClickListener(this);
        weixinc_layout.setOnClickListener(this);
        sina_layout.setOnClickListener(this);
        quit.setOnClickListener(this);

        dataControl = new RequestDataControl(this);
        setRequestDataControl(dataControl);

        shareUtils.setListener(new ShareUtils.ShareListener() {
            @Override
            public void onSahreSucess() {
                if(type.equals("1")){
                    Toast.makeText(ShareDialogActivity.this,"我点击分享 了1",Toast.LENGTH_SHORT).show();
                    List<ReuestKeyValues> postData = new ArrayList<ReuestKeyValues>();
                    postData.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
                    // The listener below ignores the request code "share_task", so the result of
                    // this post has no effect on the screen.
                    dataControl.postData(postData, "share_task", Connector.getInstance().share_task, true, false, "分享提交中", "");
                }else if(type.equals("2")){
                    Toast.makeText(ShareDialogActivity.this,"我点击分享 了2",Toast.LENGTH_SHORT).show();
                    List<ReuestKeyValues> postData = new ArrayList<ReuestKeyValues>();
                    postData.add(new ReuestKeyValues("buy_userid", UserInfomation.getInstance().getInformation().userId));
                    postData.add(new ReuestKeyValues("buy_objectid", classId));
                    // The code "getClass" links this post to the listener below, which sends both
                    // success and failure into brodcastAdverting.
                    dataControl.postData(postData, "getClass", Connector.getInstance().get_course, true, false, "免费课程获取...", "");
                }
            }
        });

        dataControl.setListener(new RequestDataControl.RequestListener() {
            @Override
            public void isSucess(String result, String code) {
                // Both callbacks check the code, so results of other requests such as share_task
                // are dropped.
                if (code.equals("getClass")) {
                    brodcastAdverting(true);
                }
            }

            @Override
            public void isFail(String code) {
                if (code.equals("getClass")) {
                    brodcastAdverting(false);
                }
            }
        });

    }

    /**
     * On success it opens the course payment screen if Connector.isStart is set, and otherwise
     * MainActivity with a PushModel for classId. On failure it opens MainActivity with no push
     * data. In every case it then broadcasts the Adverting action with the flag under the extra
     * "is" and finishes, so the dialog never stays open after a course claim completes.
     */
    private void brodcastAdverting(boolean openAd){
        if(openAd){
            if (Connector.isStart) {
                StartActivityUtils.startPayMoneyClass(this, classId);
            } else {
                MainActivity.StartMain(this, new PushModel(classId));
            }
        }else{
            MainActivity.StartMain(this,null);
        }
        Intent intent = new Intent(NotificationWhat.getInstance().Adverting);
        intent.putExtra("is",openAd);
        sendBroadcast(intent);
        finish();
    }

    /**
     * Each share target first checks app presence with PakegeUtils.isAppInstalled, and both rows
     * of a pair use the same argument (2, 0 or 3). When the check fails, the click does nothing
     * here. quit goes through onBackPressed, so it closes the sheet the same way the back key
     * does.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.qq_layout:
                if(PakegeUtils.isAppInstalled(ShareDialogActivity.this,2))
                    shareUtils.startQQ();
                break;
            case R.id.qqz_layout:
                if(PakegeUtils.isAppInstalled(ShareDialogActivity.this,2))
                    shareUtils.startQZONE();
                break;
            case R.id.weixin_layout:
                if(PakegeUtils.isAppInstalled(ShareDialogActivity.this,0))
                    shareUtils.startWEIXIN();
                break;
            case R.id.weixinc_layout:
                if(PakegeUtils.isAppInstalled(ShareDialogActivity.this,0))
                    shareUtils.startWEIXIN_CIRCLE();
                break;
            case R.id.sina_layout:
                if(PakegeUtils.isAppInstalled(ShareDialogActivity.this,3))
                    shareUtils.startSINA();
                break;
            case R.id.quit:
                onBackPressed();
                break;
        }
    }

    /**
     * Forwarding the result to UMShareAPI lets the share library receive the outcome of the
     * external screen it launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the Umeng share API and tears down dataControl together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        dataControl.onDestory();
    }
}
