package com.dalveria.allpeopleloke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.MainActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.dialog.activity.ChapterListSelectActivity;
import com.dalveria.allpeopleloke.fragment.AllPeopleLokeHistory;
import com.dalveria.allpeopleloke.fragment.FragmentTwo;
import com.dalveria.allpeopleloke.model.AllPeopleLokeHistoryModel;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.request.BookListRequestModel;
import com.dalveria.allpeopleloke.view.HListSwipeRefreshLayout;
import com.xj.frame.base.activity.work.WebActivity;
import com.xj.frame.utils.db.HistoryDbUtils;
import com.xj.frame.widget.ADViewpager;
import com.xj.frame.widget.ViewpagerPage;
import com.xj.tenctx5.BrowserActivity;
import com.xj.triplesdklibs.ShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

// Browsing books: the home tab, categories, search, discover, a free book's page and reading a chapter (jobs 9-13, 16).
@RunWith(RobolectricTestRunner.class)
public class BrowseBooksTest {

    @Test
    public void homeShowsBannerAndBookRowsAndPullRefreshesThem() throws Exception {
        MainActivity main = AppRun.openMain(null);
        // The adapters are looked up each time because a refresh replaces them.
        final ListHolder grids = new ListHolder(main, R.id.bi_du);
        final ListHolder courses = new ListHolder(main, R.id.fu_fei_class);
        AppRun.waitUntil(() -> grids.adapter() != null && courses.adapter() != null);
        AppRun.settle();
        AppRun.show("FragmentOne", main);
        String seen = AppRun.texts(main);
        assertTrue(seen, seen.contains("边城"));       // a must-read book
        assertTrue(seen, seen.contains("明史十讲"));   // a paid course

        // The ADViewpager's first child is its ViewPager, and the banner has two pages.
        ViewPager banner = (ViewPager) ((ADViewpager) main.findViewById(R.id.ad_view)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        AppRun.waitUntil(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // Tapping a banner opens BrowserActivity on that banner's page.
        assertTrue(page.getStringExtra("url").endsWith("new_books.html"));

        // The old adapter is kept, so the reload is seen as a different adapter instance.
        Object before = grids.adapter();
        HListSwipeRefreshLayout refresh = (HListSwipeRefreshLayout) main.findViewById(R.id.layout_refresh);
        // The swipe alone only starts the spinner. The reload is awaited only after spinnerSettled
        // forces the end of the spinner's move.
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        spinnerSettled(refresh);
        AppRun.waitUntil(() -> grids.adapter() != before);
        AppRun.waitUntil(() -> !refresh.isRefreshing());
        assertTrue(AppRun.texts(main).contains("边城"));
    }

    @Test
    public void moreBooksFiltersByTheCategoryChosenInTheDrawer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreBookActivity.class);
        // setRecommend makes the list show the recommended books, in every type.
        intent.putExtra("model", new BookListRequestModel().setRecommend());
        MoreBookActivity more = AppRun.open(MoreBookActivity.class, intent);
        final ListView types = (ListView) more.findViewById(R.id.select_item);
        AppRun.waitUntil(() -> AppRun.texts(more).contains("被讨厌的勇气") && types.getAdapter() != null);
        assertTrue(AppRun.texts(more).contains("万历十五年"));

        more.findViewById(R.id.btn_sright).performClick();
        AppRun.settle();
        AppRun.show("MoreBookActivity with its drawer", more);
        assertEquals(4, types.getAdapter().getCount());   // the book types from type_list
        // The row is found by its text, so the order of types from the server does not matter.
        int psychology = position(types, "心理");
        types.performItemClick(null, psychology, psychology);
        // The list counts as filtered once the history book has gone.
        AppRun.waitUntil(() -> !AppRun.texts(more).contains("万历十五年"));
        AppRun.show("MoreBookActivity: 心理", more);
        assertTrue(AppRun.texts(more).contains("被讨厌的勇气"));
    }

    @Test
    public void searchFindsBooksPeopleAndEssays() throws Exception {
        JSONObject other = AppRun.newUser();
        String phone = other.getString("user_phone");
        // Another user writes the essay, then a new user logs in, so the search finds someone
        // other than the searcher.
        AppRun.api("Essay/insertEssay", "user_id", AppRun.id(other), "type", "0", "book_id", "2", "title", "读后感" + phone,
                "content", "百草园的回忆");
        AppRun.loginNewUser();

        // books: a hot word from the server, then the history keeps it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("model", new BookListRequestModel());
        // Type 0 searches books. searchFor uses 1 for people and 2 for essays, and each keeps its
        // own history.
        intent.putExtra("type", 0);
        SearchActivity search = AppRun.open(SearchActivity.class, intent);
        AppRun.waitUntil(() -> AppRun.texts(search).contains("热门搜索") && AppRun.texts(search).contains("鲁迅"));
        AppRun.show("SearchActivity", search);
        AppRun.tap(search, "鲁迅");
        Intent books = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchBookListActivity.class.getName(), books.getComponent().getClassName());
        assertTrue(HistoryDbUtils.getInstance().getHistoryValue(0).contains("鲁迅"));
        SearchBookListActivity found = AppRun.open(SearchBookListActivity.class, books);
        AppRun.waitUntil(() -> AppRun.texts(found).contains("朝花夕拾"));
        assertFalse(AppRun.texts(found).contains("边城"));

