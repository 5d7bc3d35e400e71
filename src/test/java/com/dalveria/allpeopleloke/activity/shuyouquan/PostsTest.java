package com.dalveria.allpeopleloke.activity.shuyouquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.MainActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.ChapterDetailActivity;
import com.dalveria.allpeopleloke.activity.HotSpeakDetailActivity;
import com.dalveria.allpeopleloke.dialog.activity.CommentDialog;
import com.dalveria.allpeopleloke.dialog.activity.SelectBookDialog;
import com.dalveria.allpeopleloke.fragment.chapter.DiscussFragment;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.request.RequestEssayModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xj.frame.widget.ViewpagerPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

// The circle's posts (jobs 20-25: discussions and notes, essays, feed, replies, comments, likes) and the screens' empty-text check.
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    // ---------------------------------------------------------------- jobs

    @Test
    public void discussAChapterAndReadItsNotes() {
        // The mark is appended to every title and name so rows left by earlier runs on the same
        // server are not matched.
        String mark = mark();
        JSONObject other = AppRun.newUser("笔者" + mark);
        ChapterModel chapter = chapterOfBook1();
        // The note is posted through the API by another user, so the notes tab has a row this
        // screen's user did not write.
        AppRun.api("Essay/insertEssay", "user_id", AppRun.id(other), "type", "0", "title", "笔记" + mark, "content", "渡船很美",
                "book_id", "1", "chapter_id", chapter.id);
        // A new user logs in after seeding, so the discussion below has a different author from
        // the note.
        AppRun.loginNewUser();

        ChapterDetailActivity detail = AppRun.open(ChapterDetailActivity.class, chapterIntent(chapter));
        ViewpagerPage pages = (ViewpagerPage) detail.findViewById(R.id.page_fragment);
        // Tab 1 is shown first so its fragment exists; page() throws an AssertionError when no
        // attached fragment has the type.
        AppRun.tab(pages, 1);
        View discuss = page(detail, DiscussFragment.class);
        discuss.findViewById(R.id.onclick_taolun).performClick();
        Intent write = AppRun.next(detail);
        // The discuss button must hand the writing screen type "1"; the plain essay in the next
        // test uses "0".
        assertEquals("1", ((RequestEssayModel) write.getSerializableExtra("model")).type);
        SendSuiBiActivity send = AppRun.open(SendSuiBiActivity.class, write);
        ((TextView) send.findViewById(R.id.input_content)).setText("讨论" + mark);
        send.findViewById(R.id.send_suibi).performClick();
        // The screen finishes only after the post is sent, so the list can be refreshed only after
        // this wait.
        AppRun.waitUntil(send::isFinishing);

        ((PullToRefreshListView) discuss.findViewById(R.id.show_list)).pullDownToRefresh();
        AppRun.waitForRow(detail, "讨论" + mark);
        AppRun.show("ChapterDetailActivity: 讨论", detail);
        // Tab 2 holds the notes, where the seeded note is found by its title.
        AppRun.tab(pages, 2);
        AppRun.waitForRow(detail, "笔记" + mark);
        AppRun.show("ChapterDetailActivity: 笔记", detail);
    }

    @Test
    public void postAnEssayWithAPhotoAndABook() throws Exception {
        String mark = mark();
        JSONObject me = AppRun.newUser();
        // This user reads a chapter of book 1 before logging in; the book picker below is then
        // expected to list that book.
        AppRun.api("chapter/chapter_details", "user_id", AppRun.id(me), "chapter_id", chapterOfBook1().id);
        AppRun.login(me);

        SendSuiBiActivity send = AppRun.open(SendSuiBiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SendSuiBiActivity.class).putExtra("model", new RequestEssayModel("", "", "", "0")));
        send.titleView.header_title.performClick();
        // The same request intent is passed back to receiveResult below so the result matches what
        // the screen asked for.
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(SelectBookDialog.class.getName(), pick.getComponent().getClassName());
        SelectBookDialog books = AppRun.open(SelectBookDialog.class, pick);
        AppRun.waitForRow(books, "边城");
        // the pages get new views while they stay, as a pager does, and list the books again
        List<Fragment> remade = books.getSupportFragmentManager().getFragments();
        // Recreating the views while the fragments stay, then checking tab 1 and back to 0, makes
        // the first page load its list again.
        AppRun.remakeViews(remade);
        RadioGroup tabs = (RadioGroup) books.findViewById(R.id.add_click_button);
        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        ((RadioButton) tabs.getChildAt(0)).setChecked(true);
        // The first page's new view is checked, not the whole dialog, so the old view cannot
        // satisfy the wait.
        AppRun.waitUntil(() -> AppRun.texts(remade.get(0).getView()).contains("边城"));
        AppRun.waitForRow(books, "边城").findViewById(R.id.item_one).performClick();
        AppRun.show("SelectBookDialog", books);
        shadowOf(send).receiveResult(pick, shadowOf(books).getResultCode(), shadowOf(books).getResultIntent());
        assertEquals("边城", send.titleView.header_title.getText().toString());

        GridView photos = (GridView) send.findViewById(R.id.add_image);
        // With no photo yet, child 0 of the grid is the only tile, the one that opens the gallery.
        photos.getChildAt(0).findViewById(R.id.image).performClick();
        Intent gallery = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(send).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // Two items are one photo plus the add tile.
        AppRun.waitUntil(() -> photos.getAdapter().getCount() == 2);
        // the screen turned: the one it is rebuilt as shows the photo and one add tile
        Bundle state = new Bundle();
        // Saving state and building a new activity from it with the same intent stands in for a
        // rotation; the original screen is still the one that sends.
        send.onSaveInstanceState(state);
        SendSuiBiActivity turned = Robolectric.buildActivity(SendSuiBiActivity.class, send.getIntent()).setup(state).get();
        assertEquals(2, ((GridView) turned.findViewById(R.id.add_image)).getAdapter().getCount());

        ((TextView) send.findViewById(R.id.input_title)).setText("随笔" + mark);
        ((TextView) send.findViewById(R.id.input_content)).setText("读边城有感");
        send.findViewById(R.id.send_suibi).performClick();
        AppRun.waitUntil(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Index 0 is this essay because the user is new and has posted only this one.
        JSONObject essay = AppRun.api("user/user_essay", "user_id", AppRun.id(me)).getJSONArray("data").getJSONObject(0);
        assertEquals("随笔" + mark, essay.getString("essay_title"));
        assertEquals("边城", essay.getString("essay_bookname"));
        assertEquals(1, essay.getJSONArray("pics").size());
    }

    @Test
    public void browseTheCircleFeed() {
        String mark = mark();
        JSONObject other = AppRun.newUser("圈友" + mark);
        String essay = postEssay(other, "圈中随笔" + mark);
        AppRun.loginNewUser();

        MainActivity main = openCircle();
        View row = AppRun.waitForRow(main, "圈中随笔" + mark);
        AppRun.show("MainActivity: 书友圈", main);
        // The row must show both the author's name and the book title in its marks.
        assertTrue(AppRun.texts(row).contains("圈友" + mark) && AppRun.texts(row).contains("《边城》"));
        row.findViewById(R.id.item_layout).performClick();
        Intent open = AppRun.next(main);
        assertEquals(PingLunDetailActivity.class.getName(), open.getComponent().getClassName());
        // The feed passes the essay's id under the extra named "comment_id".
        assertEquals(essay, open.getStringExtra("comment_id"));

        // the feed gets a new view while it stays, and lists the essays again
        Fragment feed = main.fragmentManager.findFragmentByTag("MainActivity-round");
        AppRun.remakeViews(Collections.singletonList(feed));
        AppRun.waitUntil(() -> AppRun.texts(feed.getView()).contains("圈中随笔" + mark));
    }

    @Test
    public void readAnEssayAndItsRepliesAndCollectIt() {
        String mark = mark();
        JSONObject author = AppRun.newUser();
        String essay = postEssay(author, "随笔" + mark);
        // A reply from a third user: type "1" and pid "0" put it at the top level of the essay.
        AppRun.api("Essay/userInsertComment", "user_id", AppRun.id(AppRun.newUser()), "content", "回复" + mark, "type", "1",
                "articleid", essay, "pid", "0");
        JSONObject me = AppRun.newUser();
        AppRun.login(me);

        PingLunDetailActivity detail = AppRun.open(PingLunDetailActivity.class, essayIntent(essay, AppRun.id(author)));
        AppRun.waitForRow(detail, "回复" + mark);
        AppRun.show("PingLunDetailActivity", detail);
        assertTrue(AppRun.texts(detail).contains("读边城有感"));
        // Only this screen has opened the essay, so one read is expected.
        assertEquals(1, essay(essay).getIntValue("essay_readnum"));

        TextView collect = (TextView) detail.findViewById(R.id.collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        // The label flips once the server accepts the collect, so the wait doubles as the server
        // round trip.
        AppRun.waitUntil(() -> "取消收藏".equals(collect.getText().toString()));
        assertEquals(essay, AppRun.api("collect/collect_list", "user_id", AppRun.id(me), "collect_type", "0")
                .getJSONArray("data").getJSONObject(0).getString("essay_id"));
    }

    @Test
    public void commentAnEssayAndReplyToADiscussion() {
        String mark = mark();
        JSONObject author = AppRun.newUser();
        String essay = postEssay(author, "随笔" + mark);
        // Type "3" with articleid "1" is a discussion on book 1, the book the topic screen is
        // opened for below; its id becomes the pid of the reply.
        String discussion = AppRun.api("Essay/userInsertComment", "user_id", AppRun.id(author), "content", "话题发言" + mark,
                "type", "3", "articleid", "1", "pid", "0").getJSONObject("data").getString("comment_id");
        AppRun.loginNewUser();

        PingLunDetailActivity detail = AppRun.open(PingLunDetailActivity.class, essayIntent(essay, AppRun.id(author)));
        detail.findViewById(R.id.click_pinglun_layout).performClick();
        write(AppRun.next(detail), "评论" + mark);
        assertEquals("评论" + mark, comments(essay, "1", "0").getJSONObject(0).getString("comment_content"));

        HotSpeakDetailActivity topic = AppRun.open(HotSpeakDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HotSpeakDetailActivity.class).putExtra("bookId", "1"));
        AppRun.waitForRow(topic, "话题发言" + mark).findViewById(R.id.ping_lun).performClick();
        write(AppRun.next(topic), "回复" + mark);
        // The reply is listed under the discussion's id as pid.
        assertEquals("回复" + mark, comments("1", "3", discussion).getJSONObject(0).getString("comment_content"));
    }

    @Test
    public void likeAPostAndAComment() {
        String mark = mark();
        JSONObject author = AppRun.newUser();
        String essay = postEssay(author, "赞随笔" + mark);
        String comment = AppRun.api("Essay/userInsertComment", "user_id", AppRun.id(author), "content", "赞发言" + mark,
                "type", "3", "articleid", "1", "pid", "0").getJSONObject("data").getString("comment_id");
        AppRun.loginNewUser();

        MainActivity main = openCircle();
        AppRun.waitForRow(main, "赞随笔" + mark).findViewById(R.id.zhan).performClick();
        // The count is read from the same view that was clicked; likes() gives null until the row
        // is shown, so the wait keeps polling.
        AppRun.waitUntil(() -> "1".equals(likes(main, "赞随笔" + mark)));
        assertEquals(1, essay(essay).getIntValue("laud_count"));

        HotSpeakDetailActivity topic = AppRun.open(HotSpeakDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HotSpeakDetailActivity.class).putExtra("bookId", "1"));
        AppRun.waitForRow(topic, "赞发言" + mark).findViewById(R.id.zhan).performClick();
        AppRun.waitUntil(() -> "1".equals(likes(topic, "赞发言" + mark)));
        JSONObject liked = null;
        // Book 1's discussions include those of other runs, so the liked one is picked by id.
        for (Object o : comments("1", "3", "0")) {
            if (comment.equals(((JSONObject) o).getString("comment_id"))) liked = (JSONObject) o;
        }
        assertEquals(1, liked.getIntValue("laud_num"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void emptyCommentOrEssayIsStoppedByTheScreen() {
        JSONObject author = AppRun.newUser();
        String essay = postEssay(author, "随笔" + mark());
        JSONObject me = AppRun.newUser();
        AppRun.login(me);

        PingLunDetailActivity detail = AppRun.open(PingLunDetailActivity.class, essayIntent(essay, AppRun.id(author)));
        detail.findViewById(R.id.click_pinglun_layout).performClick();
        CommentDialog dialog = AppRun.open(CommentDialog.class, AppRun.next(detail));
        dialog.findViewById(R.id.send_comment).performClick();
        // Nothing should finish here, so the test only lets pending work run before reading the
        // toast.
        AppRun.settle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        // The empty comment never reaches the server.
        assertEquals(0, comments(essay, "1", "0").size());

        SendSuiBiActivity send = AppRun.open(SendSuiBiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SendSuiBiActivity.class).putExtra("model", new RequestEssayModel("边城", "1", "", "0")));
        ((TextView) send.findViewById(R.id.input_title)).setText("只有标题");
        send.findViewById(R.id.send_suibi).performClick();
        AppRun.settle();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // The user is new, so any essay here would have come from this send.
        assertEquals(0, AppRun.api("user/user_essay", "user_id", AppRun.id(me)).getJSONArray("data").size());
    }

    // ---------------------------------------------------------------- helpers

    private static String mark() {
        // A six-digit suffix at most, e.g. a nanoTime of 123456789012 gives "789012".
        return String.valueOf(System.nanoTime() % 1000000);
    }

    private static String postEssay(JSONObject user, String title) {
        return AppRun.api("Essay/insertEssay", "user_id", AppRun.id(user), "type", "0", "title", title, "content", "读边城有感",
                "book_id", "1").getJSONObject("data").getString("essay_id");
    }

    private static JSONObject essay(String id) {
        return AppRun.api("Essay/getEssayDetail", "essay_id", id).getJSONObject("data").getJSONArray("essay").getJSONObject(0);
    }

    private static JSONArray comments(String articleId, String type, String pid) {
        return AppRun.api("Essay/getCommentList", "article_id", articleId, "type", type, "pid", pid).getJSONArray("data");
    }

    private static ChapterModel chapterOfBook1() {
        return AppRun.api("chapter/chapter_list", "chapter_bookid", "1").getJSONArray("data").getObject(0, ChapterModel.class);
    }

    private static Intent chapterIntent(ChapterModel chapter) {
        // The chapter screen needs the book's details under "itemMode" besides the chapter.
        BookItemMode book = AppRun.api("books/books_details", "books_id", "1").getObject("data", BookItemMode.class);
        return new Intent(RuntimeEnvironment.getApplication(), ChapterDetailActivity.class)
                .putExtra("model", chapter).putExtra("itemMode", book).putExtra("bookid", "1");
    }

    /** An essay's detail as the feed opens it. */
    private static Intent essayIntent(String essay, String author) {
        return new Intent(RuntimeEnvironment.getApplication(), PingLunDetailActivity.class).putExtra("comment_id", essay)
                .putExtra("comment_type", "1").putExtra("pid", "0").putExtra("uesrId", author);
    }

    /** Opens the comment box the screen started, writes the text and sends it. */
    private static void write(Intent intent, String text) {
        assertEquals(CommentDialog.class.getName(), intent.getComponent().getClassName());
        CommentDialog dialog = AppRun.open(CommentDialog.class, intent);
        ((TextView) dialog.findViewById(R.id.input_comment)).setText(text);
        dialog.findViewById(R.id.send_comment).performClick();
        // The dialog finishes only after the comment is sent; the success toast is then the latest
        // one.
        AppRun.waitUntil(dialog::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity openCircle() {
        MainActivity main = AppRun.openMain(null);
        ((RadioButton) main.findViewById(R.id.bottom_3)).setChecked(true);
        AppRun.settle();
        return main;
    }

    /** A picture in the phone's gallery. */
    private static File photo() throws Exception {
        // The mark in the file name gives each call its own file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery" + mark() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // A small 64x64 image; PNG is lossless, so the quality of 100 does not change the
            // bytes.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The view of the screen's page (a fragment of a ViewPager) of this type. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Only fragments already attached are searched, so a pager page not yet created is not
        // found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The like count the list row holding the text shows now. */
    private static String likes(Activity activity, String text) {
        View row = AppRun.row(activity, text);
        // Null while no row shows the text; the zhan view is the like button and its count.
        return row == null ? null : ((TextView) row.findViewById(R.id.zhan)).getText().toString();
    }
}
