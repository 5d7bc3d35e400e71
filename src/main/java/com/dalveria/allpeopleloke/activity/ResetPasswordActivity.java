/*
 * Lets the user set a new password for a phone number passed in through the bundle.
 * LogingRestPassword is given both password fields and reports through onCanClick whether submit
 * may be pressed. After a successful reset it calls sucessRest, which closes the screen.
 */
package com.dalveria.allpeopleloke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.control.LogingRestPassword;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;

public class ResetPasswordActivity extends UmTitleActivity {
	@Bind(R.id.input_pasword)
	EditText input_pasword;
	@Bind(R.id.insure_pasword)
	EditText insure_pasword;
	@Bind(R.id.submit)
	Button submit;


	private String phone;
	private LogingRestPassword restPassword;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reset_password;
	}

	@Override
	protected String[] getFlags() {
		return new String[0];
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
		titleView.setHeaderLineVisible(true);
		titleView.setTitle("重置密码");
		Bundle bundle=getBundle(savedInstanceState);
		// When no bundle is available, phone stays null.
		if (bundle!=null){
			phone=bundle.getString("phone");
		}
		restPassword=new LogingRestPassword(this,listener);
		restPassword.setEditText(input_pasword,insure_pasword);
		setRequestDataControl(restPassword);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the submit button starts a reset, and it is matched by reference.
		if (v==submit){
			restPassword.reset(phone);
		}
	}

	@Override
	public void onClickTitleRightTxt() {

	}

	@Override
	public void onClickTitleRightImg() {

	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the phone number across recreation, so reset still has it after the activity is
		// rebuilt.
		outState.putString("phone",phone);
	}

	LogingRestPassword.RestPaswordListener listener=new LogingRestPassword.RestPaswordListener() {
		@Override
		public void onCanClick(boolean canClick) {
			// LogingRestPassword decides when submit is usable; this callback only mirrors that
			// decision on the button.
			submit.setEnabled(canClick);
		}

		@Override
		public void sucessRest() {
			finish();
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		restPassword.onDestory();
	}
}
