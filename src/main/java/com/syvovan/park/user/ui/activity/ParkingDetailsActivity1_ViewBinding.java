/*
 * Looks up the fourteen views that ParkingDetailsActivity1 declares, assigns them to its fields,
 * and clears them again. It works the same way as the other activity binders: each id is found
 * under a root view and cast to the field's widget class. The one-argument form uses the window's
 * decor view, so the content view must already be set. unbind() works once and nulls every field
 * it assigned.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class ParkingDetailsActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses null to reject a second call.
   */
  private ParkingDetailsActivity1 target;

  @UiThread
  public ParkingDetailsActivity1_ViewBinding(ParkingDetailsActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or has another class; the quoted text
   * names the field in that exception.
   */
  @UiThread
  public ParkingDetailsActivity1_ViewBinding(ParkingDetailsActivity1 target, View source) {
    this.target = target;

    target.mTvDriverInfo = Utils.findRequiredViewAsType(source, R.id.tv_driver_info, "field 'mTvDriverInfo'", TextView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mIvChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'mIvChat'", ImageView.class);
    target.mTvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'mTvCarLocation'", TextView.class);
    target.mTvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    target.mCarDetailLocation = Utils.findRequiredViewAsType(source, R.id.car_detail_location, "field 'mCarDetailLocation'", TextView.class);
    target.mStopCarService = Utils.findRequiredViewAsType(source, R.id.stop_car_service, "field 'mStopCarService'", TextView.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mTvStopcarTime = Utils.findRequiredViewAsType(source, R.id.tv_stopcar_time, "field 'mTvStopcarTime'", TextView.class);
    // The id gridview_recycler is bound as a GridView, matching the activity field that receives
    // the ImageAdapter.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview_recycler, "field 'mGridview'", GridView.class);
    target.mTvPickCar = Utils.findRequiredViewAsType(source, R.id.tv_pick_car, "field 'mTvPickCar'", TextView.class);
    target.mTvAplayFee = Utils.findRequiredViewAsType(source, R.id.tv_aplay_fee, "field 'mTvAplayFee'", TextView.class);
    target.mTvPickCarTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_car_time, "field 'mTvPickCarTime'", TextView.class);
    target.mTvChargeStandard = Utils.findRequiredViewAsType(source, R.id.tv_charge_standard, "field 'mTvChargeStandard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingDetailsActivity1 target = this.target;
    // Throws on a repeated call; the field is nulled below before the views are, so a second call
    // always stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments, so any added binding must also be cleared in this
    // list.
    target.mTvDriverInfo = null;
    target.mIvPhone = null;
    target.mIvChat = null;
    target.mTvCarLocation = null;
    target.mTvNavigation = null;
    target.mCarDetailLocation = null;
    target.mStopCarService = null;
    target.mTvSendCode = null;
    target.mTvStopcarTime = null;
    target.mGridview = null;
    target.mTvPickCar = null;
    target.mTvAplayFee = null;
    target.mTvPickCarTime = null;
    target.mTvChargeStandard = null;
  }
}
