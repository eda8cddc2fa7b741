/*
 * Fills OrderDetailsActivity's eleven view fields from a root view, and unbind sets them back to
 * null. Each lookup goes through Utils.findRequiredViewAsType, which checks the view exists and
 * has the expected type and uses the given field description in its error. The target reference is
 * cleared in unbind, so a second call throws IllegalStateException instead of clearing the fields
 * again.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Defaults the root to the window's decor view, so ids anywhere in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    // The target is stored before the lookups so that unbind can later clear the same fields.
    this.target = target;

    target.mBochefeeTv = Utils.findRequiredViewAsType(source, R.id.bochefee_tv, "field 'mBochefeeTv'", TextView.class);
    target.mPickupfeeTv = Utils.findRequiredViewAsType(source, R.id.pickupfee_tv, "field 'mPickupfeeTv'", TextView.class);
    target.mTingchefeeTv = Utils.findRequiredViewAsType(source, R.id.tingchefee_tv, "field 'mTingchefeeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mCountfeeTv = Utils.findRequiredViewAsType(source, R.id.count_fee_tv, "field 'mCountfeeTv'", TextView.class);
    target.mServiceNameTv = Utils.findRequiredViewAsType(source, R.id.service_name_tv, "field 'mServiceNameTv'", TextView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    target.mBtnEvalute = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'mBtnEvalute'", Button.class);
    target.mGridViewRecycler = Utils.findRequiredViewAsType(source, R.id.gridview_recycler, "field 'mGridViewRecycler'", GridView.class);
    target.mAddImgType2 = Utils.findRequiredViewAsType(source, R.id.add_img_type2, "field 'mAddImgType2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the activity holds no views after
    // unbinding.
    target.mBochefeeTv = null;
    target.mPickupfeeTv = null;
    target.mTingchefeeTv = null;
    target.mTimeTv = null;
    target.mCountfeeTv = null;
    target.mServiceNameTv = null;
    target.mIvPhone = null;
    target.mIvMsg = null;
    target.mBtnEvalute = null;
    target.mGridViewRecycler = null;
    target.mAddImgType2 = null;
  }
}
