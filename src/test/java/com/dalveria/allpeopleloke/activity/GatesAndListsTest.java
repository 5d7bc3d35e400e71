package com.dalveria.allpeopleloke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.my.CollectActivity;
import com.dalveria.allpeopleloke.activity.my.MyLikeBookActivity;
import com.dalveria.allpeopleloke.activity.pay.GetVipActivity;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.model.MyCollectBoolItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xj.frame.utils.db.HistoryDbUtils;
import com.xj.musicplaylibs.MusicPlayManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

// Books behind gates and the lists a reader keeps: VIP book, paid course, booklists, want-to-read, collections (jobs 14, 15, 30-32),
// and the rules under them: the VIP and purchase gates, the search history, the book tile's routing.
@RunWith(RobolectricTestRunner.class)
public class GatesAndListsTest {

    /**
     * The login dialog's exact message. Both login gates compare it in full, so any change to the
     * app's wording fails them.
     */
    private static final String LOGIN_NEEDED = "需要登录，请确认前往登录";

    @Before
    public void nobodyLoggedIn() {
        // Every test starts from the state quitRegister leaves. A test that needs a reader calls
        // loginNewUser itself rather than relying on an earlier test.
        UserInfomation.getInstance().quitRegister();
    }

    // job 14
    @Test
    public void vipBookOpensFreeChapterAndAsksLoginForVipChapter() {
        VipBookActivity vip = openVipBook("3");
        assertEquals("万历十五年", ((TextView) vip.findViewById(R.id.book_name)).getText().toString());

        AppRun.tap(vip, "万历皇帝");
        assertEquals(ChapterDetailActivity.class.getName(), started(vip));

        AppRun.tap(vip, "首辅申时行");
        // A refused tap starts no activity. The dialog is the only sign that the gate closed.
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertEquals(LOGIN_NEEDED, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // the VIP gate: a logged-in reader without VIP is refused; once VIP is bought (the payment service tells the server) it opens
    @Test
    public void vipChapterRefusedWithoutVipAndOpensAfterBuyingIt() throws Exception {
        String user = AppRun.loginNewUser();
        VipBookActivity vip = openVipBook("3");
        AppRun.tap(vip, "首辅申时行");
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertEquals("需要VIP权限", ShadowToast.getTextOfLatestToast());

        // Buying VIP first creates an unpaid order. While is_pay is false the chapter must stay
        // closed, which the next tap checks.
        JSONObject order = AppRun.api("User/userBuyVip", "user_id", user, "vip_id", "1").getJSONObject("data");
        assertFalse(order.getBooleanValue("is_pay"));
        AppRun.tap(vip, "首辅申时行");
        assertNull("not paid yet", shadowOf(vip).getNextStartedActivity());

        // Calling the order's return path is what the payment service does once paid. Only after
        // this does the server count the reader as VIP.
        AppRun.api(order.getString("return"));
        vip.findViewById(R.id.get_vip).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(GetVipActivity.class.getName(), buy.intent.getComponent().getClassName());
        // RESULT_OK from the purchase screen is what the test counts on to make the page fetch the
        // profile again. The next line waits until isVip turns true.
        shadowOf(vip).receiveResult(buy.intent, Activity.RESULT_OK, new Intent());
        AppRun.waitUntil(() -> UserInfomation.getInstance().getInformation().isVip());
        AppRun.settle();
        assertEquals("您已是VIP", ((TextView) vip.findViewById(R.id.read_time)).getText().toString());
        AppRun.tap(vip, "首辅申时行");
        assertEquals(ChapterDetailActivity.class.getName(), started(vip));
    }

    // job 15
    @Test
    public void paidCourseOffersFreeReadingAndAsksLoginForTheRest() {
        PayMoneyClassActivity course = openCourse("6");
        course.findViewById(R.id.freee_read).performClick();
        Intent free = shadowOf(course).getNextStartedActivity();
        assertEquals(FreeReadActivity.class.getName(), free.getComponent().getClassName());
        // The free-read screen receives its chapters as the serializable "listData" extra. Course
        // 6 has exactly one free chapter.
        assertEquals(1, ((List<?>) free.getExtras().getSerializable("listData")).size());

        FreeReadActivity read = AppRun.open(FreeReadActivity.class, free);
        AppRun.waitUntil(() -> rowWith(read.getWindow().getDecorView(), R.id.item_layout, "洪武开国") != null);
        AppRun.tap(read, "洪武开国");
        assertEquals(ChapterDetailActivity.class.getName(), started(read));

        AppRun.tap(course, "永乐盛世");
        assertNull(shadowOf(course).getNextStartedActivity());
        assertEquals(LOGIN_NEEDED, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // the purchase gate: a logged-in reader who has not bought the course is refused; after the purchase is paid it opens
    @Test
    public void paidChapterRefusedUntilTheCourseIsBought() throws Exception {
        String user = AppRun.loginNewUser();
        PayMoneyClassActivity course = openCourse("7");
        // The buy bar is shown while the course is unbought and is GONE once it is bought.
        assertEquals(View.VISIBLE, course.findViewById(R.id.bottom_layout).getVisibility());
        AppRun.tap(course, "和焦虑做朋友");
        assertNull(shadowOf(course).getNextStartedActivity());
        assertEquals("需要购买课程", ShadowToast.getTextOfLatestToast());

        JSONObject order = AppRun.api("buyCourses/buy_cours", "user_id", user, "object_id", "7").getJSONObject("data");
        AppRun.api(order.getString("return"));

        // The page is opened anew because the purchase state is expected to be read when the page
        // loads.
        PayMoneyClassActivity bought = openCourse("7");
        assertEquals(View.GONE, bought.findViewById(R.id.bottom_layout).getVisibility());
        AppRun.tap(bought, "和焦虑做朋友");
        assertEquals(ChapterDetailActivity.class.getName(), started(bought));

        // the buyer listens, and the time follows a seek to the middle of the 20 s chapter
        for (Object c : AppRun.api("chapter/chapter_list", "chapter_bookid", "7").getJSONArray("data")) {
            // Robolectric's media player plays only sources registered here. Each chapter gets
            // 20000 ms of length and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((JSONObject) c).getString("chapter_audiourl")), new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
        bought.findViewById(R.id.paly_music).performClick();
        final TextView time = (TextView) bought.findViewById(R.id.show_time);
        // "/ 00:20" is the 20000 ms length shown as mm:ss.
        AppRun.waitUntil(() -> time.getText().toString().endsWith("/ 00:20"));
        // Half of 20000 ms is 10000 ms. The elapsed time should then read between 00:10 and 00:19,
        // hence the "00:1" prefix.
        AppRun.drag((SeekBar) bought.findViewById(R.id.timeline), 0.5f);
        AppRun.waitUntil(() -> time.getText().toString().startsWith("00:1"));
    }

    // job 30
    @Test
    public void booklistShowsItsBooksAndIsCollected() throws Exception {
        String user = AppRun.loginNewUser();
        Intent intent = new Intent().putExtras(bundle("booklist_id", "2"));
        BookListDetailActivity detail = AppRun.open(BookListDetailActivity.class, intent);
        AppRun.waitUntil(() -> rowWith(detail.getWindow().getDecorView(), R.id.item_layout, "明史十讲") != null);
        assertEquals("读史明智", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
        assertEquals("历史爱好者的入门书单", ((TextView) detail.findViewById(R.id.describe)).getText().toString());
        assertNotNull(rowWith(detail.getWindow().getDecorView(), R.id.item_layout, "万历十五年"));

        detail.findViewById(R.id.btn_right).performClick();
        // Collecting is checked on the server, not on screen. Type "1" counts booklists.
        AppRun.waitUntil(() -> collectList(user, "1").size() == 1);
        assertEquals(2, collectList(user, "1").getJSONObject(0).getIntValue("booklist_id"));

        // another reader's want-to-read list, opened as a booklist, and collected from its header
        String other = AppRun.id(AppRun.newUser());
        AppRun.api("Booklist/add_think_book", "user_id", other, "book_id", "5");
        MyCollectBoolItem list = new MyCollectBoolItem();
        list.title = "想读";
        // With type 1 the list is named by its author's id. The type 0 case below sets only id
        // instead.
        list.booklist_authorid = other;
        list.number = "0";
        Intent open = new Intent();
        open.putExtra("type", 1);
        open.putExtra("model", list);
        BookListActivity books = AppRun.open(BookListActivity.class, open);
        AppRun.waitUntil(() -> rowWith(books.getWindow().getDecorView(), R.id.item_one, "高效能人士的七个习惯") != null);
        books.findViewById(R.id.collect_number).performClick();
        // Each collect adds one booklist on the server, so the count runs 1, 2, 3 through this
        // test.
        AppRun.waitUntil(() -> collectList(user, "1").size() == 2);
        // its owner adds a book: a pull down shows it
        AppRun.api("Booklist/add_think_book", "user_id", other, "book_id", "1");
        ((PullToRefreshListView) books.findViewById(R.id.show_list)).pullDownToRefresh();
        // 边城 is book 1, added after the screen loaded. It can only appear through the refresh.
        AppRun.waitUntil(() -> rowWith(books.getWindow().getDecorView(), R.id.item_one, "边城") != null);

        // a third reader's want-to-read list, opened by its id, and collected from its header
        String third = AppRun.id(AppRun.newUser());
        AppRun.api("Booklist/add_think_book", "user_id", third, "book_id", "1");
        MyCollectBoolItem byId = new MyCollectBoolItem();
        byId.title = "想读";
        // Type 0 opens the list by the user's default list id, which is fetched from the server.
        byId.id = AppRun.api("booklist/booklist_default", "user_id", third).getJSONObject("data").getString("user_default_id");
        BookListActivity opened = AppRun.open(BookListActivity.class, new Intent().putExtra("type", 0).putExtra("model", byId));
        AppRun.waitUntil(() -> rowWith(opened.getWindow().getDecorView(), R.id.item_one, "边城") != null);
        opened.findViewById(R.id.collect_number).performClick();
        AppRun.waitUntil(() -> collectList(user, "1").size() == 3);
    }

    // offline, the course page waits for its details: a tap on collect and the end of another book's chapter leave it standing
    @Test
    public void coursePageWaitingForItsDetailsStands() {
        AppRun.loginNewUser();
        AllLokeBookActivity book = AppRun.openBook("1");
        book.findViewById(R.id.paly_music).performClick();
        MusicPlayManager music = AppRun.musicManager(book);
        // Another book must already be playing so that its chapter can end while the course page
        // is open.
        AppRun.waitUntil(music::getMediaplayerStatus);

        // Offline, the course page's request for its details cannot complete, so the page stays
        // waiting.
        AppRun.network(false);
        PayMoneyClassActivity course = AppRun.open(PayMoneyClassActivity.class, new Intent().putExtras(bundle("bookId", "6")));
        course.findViewById(R.id.btn_right).performClick();
        music.setSeekTo(99);
        // The seek to 99 ends the other book's chapter, and the course page's timeline reaches
        // 100. The test has no assertion: it passes if nothing threw while the details were
        // missing.
        AppRun.waitUntil(() -> ((SeekBar) course.findViewById(R.id.timeline)).getProgress() == 100);
        AppRun.network(true);
    }

    // job 31
    @Test
    public void wantToReadListAddsFromSearchAndDeletesInEditMode() throws Exception {
        AppRun.loginNewUser();
        MyLikeBookActivity like = AppRun.open(MyLikeBookActivity.class, null);
        // Even an empty want-to-read list shows the "添加书籍" tile, which opens the search screen.
        AppRun.waitUntil(() -> rowWith(like.getWindow().getDecorView(), R.id.item_one, "添加书籍") != null);
        rowWith(like.getWindow().getDecorView(), R.id.item_one, "添加书籍").performClick();

        SearchActivity search = AppRun.open(SearchActivity.class, shadowOf(like).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edite_search)).setText("边城");
        search.findViewById(R.id.btn_sright).performClick();
        SearchBookListActivity found = AppRun.open(SearchBookListActivity.class, shadowOf(search).getNextStartedActivity());
        AppRun.waitUntil(() -> rowWith(found.getWindow().getDecorView(), R.id.item_layout, "边城") != null);
        rowWith(found.getWindow().getDecorView(), R.id.item_layout, "边城").findViewById(R.id.is_add).performClick();
        // The add button is hidden once the book has been added. That change is the signal waited
        // for.
        AppRun.waitUntil(() -> rowWith(found.getWindow().getDecorView(), R.id.item_layout, "边城")
                .findViewById(R.id.is_add).getVisibility() != View.VISIBLE);

        MyLikeBookActivity again = AppRun.open(MyLikeBookActivity.class, null);
        AppRun.waitUntil(() -> rowWith(again.getWindow().getDecorView(), R.id.item_one, "边城") != null);
        again.findViewById(R.id.btn_right).performClick();
        // btn_right switches to edit mode, and seeting_open is the panel shown only in that mode.
        assertEquals(View.VISIBLE, again.findViewById(R.id.seeting_open).getVisibility());
        rowWith(again.getWindow().getDecorView(), R.id.item_one, "边城").performClick();
        again.findViewById(R.id.delete).performClick();
        // Deleting leaves edit mode and removes the book, but the "添加书籍" tile stays.
        AppRun.waitUntil(() -> again.findViewById(R.id.seeting_open).getVisibility() != View.VISIBLE
                && rowWith(again.getWindow().getDecorView(), R.id.item_one, "边城") == null);
        assertNotNull(rowWith(again.getWindow().getDecorView(), R.id.item_one, "添加书籍"));
    }

    // job 31: in edit mode every book in view shows its badge, and the chosen book keeps its number when the rows move
    @Test
    public void wantToReadEditModeBadgesShowOnEveryBookAndStayWithTheChosenOne() throws Exception {
        String user = AppRun.loginNewUser();
        // books 1 to 6, in the order the list shows them: the newest first
        String[] books = {"明史十讲", "高效能人士的七个习惯", "被讨厌的勇气", "万历十五年", "朝花夕拾", "边城"};
        for (int book = 1; book <= books.length; book++) {
            // Book ids run from 1 to books.length, so the array and the ids must stay the same
            // length.
            AppRun.api("Booklist/add_think_book", "user_id", user, "book_id", String.valueOf(book));
        }
        // A controller is used instead of AppRun.open so the same screen can be paused and resumed
        // below.
        ActivityController<MyLikeBookActivity> screen = Robolectric.buildActivity(MyLikeBookActivity.class, null).setup();
        MyLikeBookActivity like = screen.get();
        AppRun.waitUntil(() -> tile(like, "边城") != null);
        like.findViewById(R.id.btn_right).performClick();
        for (String book : books) {
            // The book name is the failure message, so a failure names the tile.
            assertEquals(book, View.VISIBLE, badge(like, book).getVisibility());
        }
        tile(like, "明史十讲").performClick();
        // The first chosen book gets badge "1".
        assertEquals("1", badge(like, "明史十讲").getText().toString());

        // a book added on another device comes first when the screen is back, and the rows move along
        AppRun.api("Booklist/add_think_book", "user_id", user, "book_id", "7");
        // Resuming reloads the list. Book 7 then comes first and every tile shifts. The badge must
        // follow the book, not the position, and the new book's badge stays empty.
        screen.pause().resume();
        AppRun.waitUntil(() -> tile(like, "情绪自救课") != null);
        assertEquals("1", badge(like, "明史十讲").getText().toString());
        assertEquals("", badge(like, "情绪自救课").getText().toString());
    }

    // job 32
    @Test
    public void collectedBookBooklistAndEssayAreListedInCollections() throws Exception {
        String user = AppRun.loginNewUser();
        VipBookActivity book = openVipBook("4");
        book.findViewById(R.id.btn_right).performClick();
        // Collect type "2" counts books.
        AppRun.waitUntil(() -> collectList(user, "2").size() == 1);

        BookListDetailActivity list = AppRun.open(BookListDetailActivity.class, new Intent().putExtras(bundle("booklist_id", "1")));
        AppRun.waitUntil(() -> "寒假必读".equals(((TextView) list.findViewById(R.id.header_title)).getText().toString()));
        list.findViewById(R.id.btn_right).performClick();
        AppRun.waitUntil(() -> collectList(user, "1").size() == 1);

        // an essay by another reader, collected as its detail screen does (that screen is another job's)
        String writer = AppRun.id(AppRun.newUser());
        // nanoTime keeps the title unique, so an essay from an earlier run cannot satisfy the
        // contains checks.
        String title = "收藏随笔" + System.nanoTime();
        String essay = AppRun.api("Essay/insertEssay", "user_id", writer, "title", title, "content", "好书", "book_id", "1")
                .getJSONObject("data").getString("essay_id");
        // Collect type "0" is essays.
        AppRun.api("collect/add_collect", "user_id", user, "collect_type", "0", "collect_collid", essay);

        CollectActivity collect = AppRun.open(CollectActivity.class, null);
        RadioGroup tabs = (RadioGroup) collect.findViewById(R.id.add_click_button);
        // Tab 0, shown first, lists essays. Tab 1 lists booklists and tab 2 lists books.
        AppRun.waitUntil(() -> AppRun.texts(collect).contains(title));
        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        AppRun.waitUntil(() -> AppRun.texts(collect).contains("寒假必读"));
        ((RadioButton) tabs.getChildAt(2)).setChecked(true);
        AppRun.waitUntil(() -> AppRun.texts(collect).contains("被讨厌的勇气"));
        AppRun.show("CollectActivity", collect);

        // the pages' views are made again while the pages stay, as a pager does, and each tab lists its collections again
        AppRun.remakeViews(collect.getSupportFragmentManager().getFragments());
        // Right after the views are made again the lists are empty. Each tab must fetch again when
        // it is checked.
        assertFalse(AppRun.texts(collect).contains("被讨厌的勇气"));
        ((RadioButton) tabs.getChildAt(0)).setChecked(true);
        AppRun.waitUntil(() -> AppRun.texts(collect).contains(title));
        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        AppRun.waitUntil(() -> AppRun.texts(collect).contains("寒假必读"));
        ((RadioButton) tabs.getChildAt(2)).setChecked(true);
        AppRun.waitUntil(() -> AppRun.texts(collect).contains("被讨厌的勇气"));
    }

    // the search history: newest first, a repeated word moves to the top, at most 16 per kind
    @Test
    public void searchHistoryKeepsTheNewestSixteen() throws Exception {
        HistoryDbUtils history = HistoryDbUtils.getInstance();
        for (int i = 1; i <= 17; i++) {
            history.addData("词" + i, 2);
            // Keeps the additions apart in time so the newest-first order is well defined.
            Thread.sleep(3);
        }
        // 词5 is added again, moving it to the top without a duplicate. Of 17 words the cap of 16
        // drops 词1, giving 词5, then 词17 down to 词6, then 词4, 词3, 词2, with 词2 at index 15.
        history.addData("词5", 2);
        history.addData("别的", 1);
        List<String> words = history.getHistoryValue(2);
        assertEquals(16, words.size());
        assertEquals("词5", words.get(0));
        assertEquals("词17", words.get(1));
        assertEquals("词2", words.get(15));
        assertFalse(words.contains("词1"));
        // A word of kind 1 is kept and counted apart from kind 2.
        assertEquals(1, history.getHistoryValue(1).size());

        // the search screen shows it in that order and adds what is searched on top
        SearchActivity search = AppRun.open(SearchActivity.class, new Intent().putExtras(bundle("type", 2)));
        ((EditText) search.findViewById(R.id.edite_search)).setText("新词");
        search.findViewById(R.id.btn_sright).performClick();
        AppRun.idle();
        String shown = AppRun.texts(search);
        assertTrue(shown, shown.indexOf("新词") < shown.indexOf("词5") && shown.indexOf("词5") < shown.indexOf("词17"));
        // Adding 新词 makes 17 again, so the oldest, 词2, is pushed out.
        assertFalse(shown, shown.contains("词2 "));
    }

    // the book tile: a course opens the course page, a paid book the VIP page, any other book the free book page
    @Test
    public void bookTileOpensThePageOfItsKind() {
        BookListDetailActivity history = AppRun.open(BookListDetailActivity.class, new Intent().putExtras(bundle("booklist_id", "2")));
        AppRun.waitUntil(() -> rowWith(history.getWindow().getDecorView(), R.id.item_layout, "明史十讲") != null);
        AppRun.tap(history, "明史十讲");
        assertEquals(PayMoneyClassActivity.class.getName(), started(history));
        AppRun.tap(history, "万历十五年");
        Intent vip = shadowOf(history).getNextStartedActivity();
        assertEquals(VipBookActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP page gets the book id as a String extra "bookId".
        assertEquals("3", vip.getStringExtra("bookId"));

        BookListDetailActivity winter = AppRun.open(BookListDetailActivity.class, new Intent().putExtras(bundle("booklist_id", "1")));
        AppRun.waitUntil(() -> rowWith(winter.getWindow().getDecorView(), R.id.item_layout, "边城") != null);
        AppRun.tap(winter, "边城");
        assertEquals(AllLokeBookActivity.class.getName(), started(winter));
    }

    // ------------------------------------------------------------------ helpers

    private static VipBookActivity openVipBook(String id) {
        VipBookActivity vip = AppRun.open(VipBookActivity.class, new Intent().putExtras(bundle("bookId", id)));
        // Waits for at least two chapter rows, since the tests tap a free chapter and a gated one.
        AppRun.waitUntil(() -> ((ListView) vip.findViewById(R.id.chapter_list)).getChildCount() >= 2);
        return vip;
    }

    private static PayMoneyClassActivity openCourse(String id) {
        PayMoneyClassActivity course = AppRun.open(PayMoneyClassActivity.class, new Intent().putExtras(bundle("bookId", id)));
        AppRun.waitUntil(() -> ((ListView) course.findViewById(R.id.chapter_list)).getChildCount() >= 2);
        return course;
    }

    /**
     * An Integer is put as an int and any other value is cast to String. Any other type throws
     * ClassCastException.
     */
    private static Bundle bundle(String key, Object value) {
        Bundle b = new Bundle();
        if (value instanceof Integer) {
            b.putInt(key, (Integer) value);
        } else {
            b.putString(key, (String) value);
        }
        return b;
    }

    private static String started(Activity activity) {
        return AppRun.next(activity).getComponent().getClassName();
    }

    /** The shown tile of the want-to-read list that holds the book, or null. */
    private static View tile(Activity activity, String book) {
        for (int id : new int[]{R.id.item_one, R.id.item_two, R.id.item_three}) {
            View tile = rowWith(activity.getWindow().getDecorView(), id, book);
            if (tile != null) {
                return tile;
            }
        }
        return null;
    }

    /** The selection badge on the book's tile. */
    private static TextView badge(Activity activity, String book) {
        View tile = tile(activity, book);
        // The book must be on screen. Otherwise tile returns null and this line throws
        // NullPointerException.
        int id = tile.getId() == R.id.item_one ? R.id.select_status_one : tile.getId() == R.id.item_two ? R.id.select_status_two : R.id.select_status_three;
        return (TextView) tile.findViewById(id);
    }

    /** The shown view with this id whose texts include this text. */
    private static View rowWith(View view, int id, String text) {
        // Hidden subtrees are skipped entirely. The first match in depth-first order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && shows(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowWith(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matching needs whole-text equality, not a substring, and it ignores hidden children.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the server has stored as this user's collections of a kind (0 essays, 1 booklists, 2 books). */
    private static JSONArray collectList(String userId, String type) throws Exception {
        return AppRun.api("collect/collect_list", "user_id", userId, "collect_type", type).getJSONArray("data");
    }
}
