/*
 * A two-state slide switch drawn from three bitmaps: an on background, an off background and a
 * thumb. The view's size comes from the bitmaps rather than from layout parameters. Touch events
 * update the finger's x in nowX while onSlip is true, and on release the state flips and the
 * listener is told. onDraw works out the background and thumb position from nowX, onSlip and
 * nowStatus each time, and setChecked sets state and position without notifying.
 */
package com.xj.frame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xj.frame.R;

/**
 * 自定义按钮
 */
public class WiperSwitch extends View implements View.OnTouchListener {
    private Bitmap bg_on;// 打开时的背景
    private Bitmap bg_off;// 关闭时的背景
    private Bitmap slipper_btn;// 控制按钮
    /**
     * cha is the vertical offset that centres the background inside a view as tall as the thumb.
     */
    private float downX, nowX, cha;// 定义当前按下点的x坐标与当前的容器x坐标的变量
    private boolean onSlip = false;
    private boolean nowStatus = false;// 定义当前的状态
    private Context context;

    public interface OnChangedListener {
        abstract void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }

    private OnChangedListener listener;

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WiperSwitch(Context context) {
        super(context);
        this.context = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = slipper_btn.getHeight();
        int width = bg_off.getWidth();
        int bgHeight = bg_off.getHeight();
        // Example: a 60px thumb over a 40px background gives cha 10, so the background is drawn
        // 10px down. The integer division drops any half pixel.
        cha = (height - bgHeight) / 2;
        setMeasuredDimension(width, height); // 如果不设置该view的宽高将无法显示
    }

    public void init() {
        bg_on = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.on_btn);// 获取打开时的背景
        bg_off = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.off_btn);// 获取关闭时的背景
        slipper_btn = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.white_btn);// 控制按钮
        // The view listens to its own touches, so onTouch receives every event that reaches it.
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        // 画运行开关的状态
        if ((nowX < (bg_on.getWidth() / 2)) && (!nowStatus)){
            canvas.drawBitmap(bg_off, 0, cha, paint);// 画开关的底图
        }else {
            canvas.drawBitmap(bg_on, 0, cha, paint);// 画开关的底图
        }
        float left;
        // 滑动
        if (onSlip) {
            // While dragging, the thumb is centred on the finger; past the right edge it is held
            // at the right end.
            if (nowX >= (bg_on.getWidth() )) {
                left = bg_on.getWidth() - slipper_btn.getWidth() / 2;// 从关到开的过程，在container中不断增大left的值，同时不断重画从而到达动画效果
            } else {
                left = nowX - slipper_btn.getWidth() / 2;
            }
        } else {
            if (nowStatus){
                left = bg_on.getWidth() - slipper_btn.getWidth();// 开的状态，开关靠右
            }else{
                left = 0;
            }
        }
        // Keeps the thumb within the background's width whatever nowX produced above.
        if (left < 0) {
            left = 0;
        } else if (left > bg_on.getWidth() - slipper_btn.getWidth()) {
            left = bg_on.getWidth() - slipper_btn.getWidth();// 当开关被滑到大于开关条右边，设定开关位置靠右
        }
        canvas.drawBitmap(slipper_btn, left, 0, paint);// 画开关上面的滑动按钮
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                nowX = event.getX();
                break;
            case MotionEvent.ACTION_DOWN:
                // A press outside the background bitmap returns false, so the rest of that gesture
                // is not delivered here.
                if (event.getX() > bg_off.getWidth() || event.getY() > bg_off.getHeight())
                    return false;
                else {
                    onSlip = true;
                    downX = event.getX();
                    nowX = downX;
                }
                break;
            case MotionEvent.ACTION_UP:
                onSlip = false;
                // Both branches flip nowStatus, so every release after an accepted press toggles
                // the switch whatever the release x was.
                if (event.getX() >= (bg_on.getWidth() /2)) {
                    if(nowStatus){
                        nowStatus = false;
                        nowX = 0;
                    }else{
                        nowStatus = true;
                        // Puts nowX at the thumb's right-resting position so the next draw shows
                        // the on background.
                        nowX = bg_on.getWidth() - slipper_btn.getWidth();// 打开的状态
                    }
                } else {
                    if (!nowStatus){
                        nowStatus = true;
                        nowX = bg_on.getWidth() - slipper_btn.getWidth();
                    }else{
                        nowStatus = false;
                        nowX = 0;
                    }
                }
                // The listener is called on every release with the new state.
                if (listener != null) {
                    listener.OnChanged(this, nowStatus);// 监听是否发生变化
                }
                break;
            default:
                break;
        }
        // Every handled event requests a redraw, and returning true consumes it so the following
        // MOVE and UP events arrive.
        invalidate();
        return true;
    }

    /**
     * 设置自己需要的 ChangedListener;
     *
     * @param listenr
     */
    public void setOnChangedListener(OnChangedListener listenr) {
        listener = listenr;
    }

    public void setChecked(boolean checkState) {

        if (checkState) {
            // Setting nowX to the background width makes onDraw pick the on background. No
            // listener call is made here.
            nowX = bg_off.getWidth();
        } else {
            nowX = 0;
        }
        nowStatus = checkState;
        invalidate();
    }
    public boolean getChecked() {
        return nowStatus;
    }
}
