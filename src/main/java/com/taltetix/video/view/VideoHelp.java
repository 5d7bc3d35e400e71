/*
 * Sets up a NiceVideoPlayer through one shared instance. params records the URL, starts a
 * background thread that reads the media duration, sizes the player from the screen width, and
 * builds a TxVideoPlayerController with title, clarity list and Glide-loaded cover. The thread
 * sends the duration to handler, which sets it on the controller. url, controller and lengthSet
 * are shared between params, the runnable and the handler.
 */
package com.taltetix.video.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.taltetix.video.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoHelp {
    /**
     * Created on the first getHelp call and returned on every later one.
     */
    public static VideoHelp help;

    public static VideoHelp getHelp(){
        if(help==null){
            help=new VideoHelp();
        }
        return help;

    }

    /**
     * 0 means no duration has been delivered for the current URL. The handler sets it to 1 and
     * params resets it to 0.
     */
    int lengthSet=0;
    TxVideoPlayerController controller;
    String url;
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created VideoHelp. At that time they set the length on whichever controller params
     * assigned last.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            lengthSet=1;
            // msg.obj 是后台线程已计算出的时长
            controller.setLenght((Long) msg.obj);
        }
    };

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(lengthSet==0){
                Message message=new Message();
                // getPlayTime blocks while it reads remote metadata, which is why it runs on the
                // thread started in params.
                message.obj=getPlayTime(url);
                handler.sendMessage(message);
            }
        }
    };
    /**
     * 获取屏幕的宽度
     * @param context
     * @return
     */
    public  int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels ;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public  int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue, context.getResources().getDisplayMetrics());
    }


    public void params(NiceVideoPlayer mNiceVideoPlayer,Context context,String title,String url,String headImg,PlayListener showTitleListener){
        this.url=url;
        // Resetting to 0 lets the runnable fetch the duration for the new URL.
        lengthSet=0;
        new Thread(runnable).start();
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer
        ViewGroup.LayoutParams params = mNiceVideoPlayer.getLayoutParams();
        // Example: on a 1080 px wide screen at density 3, the width is 1080-30=1050 and the height
        // is (1080-36)*6/9-120 = 696-120 = 576.
        params.width  =getScreenWidth(context)-dp2px(context, 10);
        params.height = (getScreenWidth(context)-dp2px(context, 12))*6/9-dp2px(context, 40);

        mNiceVideoPlayer.setLayoutParams(params);


        mNiceVideoPlayer.continueFromLastPosition(true);
        controller = new TxVideoPlayerController(context,showTitleListener);
        controller.setTitle(title);
        // All three entries point to the same URL and differ only in their labels.
        controller.setClarity(getClarites(url),0);
        Glide.with(context)
                .load(headImg)
                .placeholder(R.drawable.img_default)
                .crossFade()
                .into(controller.imageView());
        mNiceVideoPlayer.setController(controller);
    }

    public List<Clarity> getClarites(String url) {
        List<Clarity> clarities = new ArrayList<>();
        clarities.add(new Clarity("标清", "270P", url));
        clarities.add(new Clarity("高清", "480P", url));
        clarities.add(new Clarity("超清", "720P", url));
        return clarities;
    }

    /**
     * Returns the duration in milliseconds as reported by the metadata key. It returns 0 when mUri
     * is null, when any step throws (the exception is logged), or when no duration is present.
     */
    public long getPlayTime(String mUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration = null;
        try {
            if (mUri != null) {
                HashMap<String, String> headers = null;
                // headers is always null at this point, so the fixed User-Agent header is always
                // attached.
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                mmr.setDataSource(mUri, headers);
            }
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            // release is wrapped separately because it is declared to throw IOException, and it
            // runs even after a failure.
            try { mmr.release(); } catch (IOException e) { e.printStackTrace(); }
        }
        return duration == null ? 0 : Long.valueOf(duration);
    }
}
