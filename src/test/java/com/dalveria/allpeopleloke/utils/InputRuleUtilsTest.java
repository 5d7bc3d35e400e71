package com.dalveria.allpeopleloke.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The input rules that the register, login and password screens check before they send anything.
@RunWith(RobolectricTestRunner.class)
public class InputRuleUtilsTest {

    @Test
    public void phonePasswordAndCodeRules() {
        assertTrue(InputRuleUtils.getPhoneRule("13800138000"));
        assertFalse(InputRuleUtils.getPhoneRule("23800138000"));
        assertFalse(InputRuleUtils.getPhoneRule("1380013800"));
        assertTrue(InputRuleUtils.getPasswordRule("abcdef"));
        assertFalse(InputRuleUtils.getPasswordRule("  abcde  "));
        assertTrue(InputRuleUtils.getVerRule("1234"));
        assertFalse(InputRuleUtils.getVerRule("123"));
        assertFalse(InputRuleUtils.getVerRule("123456789"));
    }
}
