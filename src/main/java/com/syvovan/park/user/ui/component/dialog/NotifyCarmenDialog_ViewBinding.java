/*
 * Finds the dialog's confirm button by id, either in a given view or in the window's decor view.
 * It assigns the button to mSure and sets the field back to null on unbind.
 */
package com.syvovan.park.user.ui.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class NotifyCarmenDialog_ViewBinding implements Unbinder {
  private NotifyCarmenDialog target;

  @UiThread
  public NotifyCarmenDialog_ViewBinding(NotifyCarmenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyCarmenDialog_ViewBinding(NotifyCarmenDialog target, View source) {
    this.target = target;

    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyCarmenDialog target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;
  }
}
