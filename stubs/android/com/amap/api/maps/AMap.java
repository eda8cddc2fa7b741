/* Stand-in for AMap's map controller (its native renderer is not available here): records markers,
   circles, camera, location style and UI flags, and runs the location layer through a LocationSource
   (the app's own, or one built on AMapLocationClient when none is set). */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    // the SDK's initial camera: Beijing at zoom 10
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle style = new MyLocationStyle();
    private int locationType = style.getMyLocationType();
    private LocationSource source;
    private LocationSource ownSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener onFix = this::showMyLocation;

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options);
        markers.add(m);
        return m;
    }

    /** Adds the markers; with moveToCenter the camera moves to the middle of their bounds. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double south = 90, north = -90, west = 180, east = -180;
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            LatLng p = o.getPosition();
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((south + north) / 2, (west + east) / 2)));
        }
        return added;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options);
        circles.add(c);
        return c;
    }

    /** Removes every marker and circle; the location layer stays. */
    public void clear() {
        markers.clear();
        circles.clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
        locationType = style.getMyLocationType();
    }

    public void setMyLocationType(int type) {
        locationType = type;
    }

    /** A new source replaces the active one while the location layer is on. */
    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && source != this.source) {
            current().deactivate();
            this.source = source;
            current().activate(onFix);
        } else {
            this.source = source;
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled != myLocationEnabled) {
            myLocationEnabled = enabled;
            if (enabled) {
                current().activate(onFix);
            } else {
                current().deactivate();
            }
        }
    }

    private LocationSource current() {
        return source != null ? source : ownSource();
    }

    /** Without an app source the map locates by itself at the style's interval. */
    private LocationSource ownSource() {
        if (ownSource == null) {
            ownSource = new LocationSource() {
                private AMapLocationClient client;

                @Override
                public void activate(OnLocationChangedListener listener) {
                    client = new AMapLocationClient(context);
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setInterval(style.getInterval());
                    client.setLocationOption(option);
                    client.setLocationListener(listener::onLocationChanged);
                    client.startLocation();
                }

                @Override
                public void deactivate() {
                    client.onDestroy();
                }
            };
        }
        return ownSource;
    }

    /** Locate type centres the camera on the first fix; follow types (2 to 4) on every fix. */
    private void showMyLocation(Location l) {
        boolean first = myLocation == null;
        myLocation = l;
        if (locationType == MyLocationStyle.LOCATION_TYPE_LOCATE ? first
                : locationType >= MyLocationStyle.LOCATION_TYPE_FOLLOW && locationType <= 4) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(l.getLatitude(), l.getLongitude())));
        }
    }
}
