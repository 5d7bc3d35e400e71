package com.dalveria.allpeopleloke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.dalveria.allpeopleloke.activity.LoveStyleActivity;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.UserInfomation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The start as Android runs it: MyApp, the launcher's book types, the start ad counting down, then MainActivity
// and its tabs (jobs 1-3 of the start). The README's start command runs this class.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startChoosesBookTypesSeesTheAdAndOpensTheTabs() throws Exception {
        // The flag is static, so it is set here rather than relying on whatever an earlier test
        // left behind.
        Connector.isStart = false;
        LoveStyleActivity love = AppRun.open(LoveStyleActivity.class, null);
        final GridView grid = (GridView) love.findViewById(R.id.style_items);
        // The taps below use rows 1 and 2, so the grid must already hold at least three rows.
        AppRun.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 2);
        AppRun.show("LoveStyleActivity", love);
        grid.getChildAt(1).findViewById(R.id.items).performClick();
        grid.getChildAt(2).findViewById(R.id.items).performClick();
        love.findViewById(R.id.insure_select).performClick();
        // Two types were tapped, so exactly two are saved.
        assertEquals(2, UserInfomation.getInstance().getLoveStyle().size());

        Activity ad = AppRun.startNext(love);
        assertTrue(ad instanceof AdvertisingActivity);
        final View countdown = ad.findViewById(R.id.time_down_show);
        AppRun.waitUntil(() -> countdown.getVisibility() == View.VISIBLE);
        AppRun.show("AdvertisingActivity", ad);
        // Nothing is tapped here: the ad finishes by itself once its countdown ends.
        AppRun.waitUntil(ad::isFinishing);

        // Permissions go in before MainActivity starts; without them it finishes in onCreate, as
        // the second test shows.
        AppRun.grantMainPermissions();
        MainActivity main = (MainActivity) AppRun.startNext(ad);
        AppRun.settle();
        AppRun.show("MainActivity: tab 1", main);
        // 推荐 asks for the chosen types (历史, 心理), whose books come first
        assertTrue(AppRun.texts(main).contains("万历十五年 | 黄仁宇 | 被讨厌的勇气 | 岸见一郎 | 边城"));

        ((RadioButton) main.findViewById(R.id.bottom_2)).setChecked(true);
        AppRun.settle();
        AppRun.show("MainActivity: tab 2", main);
        ((RadioButton) main.findViewById(R.id.bottom_4)).setChecked(true);
        AppRun.settle();
        AppRun.show("MainActivity: tab 4", main);

        ((RadioButton) main.findViewById(R.id.bottom_3)).setChecked(true);
        // idle, not settle. Tab 3 is refused: the dialog appears and the check stays on tab 4, the
        // tab chosen before.
        AppRun.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.bottom_4)).isChecked());
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    // the person refuses the storage and location permissions: MainActivity closes, as Android closes a screen that
    // finishes in onCreate (onDestroy straight after), without a crash
    @Test
    public void mainClosesWhenItsPermissionsAreRefused() {
        // Only create() is called, because the screen is already finishing without the
        // permissions; destroy then follows, as Android does.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(main.get().isFinishing());
        main.destroy();
    }

    @Test
    public void theAdOpensItsPageAndItsSkipGoesOnAtOnce() {
        Connector.isStart = false;
        AdvertisingActivity ad = AppRun.open(AdvertisingActivity.class, null);
        final View countdown = ad.findViewById(R.id.time_down_show);
        AppRun.waitUntil(() -> countdown.getVisibility() == View.VISIBLE);

        ad.findViewById(R.id.advert_img).performClick();
        assertEquals(AdvertingWebActivity.class.getName(),
                shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

        // Tapping the countdown skips the rest of the wait: the ad finishes and starts
        // MainActivity at once.
        countdown.performClick();
        assertTrue(ad.isFinishing());
        assertEquals(MainActivity.class.getName(), AppRun.next(ad).getComponent().getClassName());
    }
}
