/*
 * Looks up every view a ParkingActivity needs from its layout, stores each in the matching
 * activity field, and later clears those fields. The two-argument constructor does the work. It
 * searches a given root view for each id and casts the result to the widget class the field
 * expects. The one-argument constructor passes the window's decor view as that root, so it only
 * works once the activity's content view has been set. unbind() first drops its own reference to
 * the activity and then nulls every field, so it can succeed only once per binder.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class ParkingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); a null value here is how unbind() detects
   * that it already ran.
   */
  private ParkingActivity target;

  /**
   * Searches the whole window through its decor view, so every id placed by setContentView is
   * reachable; calling this before the content view exists makes the first required lookup fail.
   */
  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is missing under source or the view is not
   * of the given class, and the quoted field description names the culprit in that exception; if a
   * lookup throws partway, the fields assigned before it stay set and no binder is returned.
   */
  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target, View source) {
    // Stored before the lookups so that, once the constructor completes, unbind() can reach the
    // same activity to clear its fields.
    this.target = target;

    // These four ids are looked up with the rest of the screen's views, so the layout must contain
    // them like every other id here.
    target.ll_title_go_back = Utils.findRequiredViewAsType(source, R.id.ll_title_go_back, "field 'll_title_go_back'", LinearLayout.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.iv_dsj = Utils.findRequiredViewAsType(source, R.id.iv_dsj, "field 'iv_dsj'", ImageView.class);
    target.tv_title_state = Utils.findRequiredViewAsType(source, R.id.tv_title_state, "field 'tv_title_state'", TextView.class);
    target.ll_bzffq = Utils.findRequiredViewAsType(source, R.id.ll_bzffq, "field 'll_bzffq'", LinearLayout.class);
    target.ll_navigate = Utils.findRequiredViewAsType(source, R.id.ll_navigate, "field 'll_navigate'", LinearLayout.class);
    target.ll_choice_address = Utils.findRequiredViewAsType(source, R.id.ll_choice_address, "field 'll_choice_address'", LinearLayout.class);
    target.ll_start_navigation = Utils.findRequiredViewAsType(source, R.id.ll_start_navigation, "field 'll_start_navigation'", LinearLayout.class);
    target.btn_start_navigation = Utils.findRequiredViewAsType(source, R.id.btn_start_navigation, "field 'btn_start_navigation'", Button.class);
    target.ll_choose_tradingArea = Utils.findRequiredViewAsType(source, R.id.ll_choose_tradingArea, "field 'll_choose_tradingArea'", LinearLayout.class);
    target.tv_nowAddress = Utils.findRequiredViewAsType(source, R.id.tv_nowAddress, "field 'tv_nowAddress'", TextView.class);
    // The trading-area list is typed as a plain ListView, so the layout element with this id must
    // be a ListView or one of its subclasses.
    target.lv_tradingArea = Utils.findRequiredViewAsType(source, R.id.lv_tradingArea, "field 'lv_tradingArea'", ListView.class);
    target.tv_my_location = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tv_my_location'", TextView.class);
    target.rl_goTo_meeting = Utils.findRequiredViewAsType(source, R.id.rl_goTo_meeting, "field 'rl_goTo_meeting'", RelativeLayout.class);
    target.rl_shadow = Utils.findRequiredViewAsType(source, R.id.rl_shadow, "field 'rl_shadow'", RelativeLayout.class);
    target.ll_start_service = Utils.findRequiredViewAsType(source, R.id.ll_start_service, "field 'll_start_service'", LinearLayout.class);
    target.tv_chooseTime = Utils.findRequiredViewAsType(source, R.id.tv_chooseTime, "field 'tv_chooseTime'", TextView.class);
    target.tv_meeting = Utils.findRequiredViewAsType(source, R.id.tv_meeting, "field 'tv_meeting'", TextView.class);
    target.tv_serviceMoney = Utils.findRequiredViewAsType(source, R.id.tv_serviceMoney, "field 'tv_serviceMoney'", TextView.class);
    // Despite its prefix, this field is bound as a RecyclerView, so the layout's element for
    // lv_chooseMeeting must be a RecyclerView and the activity field must accept that type.
    target.lv_chooseMeeting = Utils.findRequiredViewAsType(source, R.id.lv_chooseMeeting, "field 'lv_chooseMeeting'", RecyclerView.class);
    target.rl_meeting = Utils.findRequiredViewAsType(source, R.id.rl_meeting, "field 'rl_meeting'", RelativeLayout.class);
    target.tv_sq_address = Utils.findRequiredViewAsType(source, R.id.tv_sq_address, "field 'tv_sq_address'", TextView.class);
    target.btn_sendOrder = Utils.findRequiredViewAsType(source, R.id.btn_sendOrder, "field 'btn_sendOrder'", Button.class);
    target.rl_waitOrder = Utils.findRequiredViewAsType(source, R.id.rl_waitOrder, "field 'rl_waitOrder'", RelativeLayout.class);
    // The wait image and the separate minute and second text views are all required, so a layout
    // that merges the minute and second views into one would break this constructor.
    target.iv_wait = Utils.findRequiredViewAsType(source, R.id.iv_wait, "field 'iv_wait'", ImageView.class);
    target.tv_wait_minute = Utils.findRequiredViewAsType(source, R.id.tv_wait_minute, "field 'tv_wait_minute'", TextView.class);
    target.tv_wait_second = Utils.findRequiredViewAsType(source, R.id.tv_wait_second, "field 'tv_wait_second'", TextView.class);
    target.btn_cancel_order = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btn_cancel_order'", Button.class);
    target.tv_driverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'tv_driverName'", TextView.class);
    target.tv_distance_time = Utils.findRequiredViewAsType(source, R.id.tv_distance_time, "field 'tv_distance_time'", TextView.class);
    target.tv_service_number = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'tv_service_number'", TextView.class);
    // Only four star images are looked up, iv_driver_star3_half, iv_driver_star4,
    // iv_driver_star4_half and iv_driver_star5, and each must exist in the layout.
    target.iv_driver_star3_half = Utils.findRequiredViewAsType(source, R.id.iv_driver_star3_half, "field 'iv_driver_star3_half'", ImageView.class);
    target.iv_driver_star4 = Utils.findRequiredViewAsType(source, R.id.iv_driver_star4, "field 'iv_driver_star4'", ImageView.class);
    target.iv_driver_star4_half = Utils.findRequiredViewAsType(source, R.id.iv_driver_star4_half, "field 'iv_driver_star4_half'", ImageView.class);
    target.iv_driver_star5 = Utils.findRequiredViewAsType(source, R.id.iv_driver_star5, "field 'iv_driver_star5'", ImageView.class);
    target.tv_driver_arrive = Utils.findRequiredViewAsType(source, R.id.tv_driver_arrive, "field 'tv_driver_arrive'", TextView.class);
    target.ll_driver_arrive = Utils.findRequiredViewAsType(source, R.id.ll_driver_arrive, "field 'll_driver_arrive'", LinearLayout.class);
    target.tv_take_car = Utils.findRequiredViewAsType(source, R.id.tv_take_car, "field 'tv_take_car'", TextView.class);
    target.tv_look_order = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tv_look_order'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.rl_take_car = Utils.findRequiredViewAsType(source, R.id.rl_take_car, "field 'rl_take_car'", RelativeLayout.class);
    target.ll_take_car = Utils.findRequiredViewAsType(source, R.id.ll_take_car, "field 'll_take_car'", LinearLayout.class);
    target.tv_confluence = Utils.findRequiredViewAsType(source, R.id.tv_confluence, "field 'tv_confluence'", TextView.class);
    target.tv_take_time = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tv_take_time'", TextView.class);
    target.tv_cancel_take = Utils.findRequiredViewAsType(source, R.id.tv_cancel_take, "field 'tv_cancel_take'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // The call and chat icons are required ImageViews; a layout that swaps either one for another
    // widget class fails the cast check here.
    target.iv_call_phone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, because it alone clears the activity's fields;
   * calling it a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the activity's views are cleared.
    ParkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes any later call hit the "Bindings already cleared." check
    // instead of clearing an activity twice.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so code that touches these
    // views after unbind sees null; a binding added to the constructor needs a matching line in
    // this list.
    target.ll_title_go_back = null;
    target.tv_title_name = null;
    target.iv_dsj = null;
    target.tv_title_state = null;
    target.ll_bzffq = null;
    target.ll_navigate = null;
    target.ll_choice_address = null;
    target.ll_start_navigation = null;
    target.btn_start_navigation = null;
    target.ll_choose_tradingArea = null;
    target.tv_nowAddress = null;
    target.lv_tradingArea = null;
    target.tv_my_location = null;
    target.rl_goTo_meeting = null;
    target.rl_shadow = null;
    target.ll_start_service = null;
    target.tv_chooseTime = null;
    target.tv_meeting = null;
    target.tv_serviceMoney = null;
    target.lv_chooseMeeting = null;
    target.rl_meeting = null;
    target.tv_sq_address = null;
    target.btn_sendOrder = null;
    target.rl_waitOrder = null;
    target.iv_wait = null;
    target.tv_wait_minute = null;
    target.tv_wait_second = null;
    target.btn_cancel_order = null;
    target.tv_driverName = null;
    target.tv_distance_time = null;
    target.tv_service_number = null;
    target.iv_driver_star3_half = null;
    target.iv_driver_star4 = null;
    target.iv_driver_star4_half = null;
    target.iv_driver_star5 = null;
    target.tv_driver_arrive = null;
    target.ll_driver_arrive = null;
    target.tv_take_car = null;
    target.tv_look_order = null;
    target.tv_state = null;
    target.rl_take_car = null;
    target.ll_take_car = null;
    target.tv_confluence = null;
    target.tv_take_time = null;
    target.tv_cancel_take = null;
    target.tv_hint = null;
    target.tv_distance = null;
    target.iv_call_phone = null;
    target.iv_chat = null;
  }
}
