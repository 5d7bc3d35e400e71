package com.xj.frame.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xj.frame.APP;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 字符串处理
 */
public class StringUtils {
    /**
     * 图片服务器地址，服务器返回相对路径时拼在前面
     */
    public static String imagepath = "https://www.bookapp.example/";

    public static boolean isNull(String str) {
        // Whitespace-only strings and the literal text "null" also count as empty.
        return str == null || str.trim().length() == 0 || str.equals("null");
    }

    public static boolean isHttp(String str) {
        return str != null && (str.startsWith("http://") || str.startsWith("https://"));
    }

    /**
     * 图片的完整地址：http地址不变，相对路径拼上图片服务器地址
     */
    public static String getImagepath(String path) {
        if (isNull(path)) {
            return "";
        }
        if (isHttp(path)) {
            return path;
        }
        // One leading slash is dropped so the path joins the base, which ends in a slash. For
        // example, "/img/a.jpg" becomes the base plus "img/a.jpg".
        return imagepath + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * 数字为空时返回0
     */
    public static String getNumber(String number) {
        return isNull(number) ? "0" : number;
    }

    /**
     * 广告图的高度
     */
    public static int getADHeight() {
        // The banner is half the screen width, which makes it 2:1.
        return APP.ScreenWidth / 2;
    }

    /**
     * 书名加书名号
     */
    public static CharSequence getBookSign(String bookName) {
        if (isNull(bookName)) {
            return "";
        }
        return "《" + bookName + "》";
    }

    /**
     * 给文字中的一段设置样式
     *
     * @param value 全部文字
     * @param part  要设置样式的一段
     * @param style 样式（TextAppearance）
     */
    public static CharSequence getStyle(Context context, String value, String part, int style) {
        // When part occurs more than once, only the last occurrence is styled. When it does not
        // occur, the plain string is returned.
        int start = value.lastIndexOf(part);
        if (start == -1) {
            return value;
        }
        SpannableString spannable = new SpannableString(value);
        spannable.setSpan(new TextAppearanceSpan(context, style), start, start + part.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 文件的总大小
     */
    public static String getFilesSize(List<String> files) {
        long size = 0;
        for (String path : files) {
            // File.length gives 0 for a path that does not exist, so a missing file adds nothing.
            size += new File(path).length();
        }
        return getSize(size);
    }

    /**
     * 图片缓存的大小
     */
    public static String getImageloderFileSize() {
        return getSize(getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory()));
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    private static long getDirSize(File dir) {
        long size = 0;
        // listFiles gives null when dir is not a readable directory, and that counts as size 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Units step by 1024 with two decimals, and the decimal separator follows the default locale.
     * For example, 1023 gives "1023B" and 1536 gives "1.50K".
     */
    private static String getSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "M";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "G";
    }
}
