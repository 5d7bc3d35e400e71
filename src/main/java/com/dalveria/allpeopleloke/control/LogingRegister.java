/*
 * Handles sign-up. getVer validates the phone field and posts an SMS request, and register checks
 * the phone, the code and the password in that order before posting the registration. setEditText
 * must be called first, because the requests and the watcher read all three fields. onSuccess
 * routes by request code. A sent SMS starts a 60-second countdown whose ticks and end are
 * forwarded to the listener, and a completed registration calls registSucess. The watcher reports
 * whether all three fields pass, so the sign-up button can be enabled.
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
 * 登录注册
 * 
 */
public class LogingRegister extends RequestDataControl implements TimerUtils.TimeListener
{
	private EditText password;
	private EditText verCode;
	private EditText phone;
	private RegisterListener listener;
	/**
	 * Request codes that onSuccess uses to tell the SMS response from the registration response.
	 */
	public final String GetVer="GetVer";
	public final String register="register";
	private TimerUtils timerUtils;
	public LogingRegister(Context context,RegisterListener listener)
	{
		super(context);
		this.listener=listener;
		// The countdown reports back to this class, and it starts only after an SMS send succeeds.
		timerUtils=new TimerUtils(TimerUtils.TimerE.DOWN, 60, 0, this);
	}
	public void setEditText(EditText phone,EditText password,EditText verCode){
		this.phone=phone;
		this.password=password;
		this.verCode=verCode;
		phone.addTextChangedListener(textWatcher);
		password.addTextChangedListener(textWatcher);
		verCode.addTextChangedListener(textWatcher);
	}
	public void getVer(){
		String	ph=phone.getText().toString().trim();
		// An invalid phone shows a toast and posts nothing.
		if(!InputRuleUtils.getPhoneRule(ph)){
			showToast("输入手机号码有误");
			return;
		}
		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
		valuePairs.add(new ReuestKeyValues("phone", ph));
		postData(valuePairs, GetVer, Connector.getInstance().sendSms, true,
				false, "获取验证码", "");
	}

	public void register(){
		String	ph=phone.getText().toString().trim();
		String ver=verCode.getText().toString().trim();
		String pas=password.getText().toString().trim();
		// All three values are read first and then checked in the order phone, code, password. The
		// first failure shows its toast and returns, so only one message appears.
		if(!InputRuleUtils.getPhoneRule(ph)){
			showToast("输入手机号码有误");
			return;
		}

		if(!InputRuleUtils.getVerRule(ver)){
			showToast("输入验证码有误");
			return;
		}

		if(!InputRuleUtils.getPasswordRule(pas)){
			showToast("输入密码有误");
			return;
		}
		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
		// Sends the trimmed values as code, pass and phone.
		valuePairs.add(new ReuestKeyValues("code", ver));
		valuePairs.add(new ReuestKeyValues("pass",pas));
		valuePairs.add(new ReuestKeyValues("phone", ph));
		postData(valuePairs, register, Connector.getInstance().userRegister, true,
				false, "注册中", "");
	}




	@Override
	public void onSuccess(String json, String code)
	{
		super.onSuccess(json, code);
		APPLog.e(code ,json);
		if(GetVer.equals(code)){
			showToast("验证码发送成功");
			// Reset to 60 before every start, so each successful send counts down from 60.
			timerUtils.setStartTime(60);
			timerUtils.startTimer();
		}else if(register.equals(code)){
			// Only the registration code reaches registSucess.
			listener.registSucess();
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

	public interface RegisterListener{
		void onverTime(int time);
		void onVerEnd();
		void registSucess();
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
			// The button is enabled only when all three fields pass, and none of them is trimmed
			// here. For example, a valid phone and code with a failing password gives false.
			boolean bClick=InputRuleUtils.getVerRule(verCode.getText().toString())&&
					InputRuleUtils.getPhoneRule(phone.getText().toString())&&
					InputRuleUtils.getPasswordRule(password.getText().toString());
			listener.onCanClick(bClick);
		}
	};
}
