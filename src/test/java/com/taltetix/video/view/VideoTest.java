package com.taltetix.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveria.allpeopleloke.AppRun;
import com.dalveria.allpeopleloke.activity.AllLokeBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// The intro video of a book (job 15's video part): the player under the chapter list (AllPeopleLokeList) through VideoHelp.
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private static final String VIDEO = "https://www.bookapp.example/static/book1.mp4";

    @Test
    public void watchTheBooksIntroVideo() {
        // The helper is static and outlives a test in the same run, so it is cleared to start
        // fresh.
        VideoHelp.help = null; // start from a new helper as a new app does
        // the device's decoder knows the intro video that the server names for book 1: 20 s long
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(VIDEO), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        // Robolectric's player plays only registered sources; 20000 is the duration in ms and 0
        // the prepare delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(20000, 0));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", "1");
        intent.putExtras(bundle);
        AllLokeBookActivity book = AppRun.open(AllLokeBookActivity.class, intent);
        final View root = book.getWindow().getDecorView();
        AppRun.waitUntil(() -> root.findViewById(com.taltetix.video.R.id.tx_video_center_start) != null);
        final NiceVideoPlayer player = find(root, NiceVideoPlayer.class);
        final TextView length = (TextView) root.findViewById(com.taltetix.video.R.id.tx_video_length);
        AppRun.waitUntil(() -> "00:20".equals(length.getText().toString()));

        root.findViewById(com.taltetix.video.R.id.tx_video_center_start).performClick();
        // the device's compositor hands the video view its surface
        TextureView screen = find(player, TextureView.class);
        // Robolectric has no compositor, so the surface is handed over by hand; the player starts
        // only after it arrives.
        screen.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        AppRun.waitUntil(player::isPlaying);
        assertEquals(20000, player.getDuration());

        root.findViewById(com.taltetix.video.R.id.tx_video_restart_pause).performClick();
        assertTrue(player.isPaused());

        // the page opened once more shows the video's length again
        final View again = AppRun.open(AllLokeBookActivity.class, intent).getWindow().getDecorView();
        AppRun.waitUntil(() -> again.findViewById(com.taltetix.video.R.id.tx_video_length) != null
                && "00:20".equals(((TextView) again.findViewById(com.taltetix.video.R.id.tx_video_length)).getText().toString()));
    }

    /**
     * Depth first; returns the first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