        // people and essays: typed into the search box
        Intent people = searchFor(1, phone.substring(7), SearchPeopleActivity.class);
        SearchPeopleActivity peopleFound = AppRun.open(SearchPeopleActivity.class, people);
        AppRun.waitUntil(() -> AppRun.texts(peopleFound).contains(other.getString("user_nickname")));

        Intent essays = searchFor(2, "读后感" + phone, SearchSuiBiActivity.class);
        SearchSuiBiActivity essaysFound = AppRun.open(SearchSuiBiActivity.class, essays);
        AppRun.waitUntil(() -> AppRun.texts(essaysFound).contains("百草园的回忆"));
        AppRun.show("SearchSuiBiActivity", essaysFound);
    }

    @Test
    public void discoverShowsRecommendedBooksCoursesPeopleArticlesAndTopics() throws Exception {
        JSONObject reader = AppRun.newUser();
        MainActivity main = AppRun.openMain(null);
        ((RadioButton) main.findViewById(R.id.bottom_2)).setChecked(true);
        AppRun.waitUntil(() -> AppRun.texts(main).contains("如何养成阅读习惯") && AppRun.texts(main).contains(reader.getString("user_nickname"))
                && AppRun.texts(main).contains("情绪自救课"));
        AppRun.show("RecommendFragment", main);
        assertTrue(AppRun.texts(main).contains("边城"));
        View discover = null;
        // Keeps the view of the last FragmentTwo. If there is none, discover stays null and the
        // next lookup throws.
        for (Fragment tab : main.fragmentManager.getFragments()) {
            discover = tab instanceof FragmentTwo ? tab.getView() : discover;
        }
        // recommended books: 边城, 万历十五年, 被讨厌的勇气, 高效能人士的七个习惯 (the courses have their own row)
        assertEquals(4, ((RecyclerView) discover.findViewById(R.id.tui_jian_books)).getAdapter().getItemCount());
        ViewPager topics = (ViewPager) ((ADViewpager) discover.findViewById(R.id.ad_view)).getChildAt(0);
        assertEquals(2, topics.getAdapter().getCount());

        AppRun.tap(main, "如何养成阅读习惯");
        assertEquals(EssayRecommendDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // the phone turns on the discover tab: MainActivity is made again, and the tab shows its pages again
    @Test
    public void discoverShowsItsPagesAgainAfterMainActivityIsMadeAgain() {
        MainActivity main = AppRun.openMain(null);
        ((RadioButton) main.findViewById(R.id.bottom_2)).setChecked(true);
        AppRun.waitUntil(() -> AppRun.texts(main).contains("如何养成阅读习惯"));

        // The shadow's private "controller" field gives the controller that made this screen.
        ActivityController<MainActivity> screen = ReflectionHelpers.getField(shadowOf(main), "controller");
        Bundle state = new Bundle();
        // Pause, stop, save, destroy is the order Android uses when the phone turns. The saved
        // state then goes to the new screen's setup.
        screen.pause().stop().saveInstanceState(state).destroy();
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        AppRun.settle();
        ((RadioButton) turned.findViewById(R.id.bottom_2)).setChecked(true);
        AppRun.waitUntil(() -> AppRun.texts(turned).contains("如何养成阅读习惯"));
    }

    @Test
    public void freeBookShowsItsChaptersAndBooklists() {
        AllLokeBookActivity book = AppRun.open(AllLokeBookActivity.class, bookIntent("1"));
        AppRun.waitUntil(() -> AppRun.texts(book).contains("翠翠"));
        AppRun.show("AllLokeBookActivity", book);
        assertTrue(AppRun.texts(book).contains("沈从文"));

        AppRun.tap(book, "我的书单");
        AppRun.waitUntil(() -> AppRun.texts(book).contains("寒假必读") && AppRun.texts(book).contains("读史明智"));
        AppRun.show("AllLokeBookActivity: 我的书单", book);
        // the booklists page gets a new view while it stays, as a pager does, and lists them again
        Fragment lists = null;
        for (Fragment page : book.getSupportFragmentManager().getFragments()) {
            lists = page instanceof AllPeopleLokeHistory ? page : lists;
        }
        // The booklist page's view is rebuilt while its fragment stays. Going to tab 0 and back to
        // 1 makes it show again.
        AppRun.remakeViews(Collections.singletonList(lists));
        AppRun.tab((ViewpagerPage) book.findViewById(R.id.page_fragment), 0);
        AppRun.tab((ViewpagerPage) book.findViewById(R.id.page_fragment), 1);
        View shown = lists.getView();
        AppRun.waitUntil(() -> AppRun.texts(shown).contains("寒假必读"));
        AppRun.tap(book, "寒假必读");
        assertEquals(BookListDetailActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        AllPeopleLokeHistoryModel year = new AllPeopleLokeHistoryModel();
        // The detail screen shows the year string as given.
        year.readYearStr = "2017年";
        MonthReadDetailActivity.startMonthReadDetail(book, year);
        Intent yearDetail = shadowOf(book).getNextStartedActivity();
        assertEquals(MonthReadDetailActivity.class.getName(), yearDetail.getComponent().getClassName());
        assertTrue(AppRun.texts(AppRun.open(MonthReadDetailActivity.class, yearDetail)).contains("2017年"));

        AppRun.tap(book, "茶峒");
        Intent chapter = shadowOf(book).getNextStartedActivity();
        assertEquals(ChapterDetailActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("茶峒", ((ChapterModel) chapter.getSerializableExtra("model")).title);

        book.findViewById(R.id.test_issue).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readChapterShowsItsTextAndPicksAnotherFromTheList() throws Exception {
        AppRun.newUser();   // another reader came first, so that my id is not the book's
        String me = AppRun.loginNewUser();
        AllLokeBookActivity book = AppRun.open(AllLokeBookActivity.class, bookIntent("1"));
        AppRun.waitUntil(() -> AppRun.texts(book).contains("茶峒"));
        AppRun.tap(book, "茶峒");
        ChapterDetailActivity read = AppRun.open(ChapterDetailActivity.class, shadowOf(book).getNextStartedActivity());
        AppRun.settle();
        AppRun.show("ChapterDetailActivity", read);
        // The chapter is loaded as HTML data with a base URL, and the body must hold the chapter's
        // text.
        String html = shadowOf((WebView) read.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("由四川过湖南去") && html.contains("<body>"));
        // Opening the chapter adds the book to this user's now-reading list on the server.
        AppRun.waitUntil(() -> AppRun.api("Booklist/user_now_books", "user_id", me).toString().contains("边城"));

        read.findViewById(R.id.chapter_list).performClick();
        final Intent[] list = new Intent[1];
        // Each call takes the next started intent. Others are skipped until the chapter list's
        // turns up, and the array lets the lambda keep it.
        AppRun.waitUntil(() -> {
            ShadowActivity.IntentForResult started = shadowOf(read).getNextStartedActivityForResult();
            if (started != null && ChapterListSelectActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                list[0] = started.intent;
            }
            return list[0] != null;
        });
        ChapterListSelectActivity select = AppRun.open(ChapterListSelectActivity.class, list[0]);
        AppRun.waitUntil(() -> AppRun.texts(select).contains("翠翠"));
        AppRun.show("ChapterListSelectActivity", select);
        AppRun.tap(select, "翠翠");
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals("翠翠", ((ChapterModel) next.getSerializableExtra("model")).title);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());

        // the sheet's share link names the book and the chapter being read
        ChapterListSelectActivity sheet = AppRun.open(ChapterListSelectActivity.class, list[0]);
        sheet.findViewById(R.id.share).performClick();
        ShareModel shared = (ShareModel) AppRun.next(sheet).getSerializableExtra("model");
        assertTrue(shared.htmlWed, shared.htmlWed.endsWith("share?book_id=1&&chapter_id=1"));
    }

    // ---------------------------------------------------------------------------------------------------------

    private static Intent bookIntent(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllLokeBookActivity.class);
        // The book id goes in as a string extra.
        intent.putExtra("bookId", id);
        return intent;
    }

    /** Types a word into the search screen of the given kind and taps search; answers the screen it opens. */
    private static Intent searchFor(int type, String word, Class<?> expected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("type", type);
        SearchActivity search = AppRun.open(SearchActivity.class, intent);
        ((EditText) search.findViewById(R.id.edite_search)).setText(word);
        search.findViewById(R.id.btn_sright).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(HistoryDbUtils.getInstance().getHistoryValue(type).contains(word));
        return next;
    }

    /** A person's downward swipe over the pull-to-refresh layout. */
    private static void pullDown(View layout) {
        // Down at y=10, then 30 moves 40 px apart to y=1200, then up at 1300 ms. Event times grow
        // with y.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 1200; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
    }

    /** The end of the spinner's move into place: a frame that Robolectric's legacy graphics do not draw. */
    private static void spinnerSettled(ViewGroup layout) throws Exception {
        // onAnimationEnd is protected on View, so it is called by reflection on the child matched
        // by its simple name.
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(layout.getChildAt(i));
            }
        }
    }

    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds a new row for each check. A missing row fails
            // the test.
            if (AppRun.findText(list.getAdapter().getView(i, null, list), text) != null) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The adapter of a list on the screen, looked up each time (the screen may rebuild it). */
    private static final class ListHolder {
        private final Activity activity;
        private final int id;

        ListHolder(Activity activity, int id) {
            this.activity = activity;
            this.id = id;
        }

        Object adapter() {
            View view = activity.findViewById(id);
            // Null until the list is on the screen.
            return view == null ? null : ((AbsListView) view).getAdapter();
        }
    }
}
