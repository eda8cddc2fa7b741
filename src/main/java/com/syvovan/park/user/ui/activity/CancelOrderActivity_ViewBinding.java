/*
 * Connects the cancel-order screen's widgets to the fields of a CancelOrderActivity, and later
 * clears them, through ButterKnife's Unbinder contract. The one-argument constructor uses the
 * activity's window decor view as the search root and passes it to the two-argument constructor.
 * That constructor looks up fourteen views by id: a submit button, four rows each made of a
 * layout, an image and a text, and a reason input. unbind must come after binding and may run only
 * once. It drops the stored activity and nulls the same fourteen fields.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind, and that is how a
   * second unbind is detected.
   */
  private CancelOrderActivity target;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found under it. The content must already be inflated, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing under source, or the view is not of the given
    // class, Utils throws, and the quoted field name appears in that error message.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_cancel_one = Utils.findRequiredViewAsType(source, R.id.ll_cancel_one, "field 'll_cancel_one'", LinearLayout.class);
    target.ll_cancel_two = Utils.findRequiredViewAsType(source, R.id.ll_cancel_two, "field 'll_cancel_two'", LinearLayout.class);
    target.ll_cancel_three = Utils.findRequiredViewAsType(source, R.id.ll_cancel_three, "field 'll_cancel_three'", LinearLayout.class);
    target.ll_cancel_four = Utils.findRequiredViewAsType(source, R.id.ll_cancel_four, "field 'll_cancel_four'", LinearLayout.class);
    target.iv_cancel_one = Utils.findRequiredViewAsType(source, R.id.iv_cancel_one, "field 'iv_cancel_one'", ImageView.class);
    target.iv_cancel_two = Utils.findRequiredViewAsType(source, R.id.iv_cancel_two, "field 'iv_cancel_two'", ImageView.class);
    target.iv_cancel_three = Utils.findRequiredViewAsType(source, R.id.iv_cancel_three, "field 'iv_cancel_three'", ImageView.class);
    target.iv_cancel_four = Utils.findRequiredViewAsType(source, R.id.iv_cancel_four, "field 'iv_cancel_four'", ImageView.class);
    target.tv_cancel_one = Utils.findRequiredViewAsType(source, R.id.tv_cancel_one, "field 'tv_cancel_one'", TextView.class);
    target.tv_cancel_two = Utils.findRequiredViewAsType(source, R.id.tv_cancel_two, "field 'tv_cancel_two'", TextView.class);
    target.tv_cancel_three = Utils.findRequiredViewAsType(source, R.id.tv_cancel_three, "field 'tv_cancel_three'", TextView.class);
    target.tv_cancel_four = Utils.findRequiredViewAsType(source, R.id.tv_cancel_four, "field 'tv_cancel_four'", TextView.class);
    target.et_cancel_reason = Utils.findRequiredViewAsType(source, R.id.et_cancel_reason, "field 'et_cancel_reason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so it can be checked and cleared, and still be used to null
    // the views.
    CancelOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the view tree once it is
    // unbound.
    target.btn_submit = null;
    target.ll_cancel_one = null;
    target.ll_cancel_two = null;
    target.ll_cancel_three = null;
    target.ll_cancel_four = null;
    target.iv_cancel_one = null;
    target.iv_cancel_two = null;
    target.iv_cancel_three = null;
    target.iv_cancel_four = null;
    target.tv_cancel_one = null;
    target.tv_cancel_two = null;
    target.tv_cancel_three = null;
    target.tv_cancel_four = null;
    target.et_cancel_reason = null;
  }
}
