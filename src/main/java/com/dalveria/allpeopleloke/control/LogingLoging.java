/*
 * Watches an account field and a password field. After any edit to either one, it tells the
 * listener whether both pass their input rules. It sends no request of its own.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalveria.allpeopleloke.utils.InputRuleUtils;
import com.xj.frame.base.commonBase.RequestDataControl;

/**
 * 登录
 * 
 */
public class LogingLoging extends RequestDataControl
{
	private EditText password;
	private EditText account;
	private LogingListener listener;
	public LogingLoging(Context context,LogingListener listener)
	{
		super(context);
		this.listener=listener;
	}
	public void setEditText(EditText account,EditText password){
		this.password=password;
		this.account=account;
		// One shared watcher is added to both fields, so an edit to either field re-checks the
		// pair.
		password.addTextChangedListener(textWatcher);
		account.addTextChangedListener(textWatcher);
	}
	
	public interface LogingListener{
		public void onCanClick(boolean bClick);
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
			// The account must pass the phone rule. Neither value is trimmed before it is checked.
			boolean bClick=InputRuleUtils.getPasswordRule(password.getText().toString())&&InputRuleUtils.getPhoneRule(account.getText().toString());
			listener.onCanClick(bClick);
		}
	};
}
