/*
 * Binds PersonalActivity's six annotated view fields to views in its window by id and clears them
 * on unbind, following the same pattern as the parking details binding. The lookups run at once on
 * construction, and a second unbind throws.
 */
package com.syvovan.park.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;
import com.syvovan.park.user.widget.view.AddPhotoGridLayout;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // With the decor view as root, the lookups search the whole window, so the activity's content
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with the quoted field named in the
    // message.
    target.mAddPhotoGridLayout = Utils.findRequiredViewAsType(source, R.id.addphotogridlayout, "field 'mAddPhotoGridLayout'", AddPhotoGridLayout.class);
    target.mReviseNickRl = Utils.findRequiredViewAsType(source, R.id.revise_nickname_rl, "field 'mReviseNickRl'", RelativeLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
    target.mBindPhoneRl = Utils.findRequiredViewAsType(source, R.id.bind_phone_rl, "field 'mBindPhoneRl'", RelativeLayout.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mAddPhotoGridLayout = null;
    target.mReviseNickRl = null;
    target.mNickName = null;
    target.mBindPhoneRl = null;
    target.mPhoneNum = null;
    target.mBtnSubmit = null;
  }
}
