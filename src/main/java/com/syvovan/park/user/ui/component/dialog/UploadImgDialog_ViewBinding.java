/*
 * Resolves the take-photo, select-image and cancel text views of UploadImgDialog by id and stores
 * them in its fields. unbind nulls those fields and drops the reference to the dialog.
 */
package com.syvovan.park.user.ui.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class UploadImgDialog_ViewBinding implements Unbinder {
  private UploadImgDialog target;

  @UiThread
  public UploadImgDialog_ViewBinding(UploadImgDialog target) {
    // With no view given, the search runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadImgDialog_ViewBinding(UploadImgDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the string names
    // the field in that error.
    target.mTakePhotoTxt = Utils.findRequiredViewAsType(source, R.id.take_photo_txt, "field 'mTakePhotoTxt'", TextView.class);
    target.mSelectImgtxt = Utils.findRequiredViewAsType(source, R.id.select_img_txt, "field 'mSelectImgtxt'", TextView.class);
    target.mCancelTxt = Utils.findRequiredViewAsType(source, R.id.cancel_txt, "field 'mCancelTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImgDialog target = this.target;
    // This guard lets unbind succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakePhotoTxt = null;
    target.mSelectImgtxt = null;
    target.mCancelTxt = null;
  }
}
