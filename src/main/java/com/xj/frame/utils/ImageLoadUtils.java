package com.xj.frame.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.xj.frame.APP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载与处理
 */
public class ImageLoadUtils {

    public static DisplayImageOptions getoptions() {
        // RGB_565 uses two bytes per pixel and keeps no alpha channel, so transparent areas of an
        // image are not kept.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 圆角图片
     *
     * @param round 圆角半径（px），足够大时为圆形
     */
    public static DisplayImageOptions getoptions(int round) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(round))
                .build();
    }

    /**
     * 按需要的宽高压缩读取sd卡上的图片
     */
    public static Bitmap decodeSampledBitmapFromSdCard(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // The sample size doubles only while both halved sides still reach the request. For
        // example, a 4000x3000 file asked for at 1000x700 stops at 4 and decodes as 1000x750. An
        // image already smaller than the request stays at 1.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把图片保存为jpg文件
     *
     * @return 文件路径
     */
    public static String saveImageFile(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        // The file goes in the app cache directory and is named by the current time in
        // milliseconds.
        File file = new File(APP.context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        // JPEG quality is 80 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.flush();
        out.close();
        return file.getAbsolutePath();
    }
}
