/*
 * Butter Knife binding that fills the nearby fragment's TextureMapView from the passed root view
 * and sets it to null in unbind; there is no window-based constructor.
 */
package com.syvovan.park.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.syvovan.park.user.R;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  @UiThread
  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    // Throws if the layout has no textureMapview id or that view is not a TextureMapView.
    target.textureMapview = Utils.findRequiredViewAsType(source, R.id.textureMapview, "field 'textureMapview'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureMapview = null;
  }
}
