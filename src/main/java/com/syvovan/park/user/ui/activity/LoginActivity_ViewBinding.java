/*
 * Butter Knife binding for the login screen: it fills eight activity fields, namely the two input
 * fields, the login button, two text links, the animated background and the two social icons, from
 * the layout, and sets the same eight to null in unbind.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.syvovan.park.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root for every lookup, so the content view has to be set first or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEt_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEt_username'", EditText.class);
    target.mEt_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEt_pwd'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mForgetTv = Utils.findRequiredViewAsType(source, R.id.forgetpwd_tv, "field 'mForgetTv'", TextView.class);
    target.mNowRegisterTv = Utils.findRequiredViewAsType(source, R.id.now_reigister_tv, "field 'mNowRegisterTv'", TextView.class);
    // The layout must declare the bg_kenview id as a KenBurnsView, or this typed lookup throws.
    target.mKenburnView = Utils.findRequiredViewAsType(source, R.id.bg_kenview, "field 'mKenburnView'", KenBurnsView.class);
    target.mIvWX = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWX'", ImageView.class);
    target.mIvQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQQ'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice is an error: the first call clears target, and the second finds null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_username = null;
    target.mEt_pwd = null;
    target.mBtnLogin = null;
    target.mForgetTv = null;
    target.mNowRegisterTv = null;
    target.mKenburnView = null;
    target.mIvWX = null;
    target.mIvQQ = null;
  }
}
