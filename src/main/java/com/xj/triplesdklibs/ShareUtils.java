/*
 * Shares a ShareModel's content to one social platform through Umeng's ShareAction. Each platform
 * method writes its target into the model and calls startShare, which builds either a music card
 * or a web card, picks a thumbnail and attaches one shared listener. That listener shows the
 * progress dialog created by startShare when sharing begins and closes it on success, failure or
 * cancel. It toasts success and failure, and it passes only success on to the optional
 * ShareListener.
 */
package com.xj.triplesdklibs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.utils.SocializeUtils;


public class ShareUtils {

    private ShareModel model;
    private Activity activity;
    private ProgressDialog dialog;

    private ShareListener listener;
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public ShareUtils(Activity activity, ShareModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * Each start method overwrites share_media on the caller's model, so that model keeps the last
     * chosen platform after the call.
     */
    public void startQQ() {
        model.share_media = SHARE_MEDIA.QQ;
        startShare();
    }

    public void startQZONE() {
        model.share_media = SHARE_MEDIA.QZONE;
        startShare();
    }

    public void startWEIXIN() {
        model.share_media = SHARE_MEDIA.WEIXIN;
        startShare();
    }

    public void startWEIXIN_CIRCLE() {
        model.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        startShare();
    }

    public void startSINA() {
        model.share_media = SHARE_MEDIA.SINA;
        startShare();
    }

    private void startShare() {
        // A new dialog is made for each share and kept in the field so that the listener, which
        // runs later, shows and closes the dialog for this share.
        dialog = new ProgressDialog(activity,R.style.request_dialog);

        // A non-empty musicPath selects a music card; null or "" falls through to a web card, so
        // musicPath "" gives a web share of htmlWed.
        if (model.musicPath != null && !model.musicPath.equals("")){
            UMusic music = new UMusic(model.musicPath);
            music.setTitle(model.title);
            // With no photo path, a bundled music drawable becomes the thumbnail; web shares fall
            // back to a different drawable.
            if (model.photoPath != null && !model.photoPath.equals("")){
                music.setThumb(new UMImage(activity,model.photoPath));
            }else{
                music.setThumb(new UMImage(activity,R.drawable.music_share));
            }
            music.setDescription(model.describe);
            music.setmTargetUrl(model.htmlWed);

            new ShareAction(activity)
                    .withText(model.describe)
                    .withMedia(music)
                    .setPlatform(model.share_media)
                    .setCallback(shareListener)
                    .share();
        }else{
            UMWeb web = new UMWeb(model.htmlWed);
            Log.e("TAG", "startShare: >>>>>我的分享连接" + model.htmlWed );
            web.setTitle(model.title);
            if (model.photoPath != null && !model.photoPath.equals("")){
                web.setThumb(new UMImage(activity,model.photoPath));
            }else{
                web.setThumb(new UMImage(activity,R.drawable.thumb));
            }
            web.setDescription(model.describe);

            new ShareAction(activity)
                    .withText(model.describe)
                    .withMedia(web)
                    .setPlatform(model.share_media)
                    .setCallback(shareListener)
                    .share();
        }
    }



    /**
     * One instance serves every share from this object and reads the dialog and listener fields
     * only when a callback fires, so a listener set after starting still gets notified.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("TAG", "onStart: 》》》》我开始进入");
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("TAG", "onStart: 》》》》》》》》我回调成功");
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);
            // Only success reaches the ShareListener; errors and cancels stop after closing the
            // dialog.
            if (listener != null) {
                Log.e("TAG", "onResult: >>进来执行");
                listener.onSahreSucess();
            }
        }


        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.e("TAG", "onStart: 》》》》》》》》我回调失败");
            Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }


        // Cancel closes the dialog and logs, but shows no toast.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.e("TAG", "onStart: 》》》》》》》》我回调取消了");
        }
    };

    /**
     * Implemented by callers that act after a successful share.
     */
    public interface ShareListener {
        void onSahreSucess();
    }
}
