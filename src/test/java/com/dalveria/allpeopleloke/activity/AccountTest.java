package com.dalveria.allpeopleloke.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.umeng.socialize.UMShareAPI;
import com.xj.frame.base.activity.work.WebActivity;
import com.xj.frame.configer.NotificationWhat;
import com.xj.triplesdklibs.TriplesdLogingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

// Accounts: register, log in (phone or QQ), stay logged in, recover a password; the screens' input checks and the server's refusals.
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void resetSignIn() {
        // The sign-in answer is static on UMShareAPI. It is cleared after each test so one test's
        // QQ account cannot reach the next.
        UMShareAPI.setSignInAnswer(null);
    }

    @Test
    public void registerWithPhonePasswordAndSmsCode() {
        // A fresh phone number, so registering is not refused as already registered.
        String phone = AppRun.newPhone();
        RegisterActivity screen = AppRun.open(RegisterActivity.class, null);
        screen.findViewById(R.id.user_deal).performClick();
        Intent deal = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(Connector.getInstance().getUserDeal(), deal.getStringExtra("url"));

        type(screen, R.id.phone_number, phone);
        final TextView getVer = (TextView) screen.findViewById(R.id.get_ver);
        getVer.performClick();
        // The countdown label only appears after the send succeeds. While it runs, the button
        // cannot be tapped.
        AppRun.waitUntil(() -> "倒计时:60s".equals(getVer.getText().toString()));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(getVer.isClickable());
        // Sixty one-second steps of the main looper's clock run the countdown down to its end. The
        // label then returns and the button can be tapped again.
        for (int second = 0; second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("获取验证码", getVer.getText().toString());
        assertTrue(getVer.isClickable());

        // The code is the one the test server recorded for this phone.
        type(screen, R.id.ver_code, AppRun.server().lastSmsCode(phone));
        type(screen, R.id.setting_pasword, "secret1");
        assertTrue(screen.findViewById(R.id.register).isEnabled());
        screen.findViewById(R.id.register).performClick();
        AppRun.waitUntil(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Status 1 means the login was accepted. After the reset test, the old password gets 0.
        assertEquals(1, AppRun.post("Public/userLogin", "phone", phone, "pass", "secret1").getIntValue("status"));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        JSONObject user = AppRun.newUser();
        String phone = user.getString("user_phone");
        AppRun.login(user);

        String userId = UserInfomation.getInstance().getInformation().userId;
        assertNotNull(userId);
        assertTrue(UserInfomation.getInstance().isLoging());
        assertArrayEquals(new String[]{phone, "secret1"}, UserInfomation.getInstance().getNameAndPassword());
        assertEquals(phone, UserInfomation.getInstance().getInformation().phone);
        // JPush's alias is set to the logged-in user's id.
        assertEquals(userId, cn.jpush.android.api.JPushInterface.getLastAlias());
        assertTrue(sentLoggingBroadcast());
    }

    @Test
    public void logInWithQQ() {
        installQQ();
        // nanoTime makes the QQ uid new on each run, so the server treats it as a new account.
        String uid = "qq" + System.nanoTime();
        Map<String, String> account = new HashMap<>();
        account.put("uid", uid);
        account.put("name", "QQ书友");
        account.put("gender", "男");
        account.put("iconurl", "");
        // This must be set before the tap: the sign-in screen returns this account.
        UMShareAPI.setSignInAnswer(account);

        LogingActivity login = AppRun.open(LogingActivity.class, null);
        login.findViewById(R.id.loging_qq).performClick();
        // The SDK screen is started for a result. The test runs that screen itself and hands its
        // result back through receiveResult.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(TriplesdLogingActivity.class.getName(), signIn.getComponent().getClassName());
        TriplesdLogingActivity sdk = AppRun.open(TriplesdLogingActivity.class, signIn);
        AppRun.waitUntil(sdk::isFinishing);
        shadowOf(login).receiveResult(signIn, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        AppRun.waitUntil(login::isFinishing);

        // A QQ login leaves type 0 and stores the QQ uid in place of the phone.
        assertEquals(0, UserInfomation.getInstance().getType());
        assertEquals(uid, UserInfomation.getInstance().getNameAndPassword()[0]);
        assertEquals("QQ书友", UserInfomation.getInstance().getInformation().nickName);
        assertEquals(UserInfomation.getInstance().getInformation().userId, cn.jpush.android.api.JPushInterface.getLastAlias());
        assertTrue(sentLoggingBroadcast());
    }

    @Test
    public void qqLoginGivenUpInQQLeavesNoWaitingDialog() {
        installQQ();
        // setup() keeps the controller, so the screen can be paused, stopped and restarted as QQ
        // would cause.
        ActivityController<LogingActivity> shown = Robolectric.buildActivity(LogingActivity.class).setup();
        LogingActivity login = shown.get();
        login.findViewById(R.id.loging_qq).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shown.pause().stop();   // QQ comes to the front at once
        // No sign-in answer is set in this test, so the SDK screen ends without an account.
        TriplesdLogingActivity sdk = AppRun.open(TriplesdLogingActivity.class, signIn);
        AppRun.waitUntil(sdk::isFinishing);
        shadowOf(login).receiveResult(signIn, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        shown.restart().resume();
        // Within three seconds of coming back, the waiting dialog must be gone and the login
        // screen still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(waiting.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void mainLogsInAgainWithTheSavedAccount() throws InterruptedException {
        JSONObject user = AppRun.newUser();
        String phone = user.getString("user_phone");
        AppRun.login(user);
        long firstLogin = UserInfomation.getInstance().getLastTime();
        // The sleep makes the re-login time strictly later than the first. Within the same
        // millisecond, the wait below could never end.
        Thread.sleep(5);
        AppRun.openMain(null);
        AppRun.waitUntil(() -> UserInfomation.getInstance().getLastTime() > firstLogin);
        assertTrue(UserInfomation.getInstance().isLoging());
        assertEquals(phone, UserInfomation.getInstance().getInformation().phone);
    }

    @Test
    public void recoverPasswordWithSmsCode() {
        String phone = AppRun.newUser().getString("user_phone");
        SearchPasswordActivity search = AppRun.open(SearchPasswordActivity.class, null);
        type(search, R.id.phone_number, phone);
        search.findViewById(R.id.get_ver).performClick();
        // The SMS is sent in the background, so the test waits until the server has recorded a
        // code.
        AppRun.waitUntil(() -> AppRun.server().lastSmsCode(phone) != null);
        type(search, R.id.ver_code, AppRun.server().lastSmsCode(phone));
        search.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(search::isFinishing);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity reset = AppRun.open(ResetPasswordActivity.class, next);
        type(reset, R.id.input_pasword, "newpass2");
        type(reset, R.id.insure_pasword, "newpass2");
        assertTrue(reset.findViewById(R.id.submit).isEnabled());
        reset.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The old password now gets status 0 and the new one gets 1.
        assertEquals(0, AppRun.post("Public/userLogin", "phone", phone, "pass", "secret1").getIntValue("status"));
        assertEquals(1, AppRun.post("Public/userLogin", "phone", phone, "pass", "newpass2").getIntValue("status"));
    }

    /** The checks the screens make before sending anything (utils/InputRuleUtils). */
    @Test
    public void screensStopMalformedInput() {
        LogingActivity login = AppRun.open(LogingActivity.class, null);
        // Eleven digits that do not start with 1 fail the account check. The button is disabled,
        // yet a tap still shows the toast.
        type(login, R.id.account, "23800138000");
        type(login, R.id.password, "secret1");
        assertFalse(login.findViewById(R.id.loging).isEnabled());
        login.findViewById(R.id.loging).performClick();
        assertEquals("登录账号输入有误", ShadowToast.getTextOfLatestToast());
        // Ten digits are also refused.
        type(login, R.id.account, "1380013800");
        login.findViewById(R.id.loging).performClick();
        assertEquals("登录账号输入有误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.account, "13800138000");
        // A password with spaces around it is refused, though the phone number is valid.
        type(login, R.id.password, "  abcde  ");
        assertFalse(login.findViewById(R.id.loging).isEnabled());
        login.findViewById(R.id.loging).performClick();
        assertEquals("密码输入不规范", ShadowToast.getTextOfLatestToast());

        RegisterActivity register = AppRun.open(RegisterActivity.class, null);
        register.findViewById(R.id.get_ver).performClick();
        assertEquals("输入手机号码有误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_number, "13800138000");
        type(register, R.id.setting_pasword, "secret1");
        // Codes of 3 and 9 digits are refused, and a 4-digit code is accepted below.
        for (String code : new String[]{"123", "123456789"}) {
            type(register, R.id.ver_code, code);
            assertFalse(register.findViewById(R.id.register).isEnabled());
            register.findViewById(R.id.register).performClick();
            assertEquals("输入验证码有误", ShadowToast.getTextOfLatestToast());
        }
        type(register, R.id.ver_code, "1234");
        assertTrue(register.findViewById(R.id.register).isEnabled());

        ResetPasswordActivity reset = AppRun.open(ResetPasswordActivity.class,
                new Intent().putExtra("phone", "13800138000"));
        type(reset, R.id.input_pasword, "newpass2");
        // The two passwords differ, so nothing is sent and the screen stays open.
        type(reset, R.id.insure_pasword, "newpass3");
        assertFalse(reset.findViewById(R.id.submit).isEnabled());
        reset.findViewById(R.id.submit).performClick();
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    /** The server's refusals, shown by the screen that stays open. */
    @Test
    public void screensShowTheServersRefusals() {
        String phone = AppRun.newUser().getString("user_phone");

        RegisterActivity register = AppRun.open(RegisterActivity.class, null);
        type(register, R.id.phone_number, phone);
        type(register, R.id.setting_pasword, "secret2");
        // The phone already belongs to the user made above, so the server refuses the
        // registration.
        type(register, R.id.ver_code, "123456");
        register.findViewById(R.id.register).performClick();
        assertRefused(register, "该手机号已注册");

        SearchPasswordActivity search = AppRun.open(SearchPasswordActivity.class, null);
        type(search, R.id.phone_number, phone);
        search.findViewById(R.id.get_ver).performClick();
        AppRun.waitUntil(() -> AppRun.server().lastSmsCode(phone) != null);
        type(search, R.id.ver_code, wrong(AppRun.server().lastSmsCode(phone)));
        search.findViewById(R.id.submit).performClick();
        assertRefused(search, "验证码错误");

        // This phone never passed the SMS step on this screen, so the server refuses the reset.
        ResetPasswordActivity reset = AppRun.open(ResetPasswordActivity.class, new Intent().putExtra("phone", phone));
        type(reset, R.id.input_pasword, "newpass2");
        type(reset, R.id.insure_pasword, "newpass2");
        reset.findViewById(R.id.submit).performClick();
        assertRefused(reset, "请先通过短信验证");

        LogingActivity login = AppRun.open(LogingActivity.class, null);
        type(login, R.id.account, phone);
        type(login, R.id.password, "secret9");
        login.findViewById(R.id.loging).performClick();
        assertRefused(login, "密码错误");
        assertFalse(UserInfomation.getInstance().isLoging());
    }

    /**
     * Waits for the server's message as a toast, then requires the screen to stay open.
     */
    private static void assertRefused(Activity screen, String message) {
        AppRun.waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    /**
     * Registers QQ's package so the app finds QQ installed. Every QQ login test calls this before
     * tapping.
     */
    private static void installQQ() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /**
     * True if any broadcast sent so far had the Logging action.
     */
    private static boolean sentLoggingBroadcast() {
        for (Intent intent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (NotificationWhat.getInstance().Logging.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns a six-digit code that never equals the given one: "000000" gives "111111", anything
     * else gives "000000". Null input throws.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }
}
