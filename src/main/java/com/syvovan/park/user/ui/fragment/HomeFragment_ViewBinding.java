/*
 * Butter Knife binding for the home fragment: it fills fourteen fields, namely weather and order
 * texts, call and message icons, the search box, the map view, the city name and a container
 * layout, from the given root view, and sets the same fourteen to null in unbind. Only the
 * view-taking constructor is offered, so the caller passes the fragment's inflated root.
 */
package com.syvovan.park.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.syvovan.park.user.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, naming the field,
    // and leaves the fields after it unset.
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_wind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tv_wind'", TextView.class);
    target.tv_humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tv_humidity'", TextView.class);
    target.tv_today_weather = Utils.findRequiredViewAsType(source, R.id.tv_today_weather, "field 'tv_today_weather'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_driverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'tv_driverName'", TextView.class);
    target.iv_callPhone = Utils.findRequiredViewAsType(source, R.id.iv_callPhone, "field 'iv_callPhone'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The map field is typed as TextureMapView, so the layout's map id must hold that class or the
    // type check fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.tv_cityName = Utils.findRequiredViewAsType(source, R.id.tv_cityName, "field 'tv_cityName'", TextView.class);
    target.ll_yjtc = Utils.findRequiredViewAsType(source, R.id.ll_yjtc, "field 'll_yjtc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_weather = null;
    target.tv_temperature = null;
    target.tv_wind = null;
    target.tv_humidity = null;
    target.tv_today_weather = null;
    target.tv_order = null;
    target.tv_driverName = null;
    target.iv_callPhone = null;
    target.iv_message = null;
    target.mEtSearch = null;
    // Clearing the map reference does not touch the map's own lifecycle methods, which this
    // binding does not call.
    target.mapView = null;
    target.iv_weather = null;
    target.tv_cityName = null;
    target.ll_yjtc = null;
  }
}
