package com.dalveria.allpeopleloke.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.standin.AlipayBilling;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.AdvertingWebActivity;
import com.dalveria.allpeopleloke.AdvertisingActivity;
import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.MainActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.HotSpeakDetailActivity;
import com.dalveria.allpeopleloke.activity.PayMoneyClassActivity;
import com.dalveria.allpeopleloke.activity.my.HaveGetClassflyActivity;
import com.dalveria.allpeopleloke.activity.my.MyInformationActivity;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.dialog.activity.ShareDialogActivity;
import com.dalveria.allpeopleloke.push.PushModel;
import com.umeng.socialize.ShareAction;
import com.xj.frame.view.WiperSwitch;
import com.xj.paymoney.alipay.AlipayPayActivity;
import com.xj.paymoney.alipay.model.AlipayModel;
import com.xj.triplesdklibs.ShareModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

// Me and money: the free course for sharing the ad, sharing, buying VIP and courses, bought courses, the profile (jobs 3, 35-39).
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Resets the payment and share answers a test may have turned on, so the next test starts with
     * both false. unpaidVipLeavesTheUserWithoutVip depends on this.
     */
    @After
    public void resetHooks() {
        AlipayBilling.setPaid(false);
        ShareAction.setShareAnswer(false);
    }

    /**
     * The ad's image leads to its web page. Sharing that page to WeChat grants the ad's course,
     * and the app then opens the main screen with that course.
     */
    @Test
    public void sharingTheStartAdGivesItsCourse() {
        String userId = AppRun.loginNewUser();
        Connector.isStart = false;
        AdvertisingActivity ad = AppRun.open(AdvertisingActivity.class, null);
        final View countdown = ad.findViewById(R.id.time_down_show);
        // The image is tapped only once the countdown shows.
        AppRun.waitUntil(() -> countdown.getVisibility() == View.VISIBLE);
        ad.findViewById(R.id.advert_img).performClick();
        Intent toWeb = shadowOf(ad).getNextStartedActivity();
        assertEquals(AdvertingWebActivity.class.getName(), toWeb.getComponent().getClassName());
        AdvertingWebActivity web = AppRun.open(AdvertingWebActivity.class, toWeb);

        web.titleView.btn_right.performClick();
        Intent share = shadowOf(web).getNextStartedActivity();
        // The share dialog is given type "2" for this share, and the test pins that value.
        assertEquals("2", share.getStringExtra("type"));
        ShareDialogActivity dialog = AppRun.open(ShareDialogActivity.class, share);
        // The share answer and WeChat must both be set before the tap, because the share runs on
        // the tap.
        ShareAction.setShareAnswer(true);
        installApp("com.tencent.mm");
        dialog.findViewById(R.id.weixinc_layout).performClick();
        // The share ends with the dialog finishing itself.
        AppRun.waitUntil(dialog::isFinishing);

        Intent main = shadowOf(dialog).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The PushModel's links field carries the granted course's id, which is checked against
        // the server below.
        String courseId = ((PushModel) main.getSerializableExtra("model")).links;
        // The web page is finished as well once the course is granted.
        assertTrue(web.isFinishing());
        // A new user owns nothing, so exactly one bought course means the share granted it.
        assertEquals(1, boughtIds(userId).size());
        assertEquals(courseId, boughtIds(userId).getJSONObject(0).getString("books_id"));
    }

    @Test
    public void sharingATopicSharesItsPage() throws Exception {
        AppRun.loginNewUser();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotSpeakDetailActivity.class).putExtra("bookId", "1");
        HotSpeakDetailActivity topic = AppRun.open(HotSpeakDetailActivity.class, open);
        AppRun.waitUntil(() -> AppRun.texts(topic).contains("你最近在读什么书"));
        topic.titleView.btn_right.performClick();
        Intent share = shadowOf(topic).getNextStartedActivity();
        ShareModel model = (ShareModel) share.getSerializableExtra("model");
        // The shared page is the URL Connector builds for topic "1", and fetching it must show the
        // topic's question.
        assertEquals(Connector.getInstance().getShareBookUrlWen("1", "1"), model.htmlWed);
        assertTrue(AppRun.get(model.htmlWed).contains("你最近在读什么书"));

        ShareDialogActivity dialog = AppRun.open(ShareDialogActivity.class, share);
        ShareAction.setShareAnswer(true);
        installApp("com.tencent.mobileqq");
        dialog.findViewById(R.id.qq_layout).performClick();
        // Success shows only as a toast, so the test polls for it.
        AppRun.waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyVipWithAlipay() {
        String userId = AppRun.loginNewUser();
        AlipayBilling.setPaid(true);
        GetVipActivity vip = AppRun.open(GetVipActivity.class, null);
        // The screen counts as loaded only when both the points switch and the submit button show.
        AppRun.waitUntil(() -> vip.findViewById(R.id.switch_jifen).getVisibility() == View.VISIBLE
                && vip.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        AppRun.show("GetVipActivity", vip);
        // A fresh user is shown as a non-member before buying.
        assertTrue(AppRun.texts(vip).contains("非会员"));
        vip.findViewById(R.id.submit).performClick();
        // Peeking leaves the intent in place, so pay can take it with getNextStartedActivity.
        AppRun.waitUntil(() -> shadowOf(vip).peekNextStartedActivity() != null);

        pay(shadowOf(vip).getNextStartedActivity());
        AppRun.waitUntil(vip::isFinishing);
        // After a paid order the screen returns RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        // Membership must hold both in the local user record and on the server.
        assertTrue(UserInfomation.getInstance().getInformation().isVip());
        assertTrue(userData(userId).getBooleanValue("is_vip"));
    }

    /**
     * Payment stays false here, the value restored after each test, so Alipay answers with a
     * failure.
     */
    @Test
    public void unpaidVipLeavesTheUserWithoutVip() {
        String userId = AppRun.loginNewUser();
        GetVipActivity vip = AppRun.open(GetVipActivity.class, null);
        AppRun.waitUntil(() -> vip.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        vip.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> shadowOf(vip).peekNextStartedActivity() != null);

        pay(shadowOf(vip).getNextStartedActivity());
        // The failure toast is already up when pay returns, before anything is settled.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Settling first proves the VIP screen stays open, rather than just not having closed yet.
        AppRun.settle();
        assertFalse(vip.isFinishing());
        assertFalse(UserInfomation.getInstance().getInformation().isVip());
        assertFalse(userData(userId).getBooleanValue("is_vip"));
    }

    @Test
    public void buyCourseWithPointsAndAlipay() {
        String userId = AppRun.loginNewUser();
        // completing the profile earns 20 points (the server's task rule)
        AppRun.api("user/edit_user", "user_id", userId, "user_nickname", "书友", "user_autograph", "爱读书", "user_address", "北京");
        // The 20 points are checked first, because the price below depends on them.
        assertEquals(20, userData(userId).getIntValue("user_integral"));
        AlipayBilling.setPaid(true);
        // The course id and the price travel as strings in the intent.
        GetClassActivity buy = AppRun.open(GetClassActivity.class, new Intent().putExtra("id", "7")
                .putExtra("className", "情绪自救课").putExtra("money", "9.90"));
        final WiperSwitch points = (WiperSwitch) buy.findViewById(R.id.switch_jifen);
        AppRun.waitUntil(() -> points.getVisibility() == View.VISIBLE);
        AppRun.show("GetClassActivity", buy);
        // The tap is sent as raw touch events, and the next assertion checks that the switch took
        // it.
        tap(points);
        assertTrue(points.getChecked());
        buy.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);

        Intent alipay = shadowOf(buy).getNextStartedActivity();
        // 9.90 with all 20 points applied is 9.70, so each point takes 0.01 off.
        assertEquals("9.70", ((AlipayModel) alipay.getSerializableExtra("model")).total_amount);
        pay(alipay);
        AppRun.waitUntil(buy::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        // All points are spent: 20 before, 0 after.
        assertEquals(0, userData(userId).getIntValue("user_integral"));
        assertEquals("7", boughtIds(userId).getJSONObject(0).getString("books_id"));
    }

    @Test
    public void myBoughtCoursesOpenTheCourse() {
        String userId = AppRun.loginNewUser();
        // Grants course 6 directly on the server, with no payment.
        AppRun.api("BuyCourses/get_course", "buy_userid", userId, "buy_objectid", "6");
        HaveGetClassflyActivity bought = AppRun.open(HaveGetClassflyActivity.class, null);
        final ListView list = ((PullToRefreshListView) bought.findViewById(R.id.show_list)).getRefreshableView();
        // More than one child means a row beyond the list's header has been drawn.
        AppRun.waitUntil(() -> list.getChildCount() > 1);
        AppRun.show("HaveGetClassflyActivity", bought);
        assertTrue(AppRun.texts(bought).contains("明史十讲"));
        // Exactly one data row, with headers left out.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount());

        // The first child after the headers is the first course row.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_layout).performClick();
        Intent course = shadowOf(bought).getNextStartedActivity();
        assertEquals(PayMoneyClassActivity.class.getName(), course.getComponent().getClassName());
        // The course screen receives the id under "bookId".
        assertEquals("6", course.getStringExtra("bookId"));
    }

    @Test
    public void editProfileAndAvatar() throws Exception {
        String userId = AppRun.loginNewUser();
        MyInformationActivity me = AppRun.open(MyInformationActivity.class, null);
        // The name field is locked until the title bar's right button switches to editing, which
        // turns that button into "保存".
        assertFalse(me.findViewById(R.id.name).isEnabled());
        me.titleView.btn_sright.performClick();
        assertEquals("保存", me.titleView.btn_sright.getText().toString());
        ((EditText) me.findViewById(R.id.name)).setText("新名字");
        ((EditText) me.findViewById(R.id.qian_ming)).setText("每天读一点");
        ((EditText) me.findViewById(R.id.address)).setText("杭州");
        // the title bar takes one tap a second: let a second pass, on the fake clock and the real one
        SystemClock.sleep(1000);
        Thread.sleep(1000);
        // This second tap saves, and it must fall outside the one-second window after the first
        // tap.
        me.titleView.btn_sright.performClick();
        AppRun.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject stored = userData(userId);
        assertEquals("新名字", stored.getString("user_nickname"));
        // The new name is stored both on the server and in the local user record.
        assertEquals("新名字", UserInfomation.getInstance().getInformation().nickName);

        // the avatar: the gallery picks a picture, the crop app writes the square to the file the app names
        me.findViewById(R.id.photo).performClick();
        // Taking the request as one for a result is what lets receiveResult answer it.
        Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = picture(new File(me.getCacheDir(), "gallery.png"));
        // The gallery's answer is only a file Uri in the result's data.
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(me).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop app's output is the picture written to the EXTRA_OUTPUT path, and its result
        // intent carries nothing.
        picture(new File(output.getPath()));
        shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A photo path under /static/upload/ means the upload finished and the record was updated.
        AppRun.waitUntil(() -> UserInfomation.getInstance().getInformation().photo.contains("/static/upload/"));
        // The local photo must equal the server's user_cover exactly.
        assertEquals(userData(userId).getString("user_cover"), UserInfomation.getInstance().getInformation().photo);
    }

    // ------------------------------------------------------------------ helpers

    /** Plays the Alipay screen the app starts for an order, until it has answered. */
    private static AlipayPayActivity pay(Intent intent) {
        // Checking the target first makes a wrong screen fail here, not inside the Alipay
        // activity.
        assertEquals(AlipayPayActivity.class.getName(), intent.getComponent().getClassName());
        AlipayPayActivity alipay = AppRun.open(AlipayPayActivity.class, intent);
        // Returns only after the Alipay screen has finished, whether paid or not.
        AppRun.waitUntil(alipay::isFinishing);
        return alipay;
    }

    private static JSONObject userData(String userId) {
        return AppRun.api("user/user_data", "user_id", userId).getJSONObject("data");
    }

    private static JSONArray boughtIds(String userId) {
        // Only the first page is read, which is enough for a fresh user's single purchase.
        return AppRun.api("books/buy_books_list", "user_id", userId, "page", "1").getJSONArray("data");
    }

    /** Lets the user's device have the named app (WeChat, QQ), which the share screen asks for. */
    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(((Application) RuntimeEnvironment.getApplication()).getPackageManager()).installPackage(info);
    }

    /** A finger down and up on the view. */
    private static void tap(View view) {
        // Both events share t as their down time, as one gesture must. The up event comes 50 ms
        // later at the same point (1, 1).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static File picture(File file) throws Exception {
        // A blank 300 by 300 picture. PNG is lossless, so the quality of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closing the stream completes the file before the app reads it.
        out.close();
        return file;
    }
}
