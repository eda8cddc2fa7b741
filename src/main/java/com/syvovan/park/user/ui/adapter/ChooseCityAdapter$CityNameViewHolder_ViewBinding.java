/*
 * Connects a city name holder to its row: the constructor looks up the required text view by id
 * and stores it in the holder. Unbind drops the holder and clears the field, and calling it twice
 * throws.
 */
package com.syvovan.park.user.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;

public class ChooseCityAdapter$CityNameViewHolder_ViewBinding implements Unbinder {
  private ChooseCityAdapter.CityNameViewHolder target;

  @UiThread
  public ChooseCityAdapter$CityNameViewHolder_ViewBinding(ChooseCityAdapter.CityNameViewHolder target,
      View source) {
    this.target = target;

    // The field name string only labels the error when the view is missing or has the wrong type.
    target.mProvinceTxt = Utils.findRequiredViewAsType(source, R.id.province_txt, "field 'mProvinceTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityAdapter.CityNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceTxt = null;
  }
}
