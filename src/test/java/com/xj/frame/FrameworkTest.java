package com.xj.frame;

import static com.dalveria.allpeopleloke.AppRun.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.activity.BookListDetailActivity;
import com.dalveria.allpeopleloke.activity.SearchSuiBiActivity;
import com.dalveria.allpeopleloke.activity.my.AboutAppActivity;
import com.dalveria.allpeopleloke.model.ShuYouQuan;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xj.frame.utils.db.CacheDbUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The maker's framework as the app's screens use it: the request layer's answers (success, the server's refusal, no network),
// the JSON cache's life, and the paged list behind a show_list.
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /**
     * Tests below switch the network off; restoring it here keeps a failed test from leaving later
     * tests offline.
     */
    @After
    public void networkBack() {
        network(true);
    }

    @Test
    public void successFillsTheScreenAndARefusalShowsTheServersMessage() {
        BookListDetailActivity found = openBooklist("1");
        // The hint view goes to GONE only once an answer has filled the screen, so both conditions
        // mark a finished load.
        AppRun.waitUntil(() -> "寒假必读".equals(AppRun.text(found, R.id.header_title))
                && found.findViewById(R.id.hitn_request).getVisibility() == View.GONE);

        // An id the server refuses: its message lands in show_text, the hint stays visible and the
        // header keeps its default "书单".
        BookListDetailActivity missing = openBooklist("987654");
        AppRun.waitUntil(() -> missing.findViewById(R.id.show_text) != null);
        assertEquals("书单不存在", AppRun.text(missing, R.id.show_text));
        assertEquals(View.VISIBLE, missing.findViewById(R.id.hitn_request).getVisibility());
        assertEquals("书单", AppRun.text(missing, R.id.header_title));
    }

    @Test
    public void noNetworkShowsItsAlertAndATapRetries() {
        // Switched off before the screen opens, so its very first request meets no network.
        network(false);
        BookListDetailActivity offline = openBooklist("2");
        // The retry view exists only in the no-network state.
        AppRun.waitUntil(() -> offline.findViewById(R.id.onclick_refuresh) != null);
        assertEquals("网络连接失败，请检查网络", AppRun.text(offline, R.id.show_text));

        network(true);
        offline.findViewById(R.id.onclick_refuresh).performClick();
        AppRun.waitUntil(() -> "读史明智".equals(AppRun.text(offline, R.id.header_title))
                && offline.findViewById(R.id.hitn_request).getVisibility() == View.GONE);
    }

    // BaseDataControl keeps get_basic for 2 hours: within that the screen fills from the cache without the network
    @Test
    public void cachedAnswerServesOfflineUntilItExpires() {
        AboutAppActivity first = AppRun.open(AboutAppActivity.class, null);
        // getJsonData gives "" rather than null for an absent or expired key (see below), hence
        // the isEmpty test.
        AppRun.waitUntil(() -> !CacheDbUtils.getInstance().getJsonData("get_basic").isEmpty());
        String cached = CacheDbUtils.getInstance().getJsonData("get_basic");
        assertTrue(cached, cached.contains("basic_edition_android"));
        AppRun.waitUntil(() -> !AppRun.text(first, R.id.version_hitn).isEmpty());
        String shown = AppRun.text(first, R.id.version_hitn);

        network(false);
        // No wait here: the cached answer must already be on screen when open returns.
        AboutAppActivity offline = AppRun.open(AboutAppActivity.class, null);
        assertEquals(shown, AppRun.text(offline, R.id.version_hitn));

        // the same entry at the end of its life
        CacheDbUtils.getInstance().saveData("get_basic", cached, -1);
        // A lifetime of -1 makes the entry expired at once, so it reads as "".
        assertEquals("", CacheDbUtils.getInstance().getJsonData("get_basic"));
        AboutAppActivity expired = AppRun.open(AboutAppActivity.class, null);
        // With neither cache nor network, the failure shows as a toast.
        AppRun.waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppRun.text(expired, R.id.version_hitn));
        expired.findViewById(R.id.update_layout).performClick();   // the update row, with no answer to read the address from
        assertNull(shadowOf(expired).getNextStartedActivity());
    }

    // BaseListControl: the first page, the next page on a pull up, the short last page ends paging, a pull down starts over
    @Test
    public void listPagesUntilAShortPage() throws Exception {
        // A fresh user and a nanoTime keyword ensure that only these 35 essays match the search:
        // one full page of 30 plus a short page of 5.
        String writer = AppRun.id(AppRun.newUser());
        String keyword = "分页" + System.nanoTime();
        for (int i = 1; i <= 35; i++) {
            AppRun.api("Essay/insertEssay", "user_id", writer, "title", keyword + " 第" + i + "篇", "content", "读后感", "book_id", "1");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        intent.putExtras(bundle);
        SearchSuiBiActivity search = AppRun.open(SearchSuiBiActivity.class, intent);
        PullToRefreshListView list = (PullToRefreshListView) search.findViewById(R.id.show_list);
        ListView lv = list.getRefreshableView();
        AppRun.waitUntil(() -> items(lv) == 30);

        list.pullUpToRefresh();
        AppRun.waitUntil(() -> items(lv) == 35 && !list.isRefreshing());
        // Newest first: page one holds 35..6, page two 5..1.
        assertEquals(keyword + " 第1篇", last(lv).title);

        list.pullUpToRefresh();
        // Paging has ended, so the pull sends nothing and the list is not refreshing even for a
        // moment.
        assertFalse("the short page was the last: no request", list.isRefreshing());
        AppRun.settle();
        assertEquals(35, items(lv));

        list.pullDownToRefresh();
        // A pull down replaces the list instead of appending: back to 30 items, 35 down to 6.
        AppRun.waitUntil(() -> items(lv) == 30 && !list.isRefreshing());
        assertTrue(AppRun.texts(search).contains(keyword + " 第35篇"));
        assertEquals(keyword + " 第6篇", last(lv).title);
    }

    private static BookListDetailActivity openBooklist(String id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("booklist_id", id);
        intent.putExtras(bundle);
        return AppRun.open(BookListDetailActivity.class, intent);
    }

    private static int items(ListView lv) {
        // Counts only data rows; 0 while no adapter is set.
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static ShuYouQuan last(ListView lv) {
        // The last data row sits just before any footer views.
        return (ShuYouQuan) lv.getAdapter().getItem(lv.getCount() - 1 - lv.getFooterViewsCount());
    }
}
