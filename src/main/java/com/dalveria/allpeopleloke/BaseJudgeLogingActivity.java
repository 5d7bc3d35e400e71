/*
 * Base class for activities with login-gated actions. ShowLoging reads the login state from
 * UserInfomation. When no user is logged in, it stores a prompt dialog in thisDialog whose confirm
 * opens LogingActivity, and it returns the state either way. onDestroy cancels that dialog if it
 * is still showing.
 */
package com.dalveria.allpeopleloke;

import android.app.Dialog;
import android.content.Intent;

import com.dalveria.allpeopleloke.activity.LogingActivity;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.xj.frame.dialog.PromptDialog;

/**
 * 判断登录状态的Activity基类
 *
 */
public abstract class BaseJudgeLogingActivity extends UMBaseActivity {
    public Dialog thisDialog = null;

    public boolean ShowLoging() {
        Boolean islogin = isLoging();
        if (!islogin) {
            // Kept in thisDialog so onDestroy can cancel it. Choosing quit does nothing.
            thisDialog = PromptDialog.getdialog(this, "需要登录，请确认前往登录", new PromptDialog.InsureListener() {
                @Override
                public void insure() {
                    startActivity(new Intent(BaseJudgeLogingActivity.this, LogingActivity.class));
                }

                @Override
                public void quit() {

                }
            });
        }
        return islogin;

    }

    public boolean isLoging() {
        return UserInfomation.getInstance().isLoging();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is cancelled and cleared. A dismissed one stays
        // referenced.
        if (thisDialog != null && thisDialog.isShowing()) {
            thisDialog.cancel();
            thisDialog = null;
        }
    }
}
