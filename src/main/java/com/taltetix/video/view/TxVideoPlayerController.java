package com.taltetix.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltetix.video.R;

import java.util.List;
import java.util.Locale;

/**
 * 播放器的控制界面：封面、标题、时长、播放/暂停、进度、清晰度、全屏
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * 是否有播放权限，没有时点击播放回调PlayListener.onNoCanPlay()
     */
    public boolean isCanPlay = true;

    private PlayListener playListener;
    private NiceVideoPlayer mNiceVideoPlayer;
    private List<Clarity> clarities;
    /**
     * Must be a valid index into clarities. It is not bounds-checked anywhere.
     */
    private int clarityIndex;

    private ImageView mImage;
    private LinearLayout mTop;
    private TextView mTitle;
    private ImageView mCenterStart;
    private TextView mLength;
    private TextView mLoading;
    private TextView mError;
    private TextView mCompleted;
    private LinearLayout mBottom;
    private ImageView mRestartPause;
    private TextView mPosition;
    private SeekBar mSeek;
    private TextView mDuration;
    private TextView mClarity;
    private TextView mFullScreen;

    public TxVideoPlayerController(Context context, PlayListener playListener) {
        super(context);
        this.playListener = playListener;
        LayoutInflater.from(context).inflate(R.layout.video_tx_controller, this, true);
        mImage = (ImageView) findViewById(R.id.tx_video_image);
        mTop = (LinearLayout) findViewById(R.id.tx_video_top);
        mTitle = (TextView) findViewById(R.id.tx_video_title);
        mCenterStart = (ImageView) findViewById(R.id.tx_video_center_start);
        mLength = (TextView) findViewById(R.id.tx_video_length);
        mLoading = (TextView) findViewById(R.id.tx_video_loading);
        mError = (TextView) findViewById(R.id.tx_video_error);
        mCompleted = (TextView) findViewById(R.id.tx_video_completed);
        mBottom = (LinearLayout) findViewById(R.id.tx_video_bottom);
        mRestartPause = (ImageView) findViewById(R.id.tx_video_restart_pause);
        mPosition = (TextView) findViewById(R.id.tx_video_position);
        mSeek = (SeekBar) findViewById(R.id.tx_video_seek);
        mDuration = (TextView) findViewById(R.id.tx_video_duration);
        mClarity = (TextView) findViewById(R.id.tx_video_clarity);
        mFullScreen = (TextView) findViewById(R.id.tx_video_full_screen);

        mCenterStart.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        mError.setOnClickListener(this);
        mCompleted.setOnClickListener(this);
        mClarity.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mSeek.setOnSeekBarChangeListener(this);
        setOnClickListener(this);
    }

    /**
     * Pushes the selected clarity's URL to the player, so setClarity can be called before or after
     * this.
     */
    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
        if (clarities != null && !clarities.isEmpty()) {
            mNiceVideoPlayer.setUp(clarities.get(clarityIndex).videoUrl);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 视频时长（毫秒），显示在封面上
     */
    public void setLenght(long length) {
        mLength.setText(formatTime(length));
    }

    public ImageView imageView() {
        return mImage;
    }

    /**
     * defaultClarityIndex is not checked and must be below clarities.size().
     */
    public void setClarity(List<Clarity> clarities, int defaultClarityIndex) {
        this.clarities = clarities;
        this.clarityIndex = defaultClarityIndex;
        if (clarities != null && !clarities.isEmpty()) {
            mClarity.setVisibility(View.VISIBLE);
            mClarity.setText(clarities.get(clarityIndex).grade);
            if (mNiceVideoPlayer != null) {
                mNiceVideoPlayer.setUp(clarities.get(clarityIndex).videoUrl);
            }
        } else {
            mClarity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCenterStart) {
            if (!isCanPlay) {
                if (playListener != null) {
                    playListener.onNoCanPlay();
                }
                return;
            }
            // Starts only from IDLE. In every other state this button is ignored.
            if (mNiceVideoPlayer.isIdle()) {
                mNiceVideoPlayer.start();
            }
        } else if (v == mRestartPause) {
            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                mNiceVideoPlayer.pause();
            } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {
                mNiceVideoPlayer.restart();
            }
        } else if (v == mError || v == mCompleted) {
            mNiceVideoPlayer.restart();
        } else if (v == mFullScreen) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (v == mClarity) {
            changeClarity();
        } else if (v == this) {
            // A tap on the controller toggles the top and bottom bars. This is ignored before
            // playback starts and while the loading text shows.
            if (!mNiceVideoPlayer.isIdle() && mLoading.getVisibility() != View.VISIBLE) {
                setTopBottomVisible(mBottom.getVisibility() != View.VISIBLE);
            }
        }
    }

    /**
     * 切换到下一个清晰度，从当前位置继续播放
     */
    private void changeClarity() {
        // With fewer than two options there is nothing to switch. The index wraps, so with 3
        // options index 2 goes to 0.
        if (clarities == null || clarities.size() < 2) return;
        clarityIndex = (clarityIndex + 1) % clarities.size();
        mClarity.setText(clarities.get(clarityIndex).grade);
        // While idle, only the URL changes and the next start() uses it.
        if (mNiceVideoPlayer.isIdle()) {
            mNiceVideoPlayer.setUp(clarities.get(clarityIndex).videoUrl);
            return;
        }
        // The position is read before releasePlayer, which drops the MediaPlayer; afterwards it
        // would read 0. releasePlayer leaves the state IDLE, so start(position) passes its guard.
        long position = mNiceVideoPlayer.getCurrentPosition();
        mNiceVideoPlayer.releasePlayer();
        mNiceVideoPlayer.setUp(clarities.get(clarityIndex).videoUrl);
        mNiceVideoPlayer.start(position);
    }

    private void setTopBottomVisible(boolean visible) {
        mTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * PREPARED starts the 1-second progress loop. ERROR and COMPLETED stop it.
     */
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                mImage.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                mLength.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                mCompleted.setVisibility(View.GONE);
                mTop.setVisibility(View.GONE);
                mBottom.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PREPARED:
                startUpdateProgress();
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                mLoading.setVisibility(View.GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                mLoading.setVisibility(View.GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                setTopBottomVisible(true);
                break;
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
                mLoading.setVisibility(View.VISIBLE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                mLoading.setVisibility(View.VISIBLE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                break;
            case NiceVideoPlayer.STATE_ERROR:
                cancelUpdateProgress();
                setTopBottomVisible(false);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.VISIBLE);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                cancelUpdateProgress();
                setTopBottomVisible(false);
                mImage.setVisibility(View.VISIBLE);
                mCompleted.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onPlayModeChanged(int playMode) {
        mFullScreen.setText(playMode == NiceVideoPlayer.MODE_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    /**
     * 恢复到未播放的初始界面
     */
    public void reset() {
        // Stops the progress loop before the views are cleared.
        cancelUpdateProgress();
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mPosition.setText(formatTime(0));
        mDuration.setText(formatTime(0));
        mImage.setVisibility(View.VISIBLE);
        mCenterStart.setVisibility(View.VISIBLE);
        mLength.setVisibility(View.VISIBLE);
        mTop.setVisibility(View.VISIBLE);
        mBottom.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mCompleted.setVisibility(View.GONE);
        mFullScreen.setText("全屏");
    }

    /**
     * Runs on the UI thread and reposts itself every 1000 ms until removed. Progress is a percent:
     * 30000 of 120000 ms gives 25.
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            long position = mNiceVideoPlayer.getCurrentPosition();
            long duration = mNiceVideoPlayer.getDuration();
            // A duration of 0 means it is not known yet; skipping avoids dividing by it.
            if (duration > 0) {
                mSeek.setProgress((int) (100f * position / duration));
            }
            mSeek.setSecondaryProgress(mNiceVideoPlayer.getBufferPercentage());
            mPosition.setText(formatTime(position));
            mDuration.setText(formatTime(duration));
            postDelayed(this, 1000);
        }
    };

    private void startUpdateProgress() {
        // Cancels first so at most one loop is ever queued.
        cancelUpdateProgress();
        post(updateProgress);
    }

    private void cancelUpdateProgress() {
        removeCallbacks(updateProgress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Paused playback is resumed before seeking. Progress 25 of 120000 ms seeks to 30000;
        // multiplying before dividing keeps precision.
        if (mNiceVideoPlayer == null || mNiceVideoPlayer.isIdle()) return;
        if (mNiceVideoPlayer.isBufferingPaused() || mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        }
        mNiceVideoPlayer.seekTo(mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100);
    }

    private static String formatTime(long milliseconds) {
        // Zero or negative input shows "00:00". 65000 ms gives "01:05" and 3725000 ms gives
        // "01:02:05".
        if (milliseconds <= 0) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
