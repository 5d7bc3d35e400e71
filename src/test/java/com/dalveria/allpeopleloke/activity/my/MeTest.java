package com.dalveria.allpeopleloke.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.MainActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.LogingActivity;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.dialog.activity.CallPhoneActivity;
import com.dalveria.allpeopleloke.dialog.activity.ShareDialogActivity;
import com.dalveria.allpeopleloke.push.PushAliasUtils;
import com.dalveria.allpeopleloke.push.PushModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.utils.db.CacheDbUtils;
import com.xj.triplesdklibs.ShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import cn.jpush.android.api.JPushInterface;

// The "me" tab's screens: statistics, points, invite page, offline events and branches, settings, and push (jobs 40-45).
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Test
    public void readingStatisticsShowMyCounts() {
        String userId = AppRun.loginNewUser();
        AppRun.api("public/user_sign", "user_id", userId);
        // the one chapter of 高效能人士的七个习惯 read through, an essay posted, a course taken
        String chapter = AppRun.api("chapter/chapter_list", "chapter_bookid", "5").getJSONArray("data").getJSONObject(0).getString("chapter_id");
        // Fetching the details of book 5's only chapter is what counts the book as read.
        AppRun.api("chapter/chapter_details", "user_id", userId, "chapter_id", chapter);
        AppRun.api("Essay/insertEssay", "user_id", userId, "type", "0", "title", "七个习惯", "content", "积极主动", "book_id", "5");
        AppRun.api("BuyCourses/get_course", "buy_userid", userId, "buy_objectid", "6");

        ReadInforStatusActivity screen = AppRun.open(ReadInforStatusActivity.class, null);
        final TextView name = (TextView) screen.findViewById(R.id.name);
        // A filled name means the statistics have arrived.
        AppRun.waitUntil(() -> name.getText().length() > 0);
        AppRun.show("ReadInforStatusActivity", screen);
        assertEquals(UserInfomation.getInstance().getInformation().nickName, name.getText().toString());
        assertEquals("1次", AppRun.text(screen, R.id.qian_dao));
        assertEquals("1本", AppRun.text(screen, R.id.readed_book));
        assertEquals("1篇", AppRun.text(screen, R.id.sui_bi));
        assertEquals("1堂", AppRun.text(screen, R.id.ke_cheng));
    }

    // the Me tab keeps the profile it fetched for an hour; opening the tab again on that cached copy does not start the hour anew
    @Test
    public void meTabKeepsTheProfileTheHourItWasFetched() throws Exception {
        AppRun.loginNewUser();
        openMeTab();
        // Waits until the Me tab has stored the profile it fetched in the cache.
        AppRun.waitUntil(() -> !CacheDbUtils.getInstance().getJsonData("user_data").isEmpty());
        long expiry = profileExpiry();
        // If the second opening restarted the hour, outTime would come out later.
        Thread.sleep(5);
        openMeTab();
        assertEquals(expiry, profileExpiry());
    }

    @Test
    public void dailyCheckInEarnsPointsOnce() {
        String userId = AppRun.loginNewUser();
        GetIntegralActivity screen = AppRun.open(GetIntegralActivity.class, null);
        final TextView signIn = (TextView) screen.findViewById(R.id.qian_dao);
        // The page is shown only after its data arrives.
        AppRun.waitUntil(() -> screen.findViewById(R.id.scrool_layout).getVisibility() == View.VISIBLE);
        AppRun.show("GetIntegralActivity", screen);
        assertEquals("0", AppRun.text(screen, R.id.current_jifen));
        assertEquals("签到", signIn.getText().toString());
        assertEquals(6, ((ListView) screen.findViewById(R.id.jifen_list)).getAdapter().getCount());

        signIn.performClick();
        AppRun.waitUntil(() -> "已签到".equals(signIn.getText().toString()));
        // Checking in gives 5 points, and the server holds the same 5.
        assertEquals("5", AppRun.text(screen, R.id.current_jifen));
        assertEquals(5, AppRun.api("user/user_data", "user_id", userId).getJSONObject("data").getIntValue("user_integral"));

        // A new screen reads the state from the server, so the check-in stays done.
        GetIntegralActivity again = AppRun.open(GetIntegralActivity.class, null);
        AppRun.waitUntil(() -> "5".equals(AppRun.text(again, R.id.current_jifen)));
        assertEquals("已签到", AppRun.text(again, R.id.qian_dao));
    }

    @Test
    public void invitePageLoadsMyLinkAndSharesIt() {
        String userId = AppRun.loginNewUser();
        ShareWebActivity screen = AppRun.open(ShareWebActivity.class, null);
        WebView web = (WebView) screen.findViewById(R.id.webView);
        String url = Connector.getInstance().getShareUrl(userId);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppRun.get(url).contains(UserInfomation.getInstance().getInformation().nickName + " 邀请你一起读书"));

        AppRun.settle();
        // Robolectric's WebView loads nothing, so the finished load is reported by hand before
        // sharing.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);   // the page has loaded
        screen.findViewById(R.id.btn_right).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), share.getComponent().getClassName());
        ShareModel model = (ShareModel) share.getSerializableExtra("model");
        assertEquals(url, model.htmlWed);
        assertEquals(UserInfomation.getInstance().getInformation().nickName, model.title);
    }

    @Test
    public void followABranchAndSignUpForItsEvent() {
        String userId = AppRun.loginNewUser();
        OfflineMoveActivity offline = AppRun.open(OfflineMoveActivity.class, null);
        AppRun.waitUntil(() -> offline.findViewById(R.id.scrool_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.addview)).getChildCount());
        offline.findViewById(R.id.add_fenhui).performClick();
        // The branch list is started for a result, so following a branch can report back.
        Intent toCircle = shadowOf(offline).getNextStartedActivityForResult().intent;
        assertEquals(FenHuiCiricActivity.class.getName(), toCircle.getComponent().getClassName());

        FenHuiCiricActivity circle = AppRun.open(FenHuiCiricActivity.class, toCircle);
        final GridView grid = (GridView) circle.findViewById(R.id.list_grid1);
        AppRun.waitUntil(() -> grid.getChildCount() > 0);
        AppRun.show("FenHuiCiricActivity", circle);
        grid.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Intent toBranch = shadowOf(circle).getNextStartedActivityForResult().intent;

        FenHuiPhotosActivity branch = AppRun.open(FenHuiPhotosActivity.class, toBranch);
        AppRun.waitUntil(() -> branch.findViewById(R.id.click_check) != null);
        assertEquals("关注", AppRun.text(branch, R.id.click_check));
        AppRun.show("FenHuiPhotosActivity", branch);
        branch.findViewById(R.id.click_check).performClick();
        AppRun.waitUntil(() -> "取消关注".equals(AppRun.text(branch, R.id.click_check)));
        // RESULT_OK tells the caller that the followed branches changed.
        assertEquals(Activity.RESULT_OK, shadowOf(branch).getResultCode());

        ListView events = ((PullToRefreshListView) branch.findViewById(R.id.show_list)).getRefreshableView();
        AppRun.waitUntil(() -> events.findViewById(R.id.click_item) != null);
        events.findViewById(R.id.click_item).performClick();
        Intent toEvent = shadowOf(branch).getNextStartedActivity();
        ActivityDetailActivity event = AppRun.open(ActivityDetailActivity.class, toEvent);
        AppRun.waitUntil(() -> "春日读书会".equals(AppRun.text(event, R.id.title)));
        AppRun.show("ActivityDetailActivity", event);
        event.findViewById(R.id.baoming).performClick();
        Intent toCall = shadowOf(event).getNextStartedActivity();

        // CALL_PHONE is granted first so the call button starts ACTION_CALL directly.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CallPhoneActivity call = AppRun.open(CallPhoneActivity.class, toCall);
        assertEquals("010-12345678", AppRun.text(call, R.id.phone_number));
        call.findViewById(R.id.call).performClick();
        AppRun.idle();
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());

        OfflineMoveActivity followed = AppRun.open(OfflineMoveActivity.class, null);
        AppRun.waitUntil(() -> ((ViewGroup) followed.findViewById(R.id.addview)).getChildCount() == 1);
        assertTrue(AppRun.texts(followed).contains("北京分会"));
        TextView status = (TextView) followed.findViewById(R.id.addview).findViewById(R.id.click_point);
        // A press on the status must leave the colour that the item set for that status unchanged.
        int statusColor = status.getCurrentTextColor();   // set by the item for its status
        status.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        status.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(statusColor, status.getCurrentTextColor());
        followed.findViewById(R.id.addview).findViewById(R.id.item_layout).performClick();
        assertTrue(AppRun.texts(followed).contains("春日读书会"));
    }

    @Test
    public void settingsClearTheCacheShowAboutAndLogOut() throws Exception {
        AppRun.loginNewUser();
        // 4096 bytes put into the image disk cache, so the shown size is not "0B".
        ImageLoader.getInstance().getDiskCache().save("http://www.bookapp.example/static/seen.png",
                new ByteArrayInputStream(new byte[4096]), null);
        SettingActivity settings = AppRun.open(SettingActivity.class, null);
        assertNotEquals("0B", AppRun.text(settings, R.id.hitn_cache));
        settings.findViewById(R.id.item_clear).performClick();
        assertTrue(AppRun.text(settings, R.id.hitn_cache).matches("\\d+B"));   // only the cache's empty journal is left

        settings.findViewById(R.id.item_layout).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutAppActivity.class.getName(), about.getComponent().getClassName());
        AboutAppActivity aboutScreen = AppRun.open(AboutAppActivity.class, about);
        AppRun.waitUntil(() -> AppRun.text(aboutScreen, R.id.version_hitn).length() > 0);
        assertEquals("1.0.1", AppRun.text(aboutScreen, R.id.current_version));
        assertEquals("最新版本:1.0.2", AppRun.text(aboutScreen, R.id.version_hitn));

        assertEquals(View.VISIBLE, settings.findViewById(R.id.quit).getVisibility());
        settings.findViewById(R.id.quit).performClick();
        assertFalse(UserInfomation.getInstance().isLoging());
        // Logging out also clears the saved name.
        assertNull(UserInfomation.getInstance().getNameAndPassword()[0]);
        assertTrue(settings.isFinishing());
        boolean told = false;
        // Other screens learn of the logout through the Logging broadcast.
        for (Intent sent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= NotificationWhat.getInstance().Logging.equals(sent.getAction());
        }
        assertTrue(told);
    }

    @Test
    public void pushOpensItsEventOnceMainHasLoggedInAgain() {
        // Logging in sets the push alias to the user's id.
        LogingActivity login = AppRun.login(AppRun.newUser());
        String userId = UserInfomation.getInstance().getInformation().userId;
        assertEquals(userId, JPushInterface.getLastAlias());

        PushModel push = new PushModel("1");
        push.type = -1;
        MainActivity.StartMain(login, push);
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = AppRun.openMain(open);
        final Intent[] started = new Intent[1];
        // Main may start other screens first. Each getNextStartedActivity takes one, until the
        // event screen appears.
        AppRun.waitUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && ActivityDetailActivity.class.getName().equals(started[0].getComponent().getClassName()));
        assertEquals("1", started[0].getStringExtra("id"));
        // Main's logging in again leaves the alias on the same user.
        assertEquals(userId, JPushInterface.getLastAlias());
    }

    private static void openMeTab() {
        MainActivity main = AppRun.openMain(null);
        ((RadioButton) main.findViewById(R.id.bottom_4)).setChecked(true);
        AppRun.settle();
    }

    private static long profileExpiry() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("cache.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        // outTime is when the cached user_data expires. moveToFirst fails the test if no row is
        // cached.
        try (Cursor cursor = db.rawQuery("select outTime from cache where code = 'user_data'", null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        } finally {
            db.close();
        }
    }

    /** The push service refuses an alias it cannot hold: it is not sent, the user's alias stays. */
    @Test
    public void invalidAliasIsNotSent() {
        new PushAliasUtils().setAlias("reader_42");
        AppRun.idle();
        assertEquals("reader_42", JPushInterface.getLastAlias());
        new PushAliasUtils().setAlias("no spaces allowed");
        // Neither an alias with spaces nor this 41-character one replaces the current alias.
        new PushAliasUtils().setAlias("x1234567890123456789012345678901234567890");
        AppRun.idle();
        assertEquals("reader_42", JPushInterface.getLastAlias());
        new PushAliasUtils().setAlias("六盒宝典");
        assertEquals("六盒宝典", JPushInterface.getLastAlias());
    }
}
