package com.dalveria.allpeopleloke.activity.shuyouquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.MainActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.AllLokeBookActivity;
import com.dalveria.allpeopleloke.activity.EssayRecommendActivity;
import com.dalveria.allpeopleloke.activity.EssayRecommendDetailActivity;
import com.dalveria.allpeopleloke.activity.HotSpeakActivity;
import com.dalveria.allpeopleloke.activity.HotSpeakDetailActivity;
import com.dalveria.allpeopleloke.activity.HotSpeakItemDetailActivity;
import com.dalveria.allpeopleloke.activity.NearbyPeopleDetailActivity;
import com.dalveria.allpeopleloke.activity.RecommendPeopleListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xj.frame.widget.ViewpagerPage;
import com.xj.musicplaylibs.MusicPlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.List;

// The circle's people and reading: messages, finding and following people, people nearby, a user's profile,
// hot topics and recommended articles (jobs 26-29, 33, 34), and the rules of follows and unread counts.
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    // ---------------------------------------------------------------- jobs

    @Test
    public void readCommentsLikesAndNotices() {
        // Me writes the essay, and the other user comments on it and likes it, so each unread
        // count should read "1".
        JSONObject me = AppRun.newUser();
        // The nanoTime suffix keeps nicknames apart across runs, so rows can be found by name.
        JSONObject other = AppRun.newUser("评者" + System.nanoTime() % 100000);
        String essay = postEssay(me);
        // The essay id in the text makes the comment unique to this essay, and pid "0" makes it
        // top-level.
        AppRun.api("Essay/userInsertComment", "user_id", AppRun.id(other), "content", "写得真好" + essay, "type", "1", "articleid", essay, "pid", "0");
        AppRun.api("Essay/add_laud", "user_id", AppRun.id(other), "type", "1", "obj_id", essay);
        // Logging in as me comes last, after the other user has acted through the API.
        AppRun.login(me);

        InformationActivity info = AppRun.open(InformationActivity.class, null);
        final TextView comments = (TextView) info.findViewById(R.id.log_number);
        AppRun.waitUntil(() -> comments.getVisibility() == View.VISIBLE);
        AppRun.show("InformationActivity", info);
        assertEquals("1", comments.getText().toString());
        assertEquals("1", ((TextView) info.findViewById(R.id.zhan_number)).getText().toString());
        // The system notices badge shows for a new user too.
        assertEquals(View.VISIBLE, info.findViewById(R.id.system_number).getVisibility());

        info.findViewById(R.id.pinglun_layout).performClick();
        // Each section opens its own screen, which must list the comment, the liker's nickname or
        // the sign-in notice.
        assertShows(PingLunListActivity.class, AppRun.next(info), "写得真好" + essay);
        info.findViewById(R.id.zhan_layout).performClick();
        assertShows(ZhanListActivity.class, AppRun.next(info), other.getString("user_nickname"));
        info.findViewById(R.id.system_infor_layout).performClick();
        assertShows(SystemInforActivity.class, AppRun.next(info), "签到即可领取积分");
    }

    @Test
    public void findPeopleAndFollowThem() {
        JSONObject talent = AppRun.newUser("达人" + System.nanoTime() % 100000);
        for (int i = 0; i < 3; i++) {
            postEssay(talent);   // the week's most essays, ahead of the other tests' writers
        }
        JSONObject recommended = AppRun.newUser("荐人" + System.nanoTime() % 100000);
        postEssay(recommended);
        postEssay(recommended);
        AppRun.loginNewUser();

        PeopelTypeActivity people = AppRun.open(PeopelTypeActivity.class, null);
        ViewpagerPage pages = (ViewpagerPage) people.findViewById(R.id.peopel_style_pager);
        // Tab 1 is the week's top writers, where the talent's three essays put them.
        AppRun.tab(pages, 1);
        View row = AppRun.waitForRow(people, talent.getString("user_nickname"));
        AppRun.show("PeopelTypeActivity: 本周达人", people);
        row.findViewById(R.id.add_guanzhu).performClick();
        // The follow button hides once the follow is saved.
        AppRun.waitUntil(() -> row.findViewById(R.id.add_guanzhu).getVisibility() == View.INVISIBLE);

        // Style 0 with the title "推荐达人" opens the list the second user is expected in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendPeopleListActivity.class)
                .putExtra("title", "推荐达人").putExtra("style", 0);
        RecommendPeopleListActivity list = AppRun.open(RecommendPeopleListActivity.class, intent);
        View other = AppRun.waitForRow(list, recommended.getString("user_nickname"));
        other.findViewById(R.id.add_guanzhu).performClick();
        AppRun.waitUntil(() -> other.findViewById(R.id.add_guanzhu).getVisibility() == View.INVISIBLE);

        // The follows tab was loaded before these follows, so it is pulled down to load again.
        AppRun.tab(pages, 0);
        // Index 0 picks the first shown pull-to-refresh list.
        pullDown(people, 0);
        AppRun.waitForRow(people, talent.getString("user_nickname"));
        AppRun.waitForRow(people, recommended.getString("user_nickname"));
        AppRun.show("PeopelTypeActivity: 我的关注", people);

        // the pages get new views while they stay, as a pager does, and each tab lists its people again
        List<Fragment> remade = people.getSupportFragmentManager().getFragments();
        AppRun.tab(pages, 2);
        // Tab 2 must list the recommended user once before the views are remade, so the later
        // check tells a reload from a first load.
        AppRun.waitUntil(() -> AppRun.texts(remade.get(2).getView()).contains(recommended.getString("user_nickname")));
        AppRun.remakeViews(remade);
        // Every page, from 0 to the last fragment, must list the recommended user again after the
        // remake.
        for (int tab = 0; tab < remade.size(); tab++) {
            AppRun.tab(pages, tab);
            View page = remade.get(tab).getView();
            AppRun.waitUntil(() -> AppRun.texts(page).contains(recommended.getString("user_nickname")));
        }
    }

    @Test
    public void seePeopleNearbyNearestFirst() {
        // The base latitude runs from 10.00 to 19.99 for a non-negative nanoTime, so people placed
        // by earlier runs rarely share the spot.
        double lat = 10 + (System.nanoTime() % 1000) / 100.0, lng = 100.5;
        JSONObject far = AppRun.newUser("远邻" + System.nanoTime() % 100000);
        // 0.02 degrees of latitude north is about 2,224 m, shown below as "2.2km".
        AppRun.api("public/update_coordinate", "user_id", AppRun.id(far), "lat", String.valueOf(lat + 0.02), "lng", String.valueOf(lng));
        JSONObject near = AppRun.newUser("近邻" + System.nanoTime() % 100000);
        // 0.001 degrees of latitude north is about 111 m, shown below as "111m".
        AppRun.api("public/update_coordinate", "user_id", AppRun.id(near), "lat", String.valueOf(lat + 0.001), "lng", String.valueOf(lng));
        JSONObject me = AppRun.newUser();
        AppRun.login(me);
        // The fake position is cleared in finally, so later tests see no position.
        AMapLocationClient.setPosition(lat, lng);
        try {
            MainActivity main = AppRun.openMain(null);
            // The server must hold my latitude before the nearby list is read.
            AppRun.waitUntil(() -> !latitude(me).isEmpty());
            // The stored latitude must match the fake one to within 1e-9 degrees.
            assertEquals(lat, Double.parseDouble(latitude(me)), 1e-9);

            ((RadioButton) main.findViewById(R.id.bottom_2)).setChecked(true);
            AppRun.settle();
            AppRun.tab((ViewpagerPage) main.findViewById(R.id.page_fragment), 1);
            View nearRow = AppRun.waitForRow(main, near.getString("user_nickname"));
            View farRow = AppRun.waitForRow(main, far.getString("user_nickname"));
            AppRun.show("MainActivity: 附近的人", main);
            ListView list = (ListView) nearRow.getParent();
            // The nearer user's row comes first in the same list.
            assertTrue(list.indexOfChild(nearRow) < list.indexOfChild(farRow));
            assertEquals("111m", ((TextView) nearRow.findViewById(R.id.distance)).getText().toString());
            assertEquals("2.2km", ((TextView) farRow.findViewById(R.id.distance)).getText().toString());

            // the nearby page gets a new view while it stays, as a pager does, and lists the people again
            Fragment nearby = main.fragmentManager.findFragmentByTag("MainActivity-seek").getChildFragmentManager().getFragments().get(1);
            AppRun.remakeViews(Collections.singletonList(nearby));
            // Leaving tab 1 and coming back is what makes the page list again.
            AppRun.tab((ViewpagerPage) main.findViewById(R.id.page_fragment), 0);
            AppRun.tab((ViewpagerPage) main.findViewById(R.id.page_fragment), 1);
            AppRun.waitUntil(() -> AppRun.texts(nearby.getView()).contains(near.getString("user_nickname")));
        } finally {
            AMapLocationClient.clearPosition();
        }
    }

    // no position to be had: the nearby tab says locating failed, and lists nobody as if near (0, 0)
    @Test
    public void nearbyWithoutAPositionSaysLocatingFailed() {
        // No position is set here, and seePeopleNearbyNearestFirst clears its own.
        AppRun.loginNewUser();
        MainActivity main = AppRun.openMain(null);
        ((RadioButton) main.findViewById(R.id.bottom_2)).setChecked(true);
        AppRun.settle();
        AppRun.tab((ViewpagerPage) main.findViewById(R.id.page_fragment), 1);
        AppRun.waitUntil(() -> AppRun.texts(main).contains("定位失败"));
    }

    @Test
    public void viewAUsersProfileEssaysBooklistsAndCourses() {
        String nick = "作者" + System.nanoTime() % 100000;
        JSONObject author = AppRun.newUser(nick);
        // The signature set here is shown below as "个签：读书使人快乐".
        AppRun.api("user/edit_user", "user_id", AppRun.id(author), "user_nickname", nick, "user_autograph", "读书使人快乐");
        // One essay, one collected item and one bought course, counted below as 随笔1, 书单1 and 课程1.
        postEssay(author);
        AppRun.api("collect/add_collect", "user_id", AppRun.id(author), "collect_type", "1", "collect_collid", "2");
        AppRun.api("BuyCourses/get_course", "buy_userid", AppRun.id(author), "buy_objectid", "6");
        AppRun.loginNewUser();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyPeopleDetailActivity.class).putExtra("user_id", AppRun.id(author));
        NearbyPeopleDetailActivity detail = AppRun.open(NearbyPeopleDetailActivity.class, intent);
        final TextView name = (TextView) detail.findViewById(R.id.name);
        AppRun.waitUntil(() -> nick.equals(name.getText().toString()));
        // postEssay's content, "随笔·" plus the author's id, marks the row.
        AppRun.waitForRow(detail, "随笔·" + AppRun.id(author));
        AppRun.show("NearbyPeopleDetailActivity: 随笔", detail);
        assertEquals("个签：读书使人快乐", ((TextView) detail.findViewById(R.id.motto)).getText().toString());
        String texts = AppRun.texts(detail);
        // The whole text is the failure message, so a failure shows what the screen held.
        assertTrue(texts, texts.contains("随笔1") && texts.contains("书单1") && texts.contains("课程1"));

        ViewpagerPage pages = (ViewpagerPage) detail.findViewById(R.id.nearby_viewpager);
        AppRun.tab(pages, 1);
        AppRun.waitForRow(detail, "读史明智");
        AppRun.tab(pages, 2);
        AppRun.waitForRow(detail, "明史十讲");
        AppRun.show("NearbyPeopleDetailActivity: 课程", detail);

        // the pages get new views while they stay, as a pager does, and each tab lists its rows again
        AppRun.remakeViews(detail.getSupportFragmentManager().getFragments());
        AppRun.tab(pages, 0);
        AppRun.waitForRow(detail, "随笔·" + AppRun.id(author));
        AppRun.tab(pages, 1);
        AppRun.waitForRow(detail, "读史明智");
        AppRun.tab(pages, 2);
        AppRun.waitForRow(detail, "明史十讲");
    }

    @Test
    public void readHotTopicsAndTheirDiscussions() {
        JSONObject other = AppRun.newUser();
        // A per-run mark keeps this discussion's text apart from earlier runs.
        String mark = String.valueOf(System.nanoTime() % 1000000);
        String discussion = AppRun.api("Essay/userInsertComment", "user_id", AppRun.id(other), "content", "我在读边城" + mark,
                "type", "3", "articleid", "1", "pid", "0").getJSONObject("data").getString("comment_id");
        // A third user replies, with pid set to the discussion.
        AppRun.api("Essay/userInsertComment", "user_id", AppRun.id(AppRun.newUser()), "content", "同读" + mark, "type", "3", "articleid", "1", "pid", discussion);
        AppRun.loginNewUser();

        HotSpeakActivity topics = AppRun.open(HotSpeakActivity.class, null);
        AppRun.waitForRow(topics, "你最近在读什么书？").findViewById(R.id.click_item).performClick();
        HotSpeakDetailActivity topic = AppRun.open(HotSpeakDetailActivity.class, AppRun.next(topics));
        AppRun.waitForRow(topic, "我在读边城" + mark).findViewById(R.id.item_layout).performClick();
        AppRun.show("HotSpeakDetailActivity", topic);
        HotSpeakItemDetailActivity replies = AppRun.open(HotSpeakItemDetailActivity.class, AppRun.next(topic));
        // Likes the reply, the one row found by its mark.
        AppRun.waitForRow(replies, "同读" + mark).findViewById(R.id.zhan_click).performClick();
        AppRun.settle();
        AppRun.show("HotSpeakItemDetailActivity", replies);
        // The new discussion has only this reply, so the first entry is the one that was liked.
        JSONObject reply = AppRun.api("Essay/getCommentList", "article_id", "1", "type", "3", "pid", discussion).getJSONArray("data").getJSONObject(0);
        assertEquals(1, reply.getIntValue("laud_num"));
    }

    @Test
    public void readAndListenToARecommendedArticle() {
        EssayRecommendActivity articles = AppRun.open(EssayRecommendActivity.class, null);
        AppRun.waitForRow(articles, "如何养成阅读习惯").findViewById(R.id.item_layout).performClick();
        AppRun.show("EssayRecommendActivity", articles);
        EssayRecommendDetailActivity article = AppRun.open(EssayRecommendDetailActivity.class, AppRun.next(articles));
        AppRun.settle();
        AppRun.show("EssayRecommendDetailActivity", article);
        WebView content = (WebView) article.findViewById(R.id.essay_content);
        // The body goes in through loadDataWithBaseURL, so its data is checked rather than a URL.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("从每天读十五分钟开始"));

        final ImageButton play = (ImageButton) article.findViewById(R.id.music_change);
        assertEquals(View.VISIBLE, article.findViewById(R.id.music_layout).getVisibility());
        // the device can play the article's audio (Robolectric's MediaPlayer is told what the file holds)
        String audio = AppRun.api("article/article_details", "article_id", "1").getJSONObject("data").getString("article_audiourl");
        // MediaInfo(20000, 0) describes a 20-second file with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(20000, 0));
        play.performClick();
        // Playing shows the stop icon, so the icon's resource reveals the player's state.
        AppRun.waitUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.music_stop);
    }

    @Test
    public void articleOpenedByItsIdWhileABookPlaysThenPlaysAudioOfUnknownLength() {
        // Book 2's audio plays first, so the article screen opens with the player busy.
        AllLokeBookActivity book = AppRun.openBook("2");
        book.findViewById(R.id.paly_music).performClick();
        final MusicPlayManager music = AppRun.musicManager(book);
        // Waits until the manager reports that it is playing.
        AppRun.waitUntil(music::getMediaplayerStatus);

        // the player tells the state of the book's chapter as the screen opens, before the article has come
        EssayRecommendDetailActivity article = AppRun.open(EssayRecommendDetailActivity.class, new Intent().putExtra("bookId", "1"));
        // The extra named bookId carries the article, whose title must show.
        AppRun.waitUntil(() -> AppRun.texts(article).contains("如何养成阅读习惯"));
        String audio = AppRun.api("article/article_details", "article_id", "1").getJSONObject("data").getString("article_audiourl");
        ShadowMediaPlayer.MediaInfo stream = new ShadowMediaPlayer.MediaInfo(20000, 0);
        stream.duration = 0;   // a stream that tells no length: the player reports 0
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), stream);
        article.findViewById(R.id.music_change).performClick();
        final TextView current = (TextView) article.findViewById(R.id.current_time);
        // The "mm:ss" text is zero-padded, so string order matches time order and "00:01" means a
        // second has passed.
        AppRun.waitUntil(() -> current.getText().toString().compareTo("00:01") >= 0);
        // With a duration of 0, the timeline stays at 0 while the time runs on.
        assertEquals(0, ((SeekBar) article.findViewById(R.id.timeline)).getProgress());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void unfollowAfterFollow() {
        JSONObject other = AppRun.newUser();
        JSONObject me = AppRun.newUser();
        AppRun.login(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyPeopleDetailActivity.class).putExtra("user_id", AppRun.id(other));
        NearbyPeopleDetailActivity detail = AppRun.open(NearbyPeopleDetailActivity.class, intent);
        final TextView follow = detail.titleView.btn_sright;
        // A new user is not followed, so the button starts at "+关注".
        AppRun.waitUntil(() -> "+关注".equals(follow.getText().toString()));

        follow.performClick();
        AppRun.waitUntil(() -> "取消关注".equals(follow.getText().toString()));
        // follow_list counts my follows on the server: one after the first tap.
        assertEquals(1, AppRun.api("follow/follow_list", "user_id", AppRun.id(me)).getJSONArray("data").size());
        // The second tap must come a second after the first, or the title bar drops it.
        aSecondLater();
        follow.performClick();
        AppRun.waitUntil(() -> "+关注".equals(follow.getText().toString()));
        // The unfollow leaves the list empty.
        assertEquals(0, AppRun.api("follow/follow_list", "user_id", AppRun.id(me)).getJSONArray("data").size());
    }

    @Test
    public void unreadCountsDropOnceASectionIsSeen() {
        JSONObject me = AppRun.newUser();
        JSONObject other = AppRun.newUser();
        String essay = postEssay(me);
        AppRun.api("Essay/userInsertComment", "user_id", AppRun.id(other), "content", "好", "type", "1", "articleid", essay, "pid", "0");
        AppRun.api("Essay/add_laud", "user_id", AppRun.id(other), "type", "1", "obj_id", essay);
        AppRun.login(me);

        InformationActivity info = AppRun.open(InformationActivity.class, null);
        AppRun.waitUntil(() -> info.findViewById(R.id.log_number).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.pinglun_layout).performClick();
        // Opening a section hides its count at once, before that section's screen has loaded.
        assertEquals(View.GONE, info.findViewById(R.id.log_number).getVisibility());
        // Settling lets the tap's work finish before the screen is opened again.
        AppRun.settle();

        InformationActivity again = AppRun.open(InformationActivity.class, null);
        final TextView likes = (TextView) again.findViewById(R.id.zhan_number);
        AppRun.waitUntil(() -> likes.getVisibility() == View.VISIBLE);
        // On a fresh screen the seen comments stay hidden, while the unseen likes still count 1.
        assertEquals(View.GONE, again.findViewById(R.id.log_number).getVisibility());
        assertEquals("1", likes.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static String postEssay(JSONObject user) {
        // Other tests find rows by the content, "随笔·" plus the user's id. Returns the new
        // essay_id.
        return AppRun.api("Essay/insertEssay", "user_id", AppRun.id(user), "type", "0", "title", "读边城", "content", "随笔·" + AppRun.id(user),
                "book_id", "1").getJSONObject("data").getString("essay_id");
    }

    private static String latitude(JSONObject user) {
        // Empty until the app has sent a position for this user.
        return AppRun.api("user/follow_user", "cover_id", AppRun.id(user)).getJSONObject("data").getString("user_latitude");
    }

    /** A person does not tap twice within a second (the title bar ignores such taps, by the wall clock). */
    private static void aSecondLater() {
        // 1100 ms is 100 ms past the second, on the wall clock the title bar uses.
        long end = System.currentTimeMillis() + 1100;
        AppRun.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static void assertShows(Class<? extends Activity> screen, Intent intent, String text) {
        // The class is checked before opening, so a wrong target fails naming both screens.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = AppRun.open(screen, intent);
        AppRun.waitForRow(opened, text);
        AppRun.show(screen.getSimpleName(), opened);
    }

    private static void pullDown(Activity activity, int listIndex) {
        // The one-element array lets every level of the search count down one shared index.
        View found = find(activity.getWindow().getDecorView(), PullToRefreshListView.class, new int[]{listIndex});
        ((PullToRefreshListView) found).pullDownToRefresh();
    }

    private static View find(View view, Class<?> type, int[] skip) {
        // A view counts only if it has the type and is actually shown, and only such views lower
        // skip. A parent is tried before its children.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE && view.isShown() && skip[0]-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match gives null, and pullDown then throws NullPointerException.
        return null;
    }
}
