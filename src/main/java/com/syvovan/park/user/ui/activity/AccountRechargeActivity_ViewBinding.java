/*
 * Binds the eight view fields of AccountRechargeActivity by finding each id under a root view and
 * casting it to the field's type, then nulls them all in unbind. The one-argument constructor uses
 * the window's decor view as that root. unbind may run once per binding; a second call throws.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class AccountRechargeActivity_ViewBinding implements Unbinder {
  private AccountRechargeActivity target;

  @UiThread
  public AccountRechargeActivity_ViewBinding(AccountRechargeActivity target) {
    // Using the decor view as root lets every view in the activity window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRechargeActivity_ViewBinding(AccountRechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type, so a layout change surfaces at bind time.
    target.mJineRecyclerView = Utils.findRequiredViewAsType(source, R.id.jine_recyclerview, "field 'mJineRecyclerView'", RecyclerView.class);
    target.mTextMoneyDesc = Utils.findRequiredViewAsType(source, R.id.text_money_desc, "field 'mTextMoneyDesc'", TextView.class);
    target.mZhifubaoRl = Utils.findRequiredViewAsType(source, R.id.zhifubao_rl, "field 'mZhifubaoRl'", RelativeLayout.class);
    target.mCheckBoxZhifubao = Utils.findRequiredViewAsType(source, R.id.checkbox_zhifubao, "field 'mCheckBoxZhifubao'", CheckBox.class);
    target.mWxRl = Utils.findRequiredViewAsType(source, R.id.wx_rl, "field 'mWxRl'", RelativeLayout.class);
    target.mCheckBoxWx = Utils.findRequiredViewAsType(source, R.id.checkbox_wx, "field 'mCheckBoxWx'", CheckBox.class);
    target.mTv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'mTv_jine'", TextView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRechargeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.mJineRecyclerView = null;
    target.mTextMoneyDesc = null;
    target.mZhifubaoRl = null;
    target.mCheckBoxZhifubao = null;
    target.mWxRl = null;
    target.mCheckBoxWx = null;
    target.mTv_jine = null;
    target.mBtnSure = null;
  }
}
