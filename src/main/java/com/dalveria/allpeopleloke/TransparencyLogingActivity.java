/*
 * Login-gate base for transparent activities built on UMTransparencyActivity. ShowLoging returns
 * whether the user is logged in and, if not, shows a prompt that can open LogingActivity.
 * onDestroy dismisses any prompt that is still open.
 */
package com.dalveria.allpeopleloke;

import android.app.Dialog;
import android.content.Intent;

import com.dalveria.allpeopleloke.activity.LogingActivity;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.umengBaseActivity.UMTransparencyActivity;
import com.xj.frame.dialog.PromptDialog;

public abstract class TransparencyLogingActivity extends UMTransparencyActivity {

    public Dialog thisDialog=null;

    public boolean ShowLoging() {

        // Each call asks UserInfomation afresh, so no login state is cached in this activity.
        Boolean islogin = isLoging();
        if (!islogin) {
            // Only the not-logged-in path creates a dialog. Confirming it starts LogingActivity,
            // and quitting leaves the user where they are.
            this.thisDialog=PromptDialog.getdialog(TransparencyLogingActivity.this, "需要登录，请确认前往登录", new PromptDialog.InsureListener() {
                @Override
                public void insure() {
                    startActivity(new Intent(TransparencyLogingActivity.this, LogingActivity.class));
                }

                @Override
                public void quit() {

                }
            });
        }


        // A false result means the caller must stop its action, because the login prompt has
        // already been raised.
        return islogin;
    }

    public boolean isLoging() {
        return UserInfomation.getInstance().isLoging();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left open past onDestroy leaks its window, so it is cancelled and the reference
        // dropped.
        if(thisDialog!=null&&thisDialog.isShowing()){
            thisDialog.cancel();
            thisDialog=null;
        }
    }
}
