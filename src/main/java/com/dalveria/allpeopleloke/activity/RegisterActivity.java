/*
 * Runs the registration screen. LogingRegister is given the phone, password and code inputs and
 * carries out the verification-code and register actions, while this activity routes clicks to it
 * and shows its callbacks in the UI. onCanClick enables or disables the register button, and the
 * get-code text shows a countdown while a code is pending. A successful registration shows a toast
 * and closes the screen.
 */
package com.dalveria.allpeopleloke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.control.LogingRegister;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.frame.base.activity.work.WebActivity;

public class RegisterActivity extends UmTitleActivity {
	@Bind(R.id.phone_number)
	EditText phone_number;
	@Bind(R.id.setting_pasword)
	EditText setting_pasword;
	@Bind(R.id.ver_code)
	EditText ver_code;
	@Bind(R.id.get_ver)
	TextView get_ver;
	@Bind(R.id.register)
	Button register;
	@Bind(R.id.user_deal)
	TextView user_deal;

	private LogingRegister registerUtils;

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected String[] getFlags() {
		return new String[0];
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);

		titleView.setHeaderLineVisible(true);
		titleView.setTitle("注册");

		get_ver.setOnClickListener(this);
		register.setOnClickListener(this);
		user_deal.setOnClickListener(this);

		registerUtils=new LogingRegister(this,registerListener);
		setRequestDataControl(registerUtils);
		// The three inputs are handed over here, before any click can reach getVer or register.
		registerUtils.setEditText(phone_number,setting_pasword,ver_code);
	}

	@Override
	public void onClickTitleRightTxt() {

	}

	@Override
	public void onClickTitleRightImg() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks are told apart by view id, after the base onClick has run.
		switch (v.getId()){
			case R.id.get_ver:
				registerUtils.getVer();
				break;
			case R.id.register:
				registerUtils.register();
				break;
			case R.id.user_deal:
				// Opens the user-agreement address from Connector in a web screen.
				WebActivity.StartWeb(this, Connector.getInstance().getUserDeal(),"用户协议");
				break;
		}
	}

	LogingRegister.RegisterListener registerListener=new LogingRegister.RegisterListener() {
		@Override
		public void registSucess() {
			showToast("注册成功");
			// Closing the screen after the toast ends registration without the user pressing back.
			finish();
		}

		@Override
		public void onCanClick(boolean canClick) {
			register.setEnabled(canClick);
		}

		@Override
		public void onverTime(int time) {
			get_ver.setTextColor(getResources().getColor(R.color.main_theme_golden));
			get_ver.setText("倒计时:"+time+"s");
			// Making the text unclickable during the countdown stops a second code request from
			// starting; for time 45 it shows the countdown label followed by 45s. onVerEnd makes
			// it clickable again.
			get_ver.setClickable(false);
		}

		@Override
		public void onVerEnd() {
			get_ver.setTextColor(getResources().getColor(R.color.font_2));
			get_ver.setText("获取验证码");
			get_ver.setClickable(true);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The register helper is shut down together with the activity.
		registerUtils.onDestory();
	}
}
