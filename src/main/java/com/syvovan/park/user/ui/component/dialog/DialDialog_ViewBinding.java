/*
 * Finds DialDialog's three text views by id, assigns them to its fields, and sets those fields
 * back to null on unbind.
 */
package com.syvovan.park.user.ui.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class DialDialog_ViewBinding implements Unbinder {
  private DialDialog target;

  @UiThread
  public DialDialog_ViewBinding(DialDialog target) {
    // With no view given, the lookup searches the dialog window's decor view, and each id must be
    // found there or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialDialog_ViewBinding(DialDialog target, View source) {
    this.target = target;

    target.mDialTxt = Utils.findRequiredViewAsType(source, R.id.dial_txt, "field 'mDialTxt'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'mCancel'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'mSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialDialog target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialTxt = null;
    target.mCancel = null;
    target.mSure = null;
  }
}
