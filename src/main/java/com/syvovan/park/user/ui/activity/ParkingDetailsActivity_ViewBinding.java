/*
 * Holds the view lookups for ParkingDetailsActivity. The constructors find each view the activity
 * uses by resource id and assign it straight into the activity's fields, and unbind later drops
 * those references. The activity's content must already be in place when this is constructed,
 * since the lookups run at once and a missing id fails immediately. After unbind the instance
 * cannot be reused, because the first call clears the target.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class ParkingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until the first
   * unbind, which is how a repeated unbind is detected.
   */
  private ParkingDetailsActivity target;

  @UiThread
  public ParkingDetailsActivity_ViewBinding(ParkingDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingDetailsActivity_ViewBinding(ParkingDetailsActivity target, View source) {
    // The target is kept before the lookups so that unbind can reach it later.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field text only appears in the error raised when the view is missing or of another type, so
    // a layout change that drops or retypes one of these ids fails here rather than later as a
    // null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_car_location = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'tv_car_location'", TextView.class);
    target.ll_navigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'll_navigation'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_park_money = Utils.findRequiredViewAsType(source, R.id.tv_park_money, "field 'tv_park_money'", TextView.class);
    target.tv_take_number = Utils.findRequiredViewAsType(source, R.id.tv_take_number, "field 'tv_take_number'", TextView.class);
    target.tv_parking_time = Utils.findRequiredViewAsType(source, R.id.tv_parking_time, "field 'tv_parking_time'", TextView.class);
    target.tv_taking_time = Utils.findRequiredViewAsType(source, R.id.tv_taking_time, "field 'tv_taking_time'", TextView.class);
    target.tv_charge_standard = Utils.findRequiredViewAsType(source, R.id.tv_charge_standard, "field 'tv_charge_standard'", TextView.class);
    target.iv_call_phone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.mGridViewRecycler = Utils.findRequiredViewAsType(source, R.id.gridview_recycler, "field 'mGridViewRecycler'", GridView.class);
    target.tv_take_car = Utils.findRequiredViewAsType(source, R.id.tv_take_car, "field 'tv_take_car'", TextView.class);
    target.tv_cancel_take = Utils.findRequiredViewAsType(source, R.id.tv_cancel_take, "field 'tv_cancel_take'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.rl_take_car = Utils.findRequiredViewAsType(source, R.id.rl_take_car, "field 'rl_take_car'", RelativeLayout.class);
    target.rl_meeting = Utils.findRequiredViewAsType(source, R.id.rl_meeting, "field 'rl_meeting'", RelativeLayout.class);
    target.lv_chooseMeeting = Utils.findRequiredViewAsType(source, R.id.lv_chooseMeeting, "field 'lv_chooseMeeting'", RecyclerView.class);
    target.tv_takeTime = Utils.findRequiredViewAsType(source, R.id.tv_takeTime, "field 'tv_takeTime'", TextView.class);
    target.tv_confluence = Utils.findRequiredViewAsType(source, R.id.tv_confluence, "field 'tv_confluence'", TextView.class);
    target.ll_take_car = Utils.findRequiredViewAsType(source, R.id.ll_take_car, "field 'll_take_car'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingDetailsActivity target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the views makes any later unbind hit the check above.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object lives on,
    // and any use after unbind shows up as a null field.
    target.mToolbar = null;
    target.mTitleTxt = null;
    target.tv_user_name = null;
    target.tv_car_location = null;
    target.ll_navigation = null;
    target.tv_location = null;
    target.tv_park_money = null;
    target.tv_take_number = null;
    target.tv_parking_time = null;
    target.tv_taking_time = null;
    target.tv_charge_standard = null;
    target.iv_call_phone = null;
    target.iv_chat = null;
    target.mGridViewRecycler = null;
    target.tv_take_car = null;
    target.tv_cancel_take = null;
    target.tv_pay_money = null;
    target.rl_take_car = null;
    target.rl_meeting = null;
    target.lv_chooseMeeting = null;
    target.tv_takeTime = null;
    target.tv_confluence = null;
    target.ll_take_car = null;
    target.tv_state = null;
  }
}
