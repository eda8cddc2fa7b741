/*
 * Connects a character header holder to its layout: the constructor finds the required text view
 * by id and stores it in the holder's field. Unbind clears both the holder reference and that
 * field, and a second call throws because the reference is already null.
 */
package com.syvovan.park.user.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class ChooseCityAdapter$CharacterViewHolder_ViewBinding implements Unbinder {
  private ChooseCityAdapter.CharacterViewHolder target;

  @UiThread
  public ChooseCityAdapter$CharacterViewHolder_ViewBinding(ChooseCityAdapter.CharacterViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised if the view is absent or is not a
    // TextView.
    target.mCharacterTxt = Utils.findRequiredViewAsType(source, R.id.character_txt, "field 'mCharacterTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityAdapter.CharacterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCharacterTxt = null;
  }
}
