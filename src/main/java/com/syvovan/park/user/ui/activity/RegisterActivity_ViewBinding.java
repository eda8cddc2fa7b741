/*
 * Fills RegisterActivity's view fields by id from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view. Every lookup is required, so a
 * missing id or a view of the wrong type stops construction with an exception that names the
 * field. unbind works once: it drops its target reference first, so a second call throws
 * IllegalStateException.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.syvovan.park.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mKenburnView = Utils.findRequiredViewAsType(source, R.id.bg_kenview, "field 'mKenburnView'", KenBurnsView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtName'", EditText.class);
    target.mTvgetCode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'mTvgetCode'", TextView.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mEtInputNewpwd = Utils.findRequiredViewAsType(source, R.id.et_input_newpwd, "field 'mEtInputNewpwd'", EditText.class);
    target.mEtInputSecondNewPwd = Utils.findRequiredViewAsType(source, R.id.et_input_second_newpwd, "field 'mEtInputSecondNewPwd'", EditText.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    // Looked up without a type check because this field is a plain View.
    target.mFillPhoneRl = Utils.findRequiredView(source, R.id.fill_phone_rl, "field 'mFillPhoneRl'");
    target.mPlateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_province_tv, "field 'mPlateProvinceTv'", TextView.class);
    target.mEtPlateNumber = Utils.findRequiredViewAsType(source, R.id.et_plate_number, "field 'mEtPlateNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null frees the views along with the activity; the layout itself is
    // not changed.
    target.mKenburnView = null;
    target.mEtName = null;
    target.mTvgetCode = null;
    target.mEtVerifyCode = null;
    target.mEtInputNewpwd = null;
    target.mEtInputSecondNewPwd = null;
    target.mBtnRegister = null;
    target.mFillPhoneRl = null;
    target.mPlateProvinceTv = null;
    target.mEtPlateNumber = null;
  }
}
