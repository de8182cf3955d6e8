package com.qualerel.android.module.launch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.android.R;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.ui.DimenUtils;

/**
 * Rounded countdown pill showing remaining seconds followed by content; calls the listener about
 * 500 ms after the timer ends.
 */
public class AnimSkipView extends View {

    private Paint mPaint;
    private RectF mRectF;
    private float textStrokeWidth = 2.0f;
    private int textSize;
    private int textColor = R.color.main_white;

    /**
     * Default countdown length in milliseconds.
     */
    private long duration=4000;
    private int bgColorId = R.color.main_black_30;
    private String content;
    private String curContent = "";
    private CountDownTimer countDownTimer;
    private AnimFinishListener finishListener;

    public AnimSkipView(Context context) {
        super(context);
        init();
    }

    public AnimSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        textSize =DimenUtils.dip2px(getContext(),14f);
    }

    private void initTimer() {
        // Durations that are not whole seconds are floored to whole seconds, at least one, plus
        // 500 ms; 4300 becomes 4500 and 800 becomes 1500.
        if(duration%1000!=0){
            duration = Math.max(1,duration/1000)*1000+500;
        }
        LogCat.error("anim skip","duration = "+duration);
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogCat.error("anim skip","millisUntilFinished = "+millisUntilFinished);
                invalidate();
                // Seconds are rounded up, so 3500 ms left shows "4s"; a null content prints as
                // "null". The text is set after invalidate, so it can lag one tick behind.
                curContent = String.format("%ss%s", String.valueOf(millisUntilFinished / 1000+1),content);
            }

            @Override
            public void onFinish() {
                // Extra 500 ms delay before notifying the listener.
                postDelayed(() -> notifyFinish(), 500);
            }

            private void notifyFinish() {
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                LogCat.error("anim skip","finish");
            }
        };
    }

    /**
     * Takes effect only before the first start, since the timer is built once and reused.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setColors(int bgColorId) {
        this.bgColorId = bgColorId;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setTextProperties(int textColor, int textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public void setFinishListener(AnimFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Restarting reuses the same timer, so duration changes after the first start are ignored.
     */
    public void start() {
        if(countDownTimer==null){
            initTimer();
        }
        countDownTimer.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // 绘图
        mRectF.left = getPaddingLeft();
        mRectF.top = getPaddingTop();
        mRectF.right = w - getPaddingRight();
        mRectF.bottom = h - getPaddingBottom();
        mPaint.setStyle(Paint.Style.FILL);// 画实心矩形
        mPaint.setColor(getResources().getColor(bgColorId));
        //使之圆角,且圆形
        int roundRadius = (getHeight()-getPaddingBottom()-getPaddingTop())/2;
        canvas.drawRoundRect(mRectF, roundRadius, roundRadius, mPaint);

        if (!TextUtils.isEmpty(curContent)) {
            mPaint.setColor(getResources().getColor(textColor));
            mPaint.setTextSize(textSize);
            mPaint.setStrokeWidth(textStrokeWidth);
            mPaint.setStyle(Paint.Style.FILL);
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // Vertically centers the text: with top -30 and bottom 8 at height 60, baseline is
            // (60-8-30)/2+30 = 41.
            int baseline = (h - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

            int textWidth = (int) (mPaint.measureText(curContent, 0, curContent.length()));
            canvas.drawText(curContent, w / 2 - textWidth / 2, baseline, mPaint);
        }
    }

    /**
     * Cancels the timer; a finish callback that is already posted is not removed.
     */
    public void onDestroy() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    public interface AnimFinishListener {
        void onFinish();
    }
}
