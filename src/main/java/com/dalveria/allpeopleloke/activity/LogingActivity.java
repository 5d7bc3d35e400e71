/*
 * Runs the account login screen. Editing the account or password field enables the login button
 * only while both pass InputRuleUtils. Clicks either open other screens or hand work to
 * LogingRequestControl, which reports back through the LogingListener callbacks. A successful
 * login broadcasts NotificationWhat's Logging action and leaves the screen. Starting a third-party
 * login shows a dialog and, in the same call, posts handler message 1 two seconds later to hide
 * it; onStop drops that pending message and onResume posts it again while the dialog reference is
 * still set.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.UserBaseInformation;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.control.request.LogingRequestControl;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.dalveria.allpeopleloke.utils.InputRuleUtils;
import com.dalveria.allpeopleloke.utils.SystemUtil;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.request.DialogUtil;
import com.xj.frame.utils.PakegeUtils;
import com.xj.triplesdklibs.TripleLogingModel;

public class LogingActivity extends UmTitleActivity implements LogingRequestControl.LogingListener {
    @Bind(R.id.account)
    EditText account;//账号 输入框
    @Bind(R.id.password)
    EditText password;//密码 输入框
    @Bind(R.id.loging)
    Button loging;//登录按钮
    @Bind(R.id.regster)
    TextView regster;//注册按钮
    @Bind(R.id.forget_password)
    TextView forget_password;//快速找回密码按钮

    @Bind(R.id.loging_qq)
    TextView loging_qq;//第三方登录 qq
    @Bind(R.id.loging_weixin)
    TextView loging_weixin;//第三方登录 微信
    @Bind(R.id.loging_weibo)
    TextView loging_weibo;//第三方登录 微博
    @Bind(R.id.line_wb)
    View line_wb;//微博的辅助的分割线
    /**
     * Created in initActivity and null before it. onClick, onActivityResult and onDestroy all
     * dereference it.
     */
    private LogingRequestControl logingControl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loging;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);

        titleView.setTitle("账号登录");
        loging.setOnClickListener(this);
        regster.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        loging_qq.setOnClickListener(this);
        loging_weixin.setOnClickListener(this);
        loging_weibo.setOnClickListener(this);
        // The listener has to be registered here so that logingSucess and thridLogingFail are
        // called back on this activity.
        logingControl = new LogingRequestControl(this);
        logingControl.setListener(this);
        // The same watcher goes on both fields, so an edit to either one re-evaluates whether the
        // login button is enabled.
        password.addTextChangedListener(textWatcher);
        account.addTextChangedListener(textWatcher);
        setRequestDataControl(logingControl);
        // When SystemUtil.isNoActionBar() is true, the loging_weibo button and its divider line_wb
        // are both removed from the layout.
        if (SystemUtil.isNoActionBar()) {
            line_wb.setVisibility(View.GONE);
            loging_weibo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed before the switch, but only the loging case uses the
        // values.
        String phone = account.getText().toString().trim();
        String pas = password.getText().toString().trim();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.forget_password:
                startActivity(new Intent(LogingActivity.this, SearchPasswordActivity.class));
                break;
            case R.id.loging:
                // The account is checked before the password, so when both are invalid only the
                // account message is shown and no request is sent.
                if (!InputRuleUtils.getPhoneRule(phone)) {
                    showToast("登录账号输入有误");
                } else if (!InputRuleUtils.getPasswordRule(pas)) {
                    showToast("密码输入不规范");
                } else {
                    logingControl.commonLoging(phone, pas);
                }
                break;
            case R.id.regster:
                startActivity(new Intent(LogingActivity.this, RegisterActivity.class));
                break;
            case R.id.loging_qq:
                // Each third-party button continues only if PakegeUtils.isAppInstalled returns
                // true for its code; otherwise the click does nothing. The install code differs
                // from the login type passed on: loging_qq checks 2 and starts 0, and
                // loging_weixin checks 0 and starts 1.
                if (PakegeUtils.isAppInstalled(LogingActivity.this, 2)) {
                    ShowDialog("登陆初始化中");
                    logingControl.StartThridLoging(this, 0);
                }
                break;
            case R.id.loging_weixin:
                if (PakegeUtils.isAppInstalled(LogingActivity.this, 0)) {
                    ShowDialog("登陆初始化中");
                    logingControl.StartThridLoging(this, 1);
                }
                break;
            case R.id.loging_weibo:
                // For loging_weibo, the install check with code 3 applies only when
                // SystemUtil.isInstallWB() is true. Otherwise login type 2 starts without any
                // check.
                if (SystemUtil.isInstallWB()) {
                    if (PakegeUtils.isAppInstalled(LogingActivity.this, 3)) {
                        ShowDialog("登陆初始化中");
                        logingControl.StartThridLoging(this, 2);
                    }
                } else {
                    ShowDialog("登陆初始化中");
                    logingControl.StartThridLoging(this, 2);
                }
                break;

        }
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit to either field, so the button stays disabled until both rules
            // pass.
            loging.setEnabled(isRuleInput());
        }
    };

    /**
     * 输入规范检查
     */
    public boolean isRuleInput() {
        // Unlike the click handler, this checks the untrimmed text. Both rules must pass to return
        // true.
        if (InputRuleUtils.getPhoneRule(account.getText().toString())) {
            if (InputRuleUtils.getPasswordRule(password.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logingControl.onDestory();
    }

    @Override
    public void logingSucess(UserBaseInformation information) {
        // The credentials are read from the fields again when the callback arrives, so the saved
        // values are whatever the fields hold at that moment.
        String phone = account.getText().toString().trim();
        String pas = password.getText().toString().trim();
        //处理信息数据
        UserInfomation.getInstance().saveRegister(phone, pas, information);
        sendBroadcast(new Intent(NotificationWhat.getInstance().Logging));
        onBackPressed();
    }

    /**
     * 三方登陆成功  发送登录的广播并返回
     */
    @Override
    public void logingSucess(UserBaseInformation information, TripleLogingModel model) {
        // The third-party path does not call saveRegister here; information and model are not
        // used, only the broadcast and the return.
        sendBroadcast(new Intent(NotificationWhat.getInstance().Logging));
        onBackPressed();
    }

    @Override
    public void thridLogingFail() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to logingControl after the base class has handled it.
        logingControl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop removed the pending hide message, so a dialog still referenced on return gets a
        // fresh two-second timer.
        if (myDialog != null) {
            getHandler().sendEmptyMessageDelayed(1, 2000);
        }
    }

    public void hideDialog() {
        // The reference is cleared only when the dialog is showing; a dialog that is not showing
        // leaves myDialog non-null.
        if (myDialog != null && this.myDialog.isShowing()) {
            this.myDialog.dismiss();
            this.myDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 is the delayed hide posted by ShowDialog and onResume.
        if (msg.what == 1) {
            hideDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message, including the dialog hide.
        getHandler().removeCallbacksAndMessages(null);
    }

    public void ShowDialog(String content) {
        // Does nothing once isFinish is true. For example, a call at time 0 posts message 1,
        // handleMessage receives it at about 2000 ms, and hideDialog dismisses the dialog.
        if (!isFinish) {
            getHandler().sendEmptyMessageDelayed(1, 2000);
            myDialog = DialogUtil.getDialog(this, content);
        }
    }


}
