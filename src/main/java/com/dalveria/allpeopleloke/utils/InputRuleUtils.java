/*
 * Static checks for registration inputs; each returns true if the text passes its rule.
 */
package com.dalveria.allpeopleloke.utils;

//控制注册输入文本框的类
public class InputRuleUtils {

	/**
	 * 	根据手机号码
	 * @param RuleText
	 * @return true 通过 ，false 不通过
	 */
	public static boolean getPhoneRule(String RuleText)
	{
		// Checks only length and the first character, not that every character is a digit, so
		// "1abcdefghij" passes. Null input throws.
		if (RuleText.length() == 11 && RuleText.substring(0, 1).equals("1")){
			return true;
		}else{
			return false;
		}

	}

	/**
	 *  设置密码
	 */
	public static boolean getPasswordRule(String RuleText){
			boolean isRule=false;
			// Whitespace at the ends is trimmed before counting, so "  abcde " (5 characters after
			// trimming) fails.
			if(RuleText.trim().length()>=6){
				isRule=true;
			}
			
		return isRule;
	}
	
	/**
	 * 验证码
	 */
	public static boolean getVerRule(String RuleText){
		boolean isRule=false;
		// Passes if the trimmed length is 4 to 8, inclusive at both ends.
		if(RuleText.trim().length()>=4&&RuleText.trim().length()<=8){
			isRule=true;
		}
		
		return isRule;
	}
	
}
