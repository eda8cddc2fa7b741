/*
 * Reads start and end coordinates from the launching intent, sends one driving query to the AMap
 * route search, and shows the first path's length and duration in two text views. The answer
 * arrives asynchronously in onDriveRouteSearched, which writes to the fields that initView filled,
 * so those views must exist before the answer comes; only the drive callback does any work.
 */
package com.syvovan.park.user.navi;

import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.utils.AMapUtil;

/**
 * Drive route from the start to the end coordinates in the extras, shown as distance and time.
 */
public class GPSNaviActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    private TextView mDistanceTxt;
    private TextView mTimeTxt;

    @Override
    protected String setTitle() {
        return getString(R.string.route_navi);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_gps_navi;
    }

    @Override
    protected void initView() {
        super.initView();
        mDistanceTxt = (TextView) findViewById(R.id.navi_distance_txt);
        mTimeTxt = (TextView) findViewById(R.id.navi_time_txt);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra reads as 0, so an intent without coordinates still sends a query, from
        // latitude 0, longitude 0.
        LatLonPoint from = new LatLonPoint(getIntent().getDoubleExtra("startLatitude", 0),
                getIntent().getDoubleExtra("startLongitude", 0));
        LatLonPoint to = new LatLonPoint(getIntent().getDoubleExtra("endLatitude", 0),
                getIntent().getDoubleExtra("endLongitude", 0));
        RouteSearch routeSearch = new RouteSearch(this);
        // The listener is registered before the query starts so that the asynchronous answer
        // reaches onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this);
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(from, to),
                RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // 1000 is the route search success code; the first path is shown.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            // The int casts drop any fraction before formatting, so a distance of 1523.7 is
            // formatted as 1523.
            DrivePath path = result.getPaths().get(0);
            mDistanceTxt.setText("全程" + AMapUtil.getFriendlyLength((int) path.getDistance()));
            mTimeTxt.setText("预计时间" + AMapUtil.getFriendlyTime((int) path.getDuration()));
        } else {
            showToast("路线规划失败");
        }
    }

    /**
     * Left empty because this screen only ever starts a drive search.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }
}
