/*
 * Header view for a PtrFrameLayout that builds its children in code and switches them as the frame
 * reports refresh stages. Reset and prepare show the arrow and the pull text. Movement during a
 * pull turns the arrow and the text once the pull passes the refresh offset. Begin swaps the arrow
 * for a spinner, and complete hides the spinner and shows a done text until the next reset.
 */
package com.syvovan.park.user.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvovan.park.user.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull header: an arrow (a spinner while refreshing) and a text naming the state.
 */
public class HongshiRefreshHeader extends LinearLayout implements PtrUIHandler {

    private ImageView mArrow;
    private ProgressBar mProgress;
    private TextView mText;

    public HongshiRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 15 dp converted to pixels by hand. It serves as the vertical padding and as the gap to
        // the left of the text.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mArrow = new ImageView(context);
        mArrow.setImageResource(R.drawable.ptr_rotate_arrow);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mText = new TextView(context);
        mText.setTextColor(0xff666666);
        mText.setPadding(pad, 0, 0, 0);
        addView(mArrow);
        addView(mProgress);
        addView(mText);
        // Sets the starting look. onUIReset does not touch frame, so null is fine here.
        onUIReset(null);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgress.setVisibility(View.GONE);
        mArrow.setVisibility(View.VISIBLE);
        mArrow.setRotation(0);
        mText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Uses the reset look, so every new pull starts from the down arrow and the pull text.
        onUIReset(frame);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mArrow.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        mText.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgress.setVisibility(View.GONE);
        // The arrow stays hidden here and comes back only at the next onUIReset.
        mText.setText("刷新完成");
    }

    /**
     * While pulling, the text and arrow flip when the pull crosses the refresh line.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Only a finger-driven pull in the prepare state changes the look. Movement after release
        // or during refresh keeps the current text.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        // For example, with an offset to refresh of 120 px, at 121 px the arrow turns to 180
        // degrees and the text asks to release. At 120 px or less it turns back.
        boolean over = indicator.getCurrentPosY() > indicator.getOffsetToRefresh();
        mArrow.setRotation(over ? 180 : 0);
        mText.setText(over ? "释放立即刷新" : "下拉刷新");
    }
}
