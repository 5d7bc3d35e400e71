package com.xj.downloadlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.AllLokeBookActivity;
import com.dalveria.allpeopleloke.activity.MusicActivity;
import com.dalveria.allpeopleloke.activity.my.AboutAppActivity;
import com.dalveria.allpeopleloke.activity.my.DownloadLingDuActivity;
import com.dalveria.allpeopleloke.activity.my.DownloadMainActivity;
import com.dalveria.allpeopleloke.bean.DownloadActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xj.downloadlibs.db.DbConfiger;
import com.xj.downloadlibs.db.DownloadDbUtils;
import com.xj.downloadlibs.utils.FilePathUtils;
import com.xj.musicplaylibs.MusicPlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;
import java.util.List;

// Downloads (jobs 18, 19, and 44's update): a chapter fetched for offline from the player, the downloads screens that play
// and delete the files on disk, the APK update from About; the rules: a file on disk is not fetched again, a failure is reported.
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void downloadAChapterFromThePlayer() {
        AllLokeBookActivity book = AppRun.openBook("1");
        book.findViewById(R.id.paly_music).performClick();
        // The player is built through a controller so it can be paused while the download runs and
        // resumed afterwards.
        ActivityController<MusicActivity> shown = Robolectric.buildActivity(MusicActivity.class, new Intent()).setup();
        MusicActivity player = shown.get();
        AppRun.idle();
        player.findViewById(R.id.click_download).performClick();
        Intent started = shadowOf(player).getNextStartedActivity();
        // The player leaves the foreground while the download screen runs, as it would on a
        // device.
        shown.pause();
        assertEquals(DownloadFileActivity.class.getName(), started.getComponent().getClassName());
        DownloadModel chapter = started.getParcelableExtra("model");

        download(started);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        File file = new File(FilePathUtils.getDownlaodPath(chapter.downloadPath));
        // The exact length checks that the whole file was written.
        assertEquals(8044, file.length());
        assertEquals(DbConfiger.download_success, DownloadDbUtils.getInstance(player).getStatus(chapter.downloadPath));
        shown.resume();
        // On resume the player marks the chapter as downloaded.
        AppRun.waitUntil(() -> player.findViewById(R.id.is_download).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listenOfflineThenDeleteTheBooksFiles() {
        AllLokeBookActivity book = AppRun.openBook("1");
        List<DownloadModel> chapters = AppRun.chapters(book);
        // Each download screen is waited out before the next chapter starts.
        for (DownloadModel chapter : chapters) {
            DownloadFileActivity.startDownloadActivity(book, chapter);
            download(shadowOf(book).getNextStartedActivity());
        }

        DownloadMainActivity downloads = AppRun.open(DownloadMainActivity.class, new Intent());
        final ListView list = ((PullToRefreshListView) downloads.findViewById(R.id.show_list)).getRefreshableView();
        AppRun.waitUntil(() -> row(list, chapters.get(0).categoryTitle) != null);
        AppRun.show("DownloadMainActivity", downloads);
        assertTrue(AppRun.texts(downloads).contains(chapters.get(0).categoryTitle));
        row(list, chapters.get(0).categoryTitle).findViewById(R.id.item_layout).performClick();
        Intent started = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DownloadLingDuActivity.class.getName(), started.getComponent().getClassName());

        DownloadLingDuActivity lingDu = AppRun.open(DownloadLingDuActivity.class, started);
        AppRun.show("DownloadLingDuActivity", lingDu);
        final ListView items = (ListView) lingDu.findViewById(R.id.chapter_list);
        AppRun.waitUntil(() -> row(items, chapters.get(1).discribe) != null);
        // the device can play the files on disk only: the server's addresses are not known to its player
        for (DownloadModel chapter : chapters) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FilePathUtils.getDownlaodPath(chapter.downloadPath)),
                    new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
        row(items, chapters.get(1).discribe).findViewById(R.id.item_layout).performClick();
        final MusicPlayManager music = AppRun.musicManager(lingDu);
        // Playback has begun once this turns true.
        AppRun.waitUntil(music::getMediaplayerStatus);
        assertEquals(chapters.get(1).sourceId, music.getPlayMusic().sourceId);

        // Deleting the collection's row must remove the files of every chapter in it.
        row(list, chapters.get(0).categoryTitle).findViewById(R.id.delete).performClick();
        AppRun.waitUntil(() -> row(list, chapters.get(0).categoryTitle) == null);
        for (DownloadModel chapter : chapters) {
            assertFalse(new File(FilePathUtils.getDownlaodPath(chapter.downloadPath)).exists());
        }
    }

    @Test
    public void aCollectionWithNothingOnDiskStaysOpenWhileItsBookPlaysOn() {
        AllLokeBookActivity book = AppRun.openBook("2");
        book.findViewById(R.id.paly_music).performClick();
        final MusicPlayManager music = AppRun.musicManager(book);
        AppRun.waitUntil(music::getMediaplayerStatus);
        // Book 2 has nothing on disk, so its collection lists no chapters.
        DownloadLingDuActivity.startDownloadLingDu(book, AppRun.chapters(book).get(0).categoryId);
        DownloadLingDuActivity lingDu = AppRun.open(DownloadLingDuActivity.class, AppRun.next(book));
        // Moving to the next track must not close the empty collection screen.
        music.nextMusic();
        AppRun.waitUntil(music::getMediaplayerStatus);
        assertFalse(lingDu.isFinishing());
        assertEquals(0, ((ListView) lingDu.findViewById(R.id.chapter_list)).getCount());
    }

    @Test
    public void aChapterOnDiskPlaysWhenAnotherBookWasPlaying() {
        AllLokeBookActivity book = AppRun.openBook("1");
        List<DownloadModel> chapters = AppRun.chapters(book);
        for (DownloadModel chapter : chapters) {
            DownloadFileActivity.startDownloadActivity(book, chapter);
            download(shadowOf(book).getNextStartedActivity());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FilePathUtils.getDownlaodPath(chapter.downloadPath)),
                    new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
        AllLokeBookActivity other = AppRun.openBook("2");
        other.findViewById(R.id.paly_music).performClick();
        final MusicPlayManager music = AppRun.musicManager(other);
        AppRun.waitUntil(music::getMediaplayerStatus);

        // Book 1's collection opens while book 2 is playing.
        DownloadLingDuActivity.startDownloadLingDu(book, chapters.get(0).categoryId);
        DownloadLingDuActivity lingDu = AppRun.open(DownloadLingDuActivity.class, AppRun.next(book));
        final ListView items = (ListView) lingDu.findViewById(R.id.chapter_list);
        AppRun.waitUntil(() -> row(items, chapters.get(1).discribe) != null);
        // The right button plays the collection from its first chapter and opens the player.
        lingDu.titleView.btn_right.performClick();
        assertEquals(MusicActivity.class.getName(), AppRun.next(lingDu).getComponent().getClassName());
        // Playback must move from book 2 to chapter 0 of book 1.
        AppRun.waitUntil(() -> chapters.get(0).sourceId.equals(music.getPlayMusic().sourceId) && music.getMediaplayerStatus());
        row(items, chapters.get(1).discribe).findViewById(R.id.item_layout).performClick();
        AppRun.waitUntil(() -> chapters.get(1).sourceId.equals(music.getPlayMusic().sourceId) && music.getMediaplayerStatus());
    }

    @Test
    public void updateTheAppFromAbout() {
        AboutAppActivity about = AppRun.open(AboutAppActivity.class, null);
        final TextView hint = (TextView) about.findViewById(R.id.version_hitn);
        // The hint changes once the version check has answered.
        AppRun.waitUntil(() -> hint.getText().toString().startsWith("最新版本:"));
        about.findViewById(R.id.update_layout).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(ApkUpdateActivity.class.getName(), started.getComponent().getClassName());

        ApkUpdateActivity update = AppRun.open(ApkUpdateActivity.class, started);
        AppRun.show("ApkUpdateActivity", update);
        update.findViewById(R.id.apk_update_sure).performClick();
        // The update screen finishes after the APK is on disk, then starts the install.
        AppRun.waitUntil(update::isFinishing);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
        // The APK is stored at the path derived from the URL the screen was given.
        assertEquals(FilePathUtils.getDownlaodPath(started.getStringExtra("url")), apk.getAbsolutePath());
    }

    @Test
    public void aChapterOnDiskIsNotFetchedAgain() {
        AllLokeBookActivity book = AppRun.openBook("1");
        DownloadModel chapter = AppRun.chapters(book).get(0);
        DownloadFileActivity.startDownloadActivity(book, chapter);
        download(shadowOf(book).getNextStartedActivity());
        File file = new File(FilePathUtils.getDownlaodPath(chapter.downloadPath));
        // A known modification time shows whether a later download rewrites the file.
        assertTrue(file.setLastModified(1000000L));

        book.findViewById(R.id.paly_music).performClick();
        MusicActivity player = AppRun.open(MusicActivity.class, new Intent());
        player.findViewById(R.id.click_download).performClick();
        assertEquals("您已下载", ShadowToast.getTextOfLatestToast());
        // The player only reports that the chapter is downloaded and starts no download screen.
        assertNull(shadowOf(player).getNextStartedActivity());

        // Even the download screen started directly must leave the file as it is.
        DownloadFileActivity.startDownloadActivity(book, chapter);
        download(shadowOf(book).getNextStartedActivity());
        assertEquals(1000000L, file.lastModified());
    }

    @Test
    public void aFailedDownloadIsReported() {
        AllLokeBookActivity book = AppRun.openBook("1");
        DownloadModel chapter = AppRun.chapters(book).get(0);
        // a chapter whose audio the server no longer has
        chapter.downloadPath = chapter.downloadPath.replace("/static/", "/removed/");
        // nanoTime makes the id different on every run.
        chapter.categoryId = "removed" + System.nanoTime();
        chapter.categoryTitle = "下架的书";
        DownloadFileActivity.startDownloadActivity(book, chapter);
        download(shadowOf(book).getNextStartedActivity());
        assertEquals("下载错误，请重试！", ShadowToast.getTextOfLatestToast());
        // A failed download leaves no partial file.
        assertFalse(new File(FilePathUtils.getDownlaodPath(chapter.downloadPath)).exists());
        assertEquals(DbConfiger.download_faile, DownloadDbUtils.getInstance(book).getStatus(chapter.downloadPath));

        // the app's own download screen: a failed download opens nothing
        ShadowToast.reset();
        DownloadActivity plain = AppRun.open(DownloadActivity.class, new Intent().putExtra("url", chapter.downloadPath));
        AppRun.waitUntil(() -> "下载错误，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // Lets any pending start of another screen happen before checking that none was made.
        AppRun.settle();
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    @Test
    public void aChapterWithoutATitleDownloadsThoughAClientHasDied() throws Exception {
        AllLokeBookActivity book = AppRun.openBook("1");
        // a screen in a process that has died: each call to it fails
        service(book).registerCallback(AppRun.deadClient(DownloadCallback.class));
        DownloadModel chapter = AppRun.chapters(book).get(0);
        // A chapter with no title must still download.
        chapter.discribe = null;
        DownloadFileActivity.startDownloadActivity(book, chapter);
        download(shadowOf(book).getNextStartedActivity());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(DbConfiger.download_success, DownloadDbUtils.getInstance(book).getStatus(chapter.downloadPath));
    }

    @Test
    public void aClientStartsADownloadAndDeletesOneThatFailedOffline() throws Exception {
        AllLokeBookActivity book = AppRun.openBook("1");
        final List<DownloadModel> chapters = AppRun.chapters(book);
        final DownloadDbUtils db = DownloadDbUtils.getInstance(book);
        DownlInterface service = service(book);
        // a paused download, started again while nothing is under way
        chapters.get(0).status = DbConfiger.download_pause;
        db.saveMode(chapters.get(0));
        service.onStart(chapters.get(0));
        AppRun.waitUntil(() -> db.getStatus(chapters.get(0).downloadPath) == DbConfiger.download_success);
        assertTrue(new File(FilePathUtils.getDownlaodPath(chapters.get(0).downloadPath)).exists());

        // without a network a download fails and waits for one; the person deletes it
        for (NetworkInfo network : ((ConnectivityManager) book.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // The changed path gives a record of its own and would fail even with a network.
        chapters.get(1).downloadPath = chapters.get(1).downloadPath.replace("/static/", "/removed/");
        chapters.get(1).status = DbConfiger.download_pause;
        db.saveMode(chapters.get(1));
        service.onStart(chapters.get(1));
        AppRun.waitUntil(() -> db.getStatus(chapters.get(1).downloadPath) == DbConfiger.download_wait);
        service.onCanceled(Collections.singletonList(chapters.get(1)));
        // onCanceled deletes the download; the test expects -1 for that path afterwards.
        AppRun.waitUntil(() -> db.getStatus(chapters.get(1).downloadPath) == -1);
    }

    // ---------------------------------------------------------------- helpers

    /** The download service as a client binds it. */
    private static DownlInterface service(Context context) {
        // A one-element array, because the callback class can only write to effectively final
        // locals.
        final DownlInterface[] out = new DownlInterface[1];
        context.bindService(new Intent().setComponent(new ComponentName(context.getPackageName(), DownloadService.class.getName())),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        out[0] = DownlInterface.Stub.asInterface(service);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // Binding is asynchronous; the interface exists only after onServiceConnected.
        AppRun.waitUntil(() -> out[0] != null);
        return out[0];
    }

    /** The row of a list that shows the text, or null. */
    private static View row(ListView list, String text) {
        // Only rows the list has laid out are searched, so a row scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String texts(View view) {
        // The separator keeps neighbouring texts from joining, e.g. "ab" and "c" become "ab | c |
        // ", not "abc".
        String out = view instanceof TextView ? ((TextView) view).getText() + " | " : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return out;
    }

    /** Opens the download screen the app started and waits until it has finished. */
    private static void download(Intent started) {
        DownloadFileActivity screen = AppRun.open(DownloadFileActivity.class, started);
        // The screen finishes once the download ends, whether it succeeded or failed.
        AppRun.waitUntil(screen::isFinishing);
    }
}
