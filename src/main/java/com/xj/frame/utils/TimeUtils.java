package com.xj.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，服务器的时间为Unix秒
 */
public class TimeUtils {
    /**
     * These intervals are in milliseconds, while the string inputs are Unix seconds.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 秒 转 yyyy-MM-dd
     */
    public static String getTimeString(String time) {
        return getTimeString(time, false);
    }

    /**
     * 秒 转 yyyy-MM-dd
     *
     * @param showHour 是否显示时分（yyyy-MM-dd HH:mm）
     */
    public static String getTimeString(String time, boolean showHour) {
        if (StringUtils.isNull(time)) {
            return "";
        }
        try {
            // Seconds times 1000 gives milliseconds. Text that is not a whole number is returned
            // unchanged.
            return format(Long.parseLong(time.trim()) * 1000, showHour);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 秒 转 刚刚 / n分钟前 / n小时前 / n天前 / yyyy-MM-dd
     */
    public static String getTimeShowString(String time) {
        if (StringUtils.isNull(time)) {
            return "";
        }
        try {
            return getTimeShowString(Long.parseLong(time.trim()) * 1000, false);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 毫秒 转 刚刚 / n分钟前 / n小时前 / n天前 / yyyy-MM-dd
     *
     * @param showHour 显示日期时是否带时分
     */
    public static String getTimeShowString(long time, boolean showHour) {
        // A time in the future gives a negative space, which shows as "刚刚".
        long space = System.currentTimeMillis() - time;
        if (space < MINUTE) {
            return "刚刚";
        } else if (space < HOUR) {
            return space / MINUTE + "分钟前";
        } else if (space < DAY) {
            return space / HOUR + "小时前";
        } else if (space < 7 * DAY) {
            return space / DAY + "天前";
        }
        return format(time, showHour);
    }

    /**
     * 毫秒 转 mm:ss（超过一小时 H:mm:ss），用于播放时间
     */
    public static String getTimeStr(int time) {
        // Milliseconds are cut down to whole seconds. For example, 3725000 gives "1:02:05" and
        // 65000 gives "01:05".
        int second = time / 1000;
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        second = second % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    private static String format(long time, boolean showHour) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the device time zone.
        SimpleDateFormat format = new SimpleDateFormat(showHour ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(time));
    }
}
