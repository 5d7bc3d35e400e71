/*
 * Handles phone-code checks for password recovery. getVer validates the phone field and posts an
 * SMS request, and getJudge validates the phone and the code and posts the find-password request.
 * setEditText must be called first, because both requests and the text watcher read these two
 * fields. onSuccess tells the responses apart by request code. A sent SMS starts a 60-second
 * countdown whose ticks and end go to the listener, and a recovery success calls findSucess.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.utils.InputRuleUtils;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录获取验证码
 * 
 */
public class LogingGetVerCode extends RequestDataControl implements TimerUtils.TimeListener
{
	private EditText phone;
	private EditText verCode;
	private VerCodeListener listener;
	/**
	 * Request codes that onSuccess uses to route each response.
	 */
	public final String GetVer="GetVer";
	public final String findPass="findPass";
	private TimerUtils timerUtils;
	public LogingGetVerCode(Context context,VerCodeListener listener)
	{
		super(context);
		this.listener=listener;
		// The countdown reports back to this class, and it starts only after an SMS send succeeds.
		timerUtils=new TimerUtils(TimerUtils.TimerE.DOWN, 60, 0, this);
	}
	public void setEditText(EditText phone,EditText verCode){
		this.phone=phone;
		this.verCode=verCode;
		phone.addTextChangedListener(textWatcher);
		verCode.addTextChangedListener(textWatcher);
	}

	public void getVer(){
		String	ph=phone.getText().toString().trim();
		// An invalid phone shows a toast and sends nothing.
		if(!InputRuleUtils.getPhoneRule(ph)){
			showToast("输入手机号码有误");
			return;
		}
		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
		valuePairs.add(new ReuestKeyValues("phone", ph));
		postData(valuePairs, GetVer, Connector.getInstance().sendSms, true,
				false, "获取验证码", "");
	}

	public void getJudge(){
		String	ph=phone.getText().toString().trim();
		if(!InputRuleUtils.getPhoneRule(ph)){
			showToast("输入手机号码有误");
			return;
		}
		String ver=verCode.getText().toString().trim();

		// The phone is checked first, so when both are wrong only the phone error is shown.
		if(!InputRuleUtils.getVerRule(ver)){
			showToast("验证码输入有误");
			return;
		}
		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
		valuePairs.add(new ReuestKeyValues("phone", ph));
		valuePairs.add(new ReuestKeyValues("code", ver));
		postData(valuePairs, findPass, Connector.getInstance().findPass, true,
				false, "找回密码", "");
	}




	@Override
	public void onSuccess(String json, String code)
	{
		super.onSuccess(json, code);
		APPLog.e(code ,json);
		if(GetVer.equals(code)){
			showToast("验证码发送成功");
			// Set to 60 before every start, so each successful send counts down from 60.
			timerUtils.setStartTime(60);
			timerUtils.startTimer();
		}else if(findPass.equals(code)){
			listener.findSucess();
		}
	}
	@Override
	public void cuttentTime(int time)
	{
		listener.onverTime(time);
	}
	@Override
	public void TimeEnd()
	{
		listener.onVerEnd();
	}

	public interface VerCodeListener{
		void onverTime(int time);
		void onVerEnd();
		void findSucess();
		void onCanClick(boolean bClick);
	}
	@Override
	public void onDestory()
	{
		super.onDestory();
		// Stops the countdown as part of teardown.
		timerUtils.stopTimer();
	}

	TextWatcher textWatcher=new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			String ver=verCode.getText().toString();
			// The button is enabled only when both fields pass their rules. The phone is trimmed
			// here but the code is not.
			boolean bClick=InputRuleUtils.getVerRule(ver)&&InputRuleUtils.getPhoneRule(phone.getText().toString().trim());
			listener.onCanClick(bClick);
		}
	};
}
