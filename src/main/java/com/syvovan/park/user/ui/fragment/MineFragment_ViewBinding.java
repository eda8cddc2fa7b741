/*
 * Connects MineFragment's @BindView fields to views in its inflated layout and later releases
 * them. The constructor looks up each of the nine ids in source and stores the typed view in the
 * fragment's package-private field. unbind clears those fields again and works only once per
 * binding.
 */
package com.syvovan.park.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, findRequiredViewAsType throws, and the
    // quoted field name goes into that error message.
    target.mCircleUserIv = Utils.findRequiredViewAsType(source, R.id.circle_user_iv, "field 'mCircleUserIv'", CircleImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUserNameTv'", TextView.class);
    target.mMoneyRl = Utils.findRequiredViewAsType(source, R.id.money_rl, "field 'mMoneyRl'", LinearLayout.class);
    target.mActivityRl = Utils.findRequiredViewAsType(source, R.id.activity_rl, "field 'mActivityRl'", LinearLayout.class);
    target.mMsgRl = Utils.findRequiredViewAsType(source, R.id.msg_rl, "field 'mMsgRl'", LinearLayout.class);
    target.mSelfInfoRl = Utils.findRequiredViewAsType(source, R.id.selfinfo_rl, "field 'mSelfInfoRl'", RelativeLayout.class);
    target.mSetRl = Utils.findRequiredViewAsType(source, R.id.set_rl, "field 'mSetRl'", RelativeLayout.class);
    target.mFeedbackRl = Utils.findRequiredViewAsType(source, R.id.feedback_rl, "field 'mFeedbackRl'", RelativeLayout.class);
    target.mCarInfoRl = Utils.findRequiredViewAsType(source, R.id.carinfo_rl, "field 'mCarInfoRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is cleared just below, so a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds references to views from the released
    // layout.
    target.mCircleUserIv = null;
    target.mUserNameTv = null;
    target.mMoneyRl = null;
    target.mActivityRl = null;
    target.mMsgRl = null;
    target.mSelfInfoRl = null;
    target.mSetRl = null;
    target.mFeedbackRl = null;
    target.mCarInfoRl = null;
  }
}
