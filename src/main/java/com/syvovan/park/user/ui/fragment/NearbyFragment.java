/*
 * Shows an AMap map that follows the device location. The TextureMapView needs the fragment
 * lifecycle passed on to it, so onCreate runs in initView, and save, resume, pause and destroy are
 * forwarded from the matching fragment callbacks.
 */
package com.syvovan.park.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseFragment;

public class NearbyFragment extends BaseFragment {
    @BindView(R.id.textureMapview)
    TextureMapView textureMapview;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.nearby_layout;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // onCreate must get the saved state before getMap is called.
        textureMapview.onCreate(savedInstanceState);
        // An existing map object is kept, and a new one is fetched only when none is held.
        if(aMap == null){
            aMap = textureMapview.getMap();
        }

        myLocationStyle = new MyLocationStyle();
        // Asks for a location update every 2000 ms.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        UiSettings uiSettings = aMap.getUiSettings();
        // Hides the built-in zoom buttons.
        uiSettings.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);

        // Follow mode keeps the camera on the user's position.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        myLocationStyle.showMyLocation(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        textureMapview.onSaveInstanceState(outState);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        textureMapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        textureMapview.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        textureMapview.onDestroy();
    }
}
