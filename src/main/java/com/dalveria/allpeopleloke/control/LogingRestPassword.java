/*
 * Resets a password for a phone number supplied by the caller. setEditText must be called first to
 * attach a watcher to both password fields. After each edit, the watcher tells the listener
 * whether both fields pass the password rule and match. reset compares the trimmed values and,
 * when they are equal, posts them with the phone. On a reset success, onSuccess shows a toast and
 * calls sucessRest.
 */
package com.dalveria.allpeopleloke.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.utils.InputRuleUtils;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.request.ReuestKeyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 重置密码
 * 
 */
public class LogingRestPassword extends RequestDataControl
{
	private EditText password;
	private EditText rePassword;
	/**
	 * Request code that lets onSuccess recognise the reset response.
	 */
	private final String restPas="restPas";
	private RestPaswordListener listener;
	public LogingRestPassword(Context context,RestPaswordListener listener)
	{
		super(context);
		this.listener=listener;
	}
	public void setEditText(EditText password,EditText rePassword){
		this.password=password;
		this.rePassword=rePassword;
		rePassword.addTextChangedListener(textWatcher);
		password.addTextChangedListener(textWatcher);
	}
	
	/**
	 * The phone comes from the caller rather than from a field, and it is passed on as given.
	 */
	public void reset(String phone){
		String	repas=rePassword.getText().toString().trim();
		String	pas=password.getText().toString().trim();
		// Only equality of the trimmed values is checked here. The rule check happens in the
		// watcher that enables the button.
		if(!repas.equals(pas)){
			showToast("密码输入不一致");
			return;
		}
		List<ReuestKeyValues> valuePairs = new ArrayList<ReuestKeyValues>();
		// After the equality check both values are identical, so it makes no difference which one
		// fills new_pass and which fills confirm_pass.
		valuePairs.add(new ReuestKeyValues("new_pass", repas));
		valuePairs.add(new ReuestKeyValues("confirm_pass", pas));
		valuePairs.add(new ReuestKeyValues("phone",phone));
		postData(valuePairs, restPas, Connector.getInstance().setPass, true,
				false, "密码重置中", "");
	}
	
	@Override
	public void onSuccess(String json, String code)
	{
		super.onSuccess(json, code);
		if(code.equals(restPas)){
			showToast("密码重置成功");
			// Runs only for the reset code.
			listener.sucessRest();
		}
	}
	
	public interface RestPaswordListener{
		public void sucessRest();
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
			String pas=password.getText().toString();
			String repas=rePassword.getText().toString();
			// Compares the untrimmed text. For example, "abc123 " against "abc123" keeps the
			// button disabled.
			boolean bClick=InputRuleUtils.getPasswordRule(pas)&&
					InputRuleUtils.getPasswordRule(repas)&&pas.equals(repas);
			listener.onCanClick(bClick);
		}
	};
}
