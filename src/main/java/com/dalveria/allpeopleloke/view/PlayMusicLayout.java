/*
 * A cover image with a play/stop icon on top, inflated from include_play_music. isPlay mirrors the
 * last setPlayStauts call and picks the icon: the stop icon while playing, the play icon
 * otherwise. The icon is visible only when the path is an HTTP address and the item is audio, and
 * isCanClick reports that visibility. On each layout pass the icon is sized to half the view's
 * width.
 */
package com.dalveria.allpeopleloke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.configer.APPLog;
import com.xj.frame.utils.StringUtils;

/**
 * 程序：allpeopleloke 音频播放器 自适应开始暂停按钮
 **/
public class PlayMusicLayout extends RelativeLayout {
    private boolean isPlay = false;

    public PlayMusicLayout(Context context) {
        super(context);
        init();
    }

    public PlayMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayMusicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public boolean isPlay() {
        return isPlay;
    }

    private ImageView book_photo;
    private ImageView play_status;

    private void init() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.include_play_music, this);

        book_photo = (ImageView) mView.findViewById(R.id.book_photo);//封面
        play_status = (ImageView) mView.findViewById(R.id.play_status);//播放状态
        // Every instance starts as not playing and shows the play icon.
        setPlayStauts(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A width of 0 before the first measure is skipped; for example, width 200 gives a 100 x
        // 100 icon.
        int with = getWidth();
        if (with > 0) {
            play_status.getLayoutParams().width = with / 2;
            play_status.getLayoutParams().height = with / 2;
        }
    }

    /**
     * 设置播放状态
     */
    public void setPlayStauts(boolean playing) {
        isPlay = playing;
        play_status.setImageResource(playing ? R.mipmap.music_stop_min : R.mipmap.music_play_min);
    }

    /**
     * 播放按钮状态
     */
    public void setPathPlayStautsVisible(String videoPath,boolean isAudio) {
        APPLog.e("setPathPlayStautsVisible-" + videoPath,"isAudio="+isAudio);
        // StringUtils.isHttp turns the path into the clickable flag; both calls log through APPLog
        // at error level.
        setPlayStautsVisible(StringUtils.isHttp(videoPath),isAudio);
    }

    /**
     * 播放按钮状态
     */
    public void setPlayStautsVisible(boolean canclick,boolean isAudio) {
        APPLog.e("setPlayStautsVisible-" + canclick,"isAudio="+isAudio);
        // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        play_status.setVisibility(canclick&&isAudio ? VISIBLE : INVISIBLE);
    }

    /**
     * 播放按钮是否可见
     */
    public boolean isCanClick() {
        // Visibility alone decides the result; the play state does not affect it.
        return play_status.getVisibility() == VISIBLE;
    }

    /**
     * 设置封面
     */
    public void setPhoto(String coverPath) {
        // Universal Image Loader fills the cover with the app-wide MyApp.options.
        ImageLoader.getInstance().displayImage(coverPath, book_photo, MyApp.options);
    }

}
