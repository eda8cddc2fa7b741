/*
 * Round countdown control. startDownTime animates mSweep from 0 to 360 and redraws on each frame.
 * onDraw paints a dark disc, the centred label, and an arc of mSweep degrees from the top in
 * mColor. The view is clickable, so a click listener set by the caller can act as the skip button.
 */
package com.syvovan.park.user.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Splash countdown: a ring whose arc grows over the given time, with "跳过" in the middle.
 */
public class ProgressView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private int mColor = Color.WHITE;
    /**
     * Arc length in degrees. It stays 0 until startDownTime runs, so the ring starts empty.
     */
    private float mSweep;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setPaintColor(String color) {
        // parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException on text it
        // cannot read.
        mColor = Color.parseColor(color);
        invalidate();
    }

    /**
     * Sweeps the arc from 0 to 360 degrees over millis, then calls the listener.
     */
    public void startDownTime(long millis, final OnFinishListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(millis);
        animator.addUpdateListener(a -> {
            mSweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // Also runs when the animator is cancelled, since onAnimationEnd follows a
                    // cancel.
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is a fifteenth of the view's width thick. For example, a view 90 px wide gets a
        // 6 px ring.
        float stroke = getWidth() / 15f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x66000000);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(r * 0.6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline down by half of (descent + ascent) centres the glyphs vertically on
        // cy.
        canvas.drawText("跳过", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mColor);
        // Inset by half the stroke, so the ring's outer edge lies on the disc's edge instead of
        // being cut off by the view bounds.
        mRect.set(cx - r + stroke / 2, cy - r + stroke / 2, cx + r - stroke / 2, cy + r - stroke / 2);
        // -90 starts the arc at twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(mRect, -90, mSweep, false, mPaint);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
