package com.xj.frame.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 秒计时器，回调在主线程
 */
public class TimerUtils {
    private TimerE timerE;
    private int startTime;
    private int endTime;
    private int currentTime;
    private TimeListener listener;
    /**
     * The handler runs on the main looper, so callbacks come on the UI thread whichever thread
     * starts the timer.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param timerE    计时方式
     * @param startTime 开始的秒数
     * @param endTime   结束的秒数
     */
    public TimerUtils(TimerE timerE, int startTime, int endTime, TimeListener listener) {
        this.timerE = timerE;
        this.startTime = startTime;
        this.endTime = endTime;
        this.currentTime = startTime;
        this.listener = listener;
    }

    /**
     * 重新设置开始的秒数
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
        this.currentTime = startTime;
    }

    public void startTimer() {
        // Removing first stops a repeated start from running two countdowns at once.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * currentTime is kept, so a later startTimer resumes from the same second.
     */
    public void stopTimer() {
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The count runs down to just above endTime. For example, start 60 and end 0 report 60
            // to 1, then TimeEnd fires. currentTime is reset so the next start counts again from
            // the top.
            if (currentTime <= endTime) {
                currentTime = startTime;
                listener.TimeEnd();
                return;
            }
            listener.cuttentTime(currentTime);
            currentTime--;
            handler.postDelayed(this, 1000);
        }
    };

    public enum TimerE {
        DOWN//倒计时
    }

    public interface TimeListener {
        void cuttentTime(int time);

        void TimeEnd();
    }
}
