package com.xj.musicplaylibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.MainActivity;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.AllLokeBookActivity;
import com.dalveria.allpeopleloke.activity.MusicActivity;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.view.PlayMusicLayout;
import com.xj.downloadlibs.DownloadModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// Listening (job 17): the book's play button, the full player MusicActivity with its playlist, MainActivity's mini player,
// and the playlist rules of MusicPlayService (next/previous at the ends, the play styles).
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    @Test
    public void listenToABookThenUseTheFullPlayer() {
        // Book "1" gives a playlist of two chapters.
        AllLokeBookActivity book = AppRun.openBook("1");
        PlayMusicLayout play = (PlayMusicLayout) book.findViewById(R.id.paly_music);
        play.performClick();
        AppRun.waitUntil(play::isPlay);

        // Built through a controller so the test can pause, stop and destroy it later.
        ActivityController<MusicActivity> full = Robolectric.buildActivity(MusicActivity.class, new Intent()).setup();
        MusicActivity player = full.get();
        AppRun.settle();
        MusicPlayManager service = AppRun.musicManager(player);
        final TextView total = (TextView) player.findViewById(R.id.total_time);
        // The total time reaches the screen only after the service knows the length, 20 s here.
        AppRun.waitUntil(() -> "00:20".equals(total.getText().toString()));
        final List<DownloadModel> list = service.getAllMusic();
        assertEquals(2, list.size());
        assertEquals(list.get(0).sourceId, service.getPlayMusic().sourceId);

        player.findViewById(R.id.next_music).performClick();
        AppRun.waitUntil(service::getMediaplayerStatus);
        assertEquals(list.get(1).sourceId, service.getPlayMusic().sourceId);

        // music_change toggles between pause and play.
        player.findViewById(R.id.music_change).performClick();
        assertFalse(service.getMediaplayerStatus());
        player.findViewById(R.id.music_change).performClick();
        assertTrue(service.getMediaplayerStatus());

        SeekBar timeline = (SeekBar) player.findViewById(R.id.timeline);
        AppRun.drag(timeline, 0.5f);
        // Half of a 20 s chapter is 10000 ms; 9000 leaves room for the drag's rounding.
        AppRun.waitUntil(() -> service.getMediaplayeTime()[1] >= 9000);
        final TextView current = (TextView) player.findViewById(R.id.current_time);
        // A string comparison works because both times are zero-padded mm:ss.
        AppRun.waitUntil(() -> current.getText().toString().compareTo("00:10") >= 0);

        player.findViewById(R.id.music_list).performClick();
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        assertEquals(2, items.getAdapter().getCount());
        items.performItemClick(null, 0, 0);
        AppRun.waitUntil(() -> list.get(0).sourceId.equals(service.getPlayMusic().sourceId) && service.getMediaplayerStatus());

        // back from the full player, another book's chapter plays
        full.pause().stop().destroy();
        AllLokeBookActivity other = AppRun.openBook("2");
        PlayMusicLayout otherPlay = (PlayMusicLayout) other.findViewById(R.id.paly_music);
        otherPlay.performClick();
        // The service outlives the closed player; categoryId "2" shows the new book's chapter took
        // over.
        AppRun.waitUntil(() -> otherPlay.isPlay() && "2".equals(service.getPlayMusic().categoryId));
    }

    @Test
    public void aChapterWhoseLengthThePlayerDoesNotKnowPlaysInTheFullPlayer() {
        AllLokeBookActivity book = AppRun.openBook("1");
        for (DownloadModel chapter : AppRun.chapters(book)) {
            ShadowMediaPlayer.MediaInfo stream = new ShadowMediaPlayer.MediaInfo(20000, 0);
            stream.duration = 0;   // a stream that tells no length: the player reports 0
            // Registered per chapter path before the tap, so every chapter the player opens
            // reports no length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter.downloadPath), stream);
        }
        book.findViewById(R.id.paly_music).performClick();
        MusicActivity player = AppRun.open(MusicActivity.class, new Intent());
        final TextView current = (TextView) player.findViewById(R.id.current_time);
        AppRun.waitUntil(() -> current.getText().toString().compareTo("00:01") >= 0);
        // The clock still runs, but with no length to scale by the seek bar stays at 0.
        assertEquals(0, ((SeekBar) player.findViewById(R.id.timeline)).getProgress());
    }

    @Test
    public void miniPlayerResumesTheLastChapterAfterARestart() {
        AppRun.openMain(null);
        AllLokeBookActivity book = AppRun.openBook("1");
        book.findViewById(R.id.paly_music).performClick();
        MusicPlayManager service = AppRun.musicManager(book);
        AppRun.waitUntil(service::getMediaplayerStatus);
        // Moving to the second chapter makes the saved chapter differ from the default first one.
        service.nextMusic();
        final DownloadModel last = service.getPlayMusic();
        // The last chapter is saved asynchronously.
        AppRun.waitUntil(() -> UserInfomation.getInstance().getLastPlayMusic() != null
                && last.sourceId.equals(UserInfomation.getInstance().getLastPlayMusic().sourceId));

        MainActivity main = AppRun.open(MainActivity.class, null);
        AppRun.settle();
        // The mini player's hint reads "category:title".
        assertEquals(last.categoryTitle + ":" + last.title, ((TextView) main.findViewById(R.id.hitn_txt)).getText().toString());
        // After 8 s the hint is gone and the play button shows in its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(main.findViewById(R.id.hitn_txt).isShown());
        assertTrue(main.findViewById(R.id.play_status).isShown());
        main.findViewById(R.id.play_status).performClick();
        assertEquals(MusicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MusicPlayManager restarted = AppRun.musicManager(main);
        AppRun.waitUntil(restarted::getMediaplayerStatus);
        // A fresh manager resumes the chapter that was saved, not the first one.
        assertEquals(last.sourceId, restarted.getPlayMusic().sourceId);
    }

    @Test
    public void nextAndPreviousWrapAtThePlaylistEndsAndFollowThePlayStyle() {
        // nothing to play yet: shuffle and next leave the player as it is
        MusicActivity empty = AppRun.open(MusicActivity.class, new Intent());
        MusicPlayManager idle = AppRun.musicManager(empty);
        // Shuffle with an empty playlist: next must neither fail nor add anything.
        idle.setPlayStyle(1);
        empty.findViewById(R.id.next_music).performClick();
        assertTrue(idle.getAllMusic().isEmpty());

        AllLokeBookActivity book = AppRun.openBook("1");
        ((PlayMusicLayout) book.findViewById(R.id.paly_music)).performClick();
        MusicActivity player = AppRun.open(MusicActivity.class, new Intent());
        AppRun.settle();
        MusicPlayManager service = AppRun.musicManager(player);
        List<DownloadModel> list = service.getAllMusic();
        try {
            assertEquals(2, list.size());
            // Style 0 wraps: previous from the first chapter goes to index 1, next from the last
            // goes back to index 0.
            service.setPlayStyle(0);
            player.findViewById(R.id.last_music).performClick();
            assertEquals(list.get(1).sourceId, service.getPlayMusic().sourceId);
            player.findViewById(R.id.next_music).performClick();
            assertEquals(list.get(0).sourceId, service.getPlayMusic().sourceId);

            // Style 2 repeats the current chapter.
            service.setPlayStyle(2);
            player.findViewById(R.id.next_music).performClick();
            assertEquals(list.get(0).sourceId, service.getPlayMusic().sourceId);

            // Style 1 picks at random; 30 nexts over two chapters should reach both.
            service.setPlayStyle(1);
            List<String> played = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                player.findViewById(R.id.next_music).performClick();
                played.add(service.getPlayMusic().sourceId);
            }
            assertTrue(played.contains(list.get(0).sourceId) && played.contains(list.get(1).sourceId));
        } finally {
            // In finally so that a failed assert still puts the style back for later tests.
            service.setPlayStyle(0);
        }
    }

    @Test
    public void aChapterFromOutsideThePlaylistPlaysAndPlayingGoesOnAfterACall() {
        AllLokeBookActivity book = AppRun.openBook("1");
        // a screen in a process that has died: each call to it fails
        new MusicPlayManager(book, book.getPackageName(), AppRun.deadClient(MusicAidlCallBack.class), null);
        AppRun.settle();
        PlayMusicLayout play = (PlayMusicLayout) book.findViewById(R.id.paly_music);
        // Playing must go on although the callback registered above throws on every call.
        play.performClick();
        AppRun.waitUntil(play::isPlay);
        MusicPlayManager service = AppRun.musicManager(book);
        assertEquals(2, service.getAllMusic().size());

        DownloadModel other = AppRun.chapters(AppRun.openBook("2")).get(0);
        service.playMusic(other);
        AppRun.waitUntil(service::getMediaplayerStatus);
        assertEquals(other.sourceId, service.getPlayMusic().sourceId);
        // A chapter from outside the playlist is appended to it: 2 + 1 = 3.
        assertEquals(3, service.getAllMusic().size());

        // a phone call takes the sound and gives it back
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The service asked for audio focus when playing began; its listener is taken from that
        // request.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A transient loss pauses, and the gain that follows resumes.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.getMediaplayerStatus());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.getMediaplayerStatus());
    }

    @Test
    public void aClosedScreenAndAStoppedServiceLetGo() {
        MusicActivity player = AppRun.open(MusicActivity.class, new Intent());
        MusicPlayManager service = AppRun.musicManager(player);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        service.onDestory();
        // onDestory must unbind the manager's connection.
        assertFalse(app.getBoundServiceConnections().contains(service.serviceConnection));

        int listening = noisyReceivers(app);
        Robolectric.buildService(MusicPlayService.class).create().destroy();
        // Creating and destroying the service must leave no extra noisy receiver registered.
        assertEquals(listening, noisyReceivers(app));
    }

    // ---------------------------------------------------------------- helpers

    private static int noisyReceivers(ShadowApplication app) {
        int n = 0;
        for (ShadowApplication.Wrapper receiver : app.getRegisteredReceivers()) {
            // Counts receivers for ACTION_AUDIO_BECOMING_NOISY, the broadcast sent when the audio
            // output is unplugged.
            n += receiver.intentFilter.hasAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY) ? 1 : 0;
        }
        return n;
    }

    /** The service as a screen sees it: bound through MusicPlayManager the way the screens bind it. */}
