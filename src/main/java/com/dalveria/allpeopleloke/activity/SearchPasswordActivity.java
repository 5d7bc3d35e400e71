/*
 * Drives the password recovery screen: LogingGetVerCode, given the phone and code boxes, handles
 * sending and checking the verification code, while this activity forwards the two button taps to
 * it and reacts through VerCodeListener. The listener shows the countdown on the get-code button,
 * toggles submit, and on success opens ResetPasswordActivity with the phone number and finishes
 * this screen.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.control.LogingGetVerCode;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;

public class SearchPasswordActivity extends UmTitleActivity{

	@Bind(value = R.id.phone_number) EditText phone_number ;			//电话号码
	@Bind(value = R.id.ver_code) EditText ver_code ;							//验证码
	@Bind(value = R.id.get_ver) TextView get_ver ;								//获取验证码
	@Bind(value = R.id.submit) Button submit ;										//提交按钮
	
	LogingGetVerCode verCode ;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_search_password;
	}

	@Override
	protected String[] getFlags() {
		return new String[0];
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
		titleView.setHeaderLineVisible(true) ;
		titleView.setTitle("找回密码");
		
		get_ver.setOnClickListener(this) ;			// 获取验证码
		submit.setOnClickListener(this) ;				// 提交按钮
		
		verCode = new LogingGetVerCode(this, listener) ;
		// Hands the phone and code boxes to the helper before any tap can reach getVer or
		// getJudge.
		verCode.setEditText(phone_number, ver_code) ;
		setRequestDataControl(verCode) ;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.get_ver:					// 获取验证码
			verCode.getVer() ;
			break;
		case R.id.submit:						// 提交判断
			verCode.getJudge();
			break ;
		default:
			break;
		}
	}
	
	LogingGetVerCode.VerCodeListener listener = new LogingGetVerCode.VerCodeListener() {
		@Override
		public void onverTime(int time) {					// 获取验证码，倒计时过程
			get_ver.setTextColor(getResources().getColor(R.color.main_theme_golden));
			get_ver.setText("倒计时:" + time + "s");
			// The button is made unclickable during the countdown so no second code can be
			// requested until onVerEnd re-enables it.
			get_ver.setClickable(false);
		}
		@Override
		public void onVerEnd() {							// 倒计时结束
			get_ver.setTextColor(getResources().getColor(R.color.font_2));
			get_ver.setText("获取验证码");
			get_ver.setClickable(true);
		}
		@Override
		public void onCanClick(boolean canClick) {				// 判断是否可以点击
			submit.setEnabled(canClick);
		}
		@Override
		public void findSucess() {					// 找回成功-进入重置界面
			Intent intent = new Intent(SearchPasswordActivity.this, ResetPasswordActivity.class) ;
			Bundle bundle = new Bundle() ;
			// The phone number is read from the box at success time and passed on under the key
			// "phone".
			bundle.putString("phone", phone_number.getText().toString());
			intent.putExtras(bundle) ;
			startActivity(intent) ;
			// Finishing here removes this screen from the back stack, so going back from the reset
			// screen skips it.
			finish() ;												//本界面不再需要
		}
	};
	@Override
	public void onClickTitleRightImg() {}
	@Override
	public void onClickTitleRightTxt() {}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		verCode.onDestory();
	}
}
