package com.syvovan.park.user.widget.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that can be pinch-zoomed (1x to 4x) when touch is enabled, and reports its place on
 * screen through getInfo.
 */
public class PhotoView extends ImageView {

    private boolean mTouchEnable = true;
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    public void touchEnable(boolean enable) {
        mTouchEnable = enable;
    }

    public ImageInfo getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new ImageInfo(location[0], location[1], getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnable) {
            mScaleDetector.onTouchEvent(event);
            if (mScaleDetector.isInProgress()) {
                // Keeps a pager from taking the pinch as a swipe, and the view from taking it as
                // a tap.
                getParent().requestDisallowInterceptTouchEvent(true);
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }
}
