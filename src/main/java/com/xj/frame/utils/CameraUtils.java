package com.xj.frame.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 从相册选择图片（可裁剪）
 * 调用的Activity需要在onActivityResult、onDestroy中转给本类
 */
public class CameraUtils {
    /**
     * Results are matched only by request code, so the host activity's other codes must not be
     * 0x101 or 0x102.
     */
    private static final int SELECT_IMAGE = 0x101;
    private static final int CUT_IMAGE = 0x102;
    private Activity activity;
    private CamereImageListener listener;
    private CremeType type = CremeType.NO;
    private File cutFile;
    private Bitmap bitmap;

    public CameraUtils(Activity activity, CamereImageListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 打开相册
     *
     * @param type Cut：选择后裁剪 NO：不裁剪
     */
    public void startSelectImage(CremeType type) {
        this.type = type;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, SELECT_IMAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop changes nothing and does not call the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // type comes from the latest startSelectImage call, so the crop choice applies to that
        // pick's result.
        if (requestCode == SELECT_IMAGE && data != null && data.getData() != null) {
            if (type == CremeType.Cut) {
                startCut(data.getData());
            } else {
                setImage(getPath(data.getData()));
            }
        } else if (requestCode == CUT_IMAGE && cutFile != null) {
            setImage(cutFile.getAbsolutePath());
        }
    }

    /**
     * 裁剪为正方形，保存到外部缓存目录（裁剪应用写不进本应用的私有目录）
     */
    private void startCut(Uri uri) {
        // A timestamp in the name makes every crop a new file.
        cutFile = new File(activity.getExternalCacheDir(), "cut_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Square crop, scaled to 300 by 300 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // The crop is written to the EXTRA_OUTPUT file instead of being returned as a bitmap in
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cutFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, CUT_IMAGE);
    }

    /**
     * Uri转文件路径
     */
    private String getPath(Uri uri) {
        // A file Uri already holds the path. Other Uris are looked up in the MediaStore DATA
        // column, and no row gives null.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    private void setImage(String path) {
        // A path that can't be resolved is dropped, and the listener is not called.
        if (path == null) {
            return;
        }
        // Decoded with a 480 by 800 target size to limit memory. Only the latest bitmap is kept,
        // so onDestory can recycle it.
        bitmap = ImageLoadUtils.decodeSampledBitmapFromSdCard(path, 480, 800);
        listener.setImagePath(bitmap, path);
    }

    public void onDestory() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public enum CremeType {
        Cut, NO
    }

    public interface CamereImageListener {
        void setImagePath(Bitmap bitmap, String path);
    }
}
