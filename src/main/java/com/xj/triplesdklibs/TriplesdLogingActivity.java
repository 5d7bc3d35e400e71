/*
 * Runs a third-party login through Umeng and returns the user's profile to the caller as a
 * TripleLogingModel in the result intent. onCreate first picks up any authorization that was
 * pending in the saved state, then asks for platform info. If that info has no uid and isgetData
 * is false, it runs OAuth verification, and a successful verification asks for platform info
 * again. Errors and cancels in either step toast and finish without setting a result. type and
 * isgetData travel in the launch extras and in the saved state.
 */
package com.xj.triplesdklibs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;

public class TriplesdLogingActivity extends Activity {

    private boolean isgetData;
    private ProgressDialog dialog = null;
    private int type;



    /**
     * Starts this activity for a result; on success the caller gets RESULT_OK with the profile
     * under "data".
     */
    public static void startLoing(Activity context, int requestCode, int type, boolean isgetData) {
        Intent intent = new Intent(context, TriplesdLogingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isgetData", isgetData);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore from saved state when recreated, otherwise read the launch extras
        Bundle extras = savedInstanceState;
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        }
        type = extras.getInt("type");
        isgetData = extras.getBoolean("isgetData");
        setContentView(R.layout.activity_triplesd_loging);

        // When isgetData is true no dialog is created, and the null checks in the listeners then
        // skip closing it.
        if (!isgetData) {
            dialog = new ProgressDialog(this);
        }

        // Resumes an authorization that was in flight when the activity was recreated; its outcome
        // arrives through authListener.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, authListener);

        // The normal path asks for the profile first and leaves it to umAuthListener to decide
        // whether OAuth is still needed.
        UMShareAPI.get(this).getPlatformInfo(this, getShareMdeia(type), umAuthListener);
    }



    /**
     * Handles the OAuth step; on success it requests platform info again so that the profile
     * reaches umAuthListener.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
            }

            UMShareAPI.get(TriplesdLogingActivity.this).getPlatformInfo(TriplesdLogingActivity.this, getShareMdeia(type), umAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
            }
            Toast.makeText(TriplesdLogingActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
            }

            Toast.makeText(TriplesdLogingActivity.this, "取消了", Toast.LENGTH_LONG).show();
            finish();
        }
    };


    /**
     * Handles platform-info results and finishes with the profile when it is usable.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (dialog != null) {
                SocializeUtils.safeShowDialog(dialog);
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("loging","onComplete＝" + data.toString());
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
            }

            // Accepts the result when isgetData is set or a non-empty uid is present; data with
            // uid "" and isgetData false instead triggers doOauthVerify, which leads back here
            // through authListener.
            if (isgetData || ( data != null && data.get("uid") != null && !data.get("uid").equals(""))) {

                TripleLogingModel model = new TripleLogingModel();
                model.uid = data.get("uid");
                model.name = data.get("name");
                model.gender = data.get("gender");
                model.iconurl = data.get("iconurl");
                model.type = type;
                model.isgetData = isgetData;

                Intent intent = new Intent();
                intent.putExtra("data", model);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }else{
                UMShareAPI.get(TriplesdLogingActivity.this).doOauthVerify(TriplesdLogingActivity.this, getShareMdeia(type), authListener);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
            }
            Toast.makeText(TriplesdLogingActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
            }
            Toast.makeText(TriplesdLogingActivity.this, "取消了", Toast.LENGTH_LONG).show();
            finish();
        }
    };



    /**
     * Maps the type code to a platform: 0 gives QQ, 1 gives WeChat, and any other value, such as 5
     * or -1, gives Sina.
     */
    private SHARE_MEDIA getShareMdeia(int type) {
        SHARE_MEDIA media = null;
        switch (type) {
            case 0:
                media = SHARE_MEDIA.QQ;
                break;
            case 1:
                media = SHARE_MEDIA.WEIXIN;
                break;
            default:
                media = SHARE_MEDIA.SINA;
        }
        return media;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to Umeng so that a pending authorization or info request can
        // deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can read them back from savedInstanceState after recreation;
        // Umeng stores its own pending state alongside, which fetchAuthResultWithBundle reads.
        outState.putInt("type", type);
        outState.putBoolean("isgetData", isgetData);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
