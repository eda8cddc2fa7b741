/*
 * Fills the dialog's nickname field and its two labels by id from a view tree, and clears them on
 * unbind. The one-argument constructor searches the dialog window's decor view, so the window's
 * content must already be in place. Each lookup is required and throws if the id is missing or the
 * view is of another type. A second unbind throws IllegalStateException.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class ReviseNickNameDilaog_ViewBinding implements Unbinder {
  private ReviseNickNameDilaog target;

  @UiThread
  public ReviseNickNameDilaog_ViewBinding(ReviseNickNameDilaog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseNickNameDilaog_ViewBinding(ReviseNickNameDilaog target, View source) {
    this.target = target;

    target.mEtReviseNickname = Utils.findRequiredViewAsType(source, R.id.et_revise_nickname, "field 'mEtReviseNickname'", EditText.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'mCancel'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'mSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseNickNameDilaog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReviseNickname = null;
    target.mCancel = null;
    target.mSure = null;
  }
}
