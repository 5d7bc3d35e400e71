package com.dalveria.allpeopleloke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.dalveria.allpeopleloke.activity.LoveStyleActivity;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.configer.UserInfomation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: the launcher's book types, the start ad, then the four tabs of MainActivity (jobs 1-3 of the start).
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void chooseBookTypesOnFirstStart() {
        LoveStyleActivity love = AppRun.open(LoveStyleActivity.class, null);
        final GridView grid = (GridView) love.findViewById(R.id.style_items);
        AppRun.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 1);
        AppRun.show("LoveStyleActivity", love);
        grid.getChildAt(0).findViewById(R.id.items).performClick();
        grid.getChildAt(1).findViewById(R.id.items).performClick();
        love.findViewById(R.id.insure_select).performClick();

        assertEquals(2, UserInfomation.getInstance().getLoveStyle().size());
        Intent next = shadowOf(love).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startAdCountsDownToMainAndOpensItsPage() {
        Connector.isStart = false;
        AdvertisingActivity ad = AppRun.open(AdvertisingActivity.class, null);
        final View countdown = ad.findViewById(R.id.time_down_show);
        AppRun.waitUntil(() -> countdown.getVisibility() == View.VISIBLE);
        AppRun.show("AdvertisingActivity", ad);

        ad.findViewById(R.id.advert_img).performClick();
        assertEquals(AdvertingWebActivity.class.getName(),
                shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

        AppRun.waitUntil(ad::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainOpensItsTabsAndTheCircleAsksForLogin() {
        MainActivity main = AppRun.openMain(null);
        AppRun.settle();
        AppRun.show("MainActivity: tab 1", main);
        assertNotNull(main.fragmentManager.findFragmentByTag(main.getFlags()[0]));

        ((RadioButton) main.findViewById(R.id.bottom_2)).setChecked(true);
        AppRun.settle();
        AppRun.show("MainActivity: tab 2", main);
        ((RadioButton) main.findViewById(R.id.bottom_4)).setChecked(true);
        AppRun.settle();
        AppRun.show("MainActivity: tab 4", main);

        ((RadioButton) main.findViewById(R.id.bottom_3)).setChecked(true);
        AppRun.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.bottom_4)).isChecked());
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
