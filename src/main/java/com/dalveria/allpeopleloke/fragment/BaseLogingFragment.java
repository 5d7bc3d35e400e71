/*
 * Gives fragments a login gate. ShowLoging returns the current login state from UserInfomation
 * and, when the user is logged out, creates a prompt whose confirm button opens LogingActivity.
 * The prompt is kept in thisDialog so onDestroyView can cancel it if it is still showing.
 */
package com.dalveria.allpeopleloke.fragment;

import android.app.Dialog;
import android.content.Intent;

import com.dalveria.allpeopleloke.activity.LogingActivity;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.xj.frame.base.fragment.BaseFragment;
import com.xj.frame.dialog.PromptDialog;

public abstract class BaseLogingFragment extends BaseFragment {
    public Dialog thisDialog = null;

    /**
     * Callers use the returned flag to stop their action when the user is not logged in; the
     * cancel button of the prompt does nothing.
     */
    public boolean ShowLoging(){
        Boolean islogin = isLoging();
        if(!islogin){
            thisDialog = PromptDialog.getdialog(context, "需要登录，请确认前往登录", new PromptDialog.InsureListener() {
                @Override
                public void insure() {
                    startActivity(new Intent(context, LogingActivity.class));
                }

                @Override
                public void quit() {
                }
            });
        }
        return islogin;
    }

    public boolean isLoging(){
        return UserInfomation.getInstance().isLoging();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps a visible prompt from outliving the fragment's view.
        if(thisDialog!=null && thisDialog.isShowing()){
            thisDialog.cancel();
            thisDialog =null;
        }
    }
}
