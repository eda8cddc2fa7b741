/*
 * Home screen fragment that shows a map that follows the user's position, weather for the located
 * city and the user's current order with driver contact buttons. initView sets up the map, and
 * enabling the location layer makes the map call activate(), which starts a location client
 * reporting every 5000 ms to onLocationChanged. Each successful fix stores the city and
 * coordinates and starts live and forecast weather searches, whose callbacks fill the weather
 * views. initOrder runs at init and on every resume; it fetches the latest order and sets status,
 * orderId and phoneNumber, which onClick reads to choose the next screen. The map view's lifecycle
 * calls are forwarded from the fragment's own lifecycle methods.
 */
package com.syvovan.park.user.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseFragment;
import com.syvovan.park.user.entity.response.OrderInfoResponse;
import com.syvovan.park.user.ui.activity.ParkingActivity;
import com.syvovan.park.user.ui.activity.ParkingDetailsActivity;
import com.syvovan.park.user.ui.activity.SearchActivity;
import com.syvovan.park.user.ui.component.dialog.DialDialog;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.utils.SchedulersCompat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves several roles: it is the map's location source, the location client's
 * listener, the weather search listener and the click handler for the bound views.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener, LocationSource, WeatherSearch.OnWeatherSearchListener {
    /**
     * Popup built by CallHint(); its own buttons dismiss it through this field.
     */
    private PopupWindow CallHint;
    /**
     * Id of the latest order from initOrder; it stays null until a response with an order body
     * arrives, and it is passed on to the parking screens.
     */
    private String orderId;
    /**
     * Shared by both weather searches, so these fields hold whichever search was started last.
     */
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;
    private LocalWeatherLive weatherlive;
    private LocalWeatherForecast weatherforecast;
    private List<LocalDayWeatherForecast> forecastlist = null;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_wind)
    TextView tv_wind;
    @BindView(R.id.tv_humidity)
    TextView tv_humidity;
    @BindView(R.id.tv_today_weather)
    TextView tv_today_weather;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_driverName)
    TextView tv_driverName;
    @BindView(R.id.iv_callPhone)
    ImageView iv_callPhone;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.map)
    TextureMapView mapView;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.tv_cityName)
    TextView tv_cityName;
    @BindView(R.id.ll_yjtc)
    LinearLayout ll_yjtc;

    /**
     * Obtained once in initView and cleared in onDestroy, so a later initView fetches and
     * configures the map again.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient mlocationClient;
    /**
     * Given by the map in activate() and cleared in deactivate(); while it is null,
     * onLocationChanged ignores every fix.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    private AMapLocation localLocation;
    private PreferenceUtils preferenceUtils;
    private String cityName;
    private String phoneNumber;
    /**
     * Both stay 0.0 until the first successful fix, and onClick sends whatever values are current
     * at that moment.
     */
    private double Latitude;
    private double Longitude;
    private Marker marker1;
    /**
     * Holds the order status code, 0 before any response, or 10000 when no order is shown; onClick
     * routes to the details screen only for 40.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_home;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        // The guard limits setUpMap to times when aMap is unset, which is at first init and after
        // onDestroy.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        mStatusBarView.setVisibility(View.GONE);
        // This must be assigned before initOrder, which reads the user id, and before any fix
        // reaches onLocationChanged, which stores the city name.
        preferenceUtils = PreferenceUtils.getInstance();
        initOrder();

        // The search field only acts as a button: with no focus and no cursor, a tap opens no
        // keyboard and is handled by onClick instead.
        mEtSearch.setCursorVisible(false);
        mEtSearch.setFocusable(false);
        mEtSearch.setFocusableInTouchMode(false);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        ll_yjtc.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        iv_callPhone.setOnClickListener(this);
        iv_message.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 请求订单数据
     */
    private void initOrder() {
        // Request parameters: descending order by ID plus the stored user id, so the response's
        // obj is the order shown here.
        Map<String, Object> map = new HashMap<>();
        map.put("orderMap[ID]", "desc");
        map.put("userId", preferenceUtils.getUserId());
        Log.d("map==", "" + map.toString());
        // The success lambda writes to views, so results must be delivered on the main thread by
        // the scheduler transformer.
        api.order(map).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(baseResponse -> {
                    // Only code 1200 is handled; a null response or any other code leaves the
                    // views, status and orderId as they were.
                    if (baseResponse != null && baseResponse.getCode() == 1200) {
                        OrderInfoResponse response = baseResponse.getT();
                        if (response != null) {
                            OrderInfoResponse.ObjBean objBean = response.getObj();
                            if (objBean != null) {
                                tv_driverName.setText("司机：" + objBean.getServiceName());
                                phoneNumber = objBean.getServicePhone();
                                tv_driverName.setVisibility(View.VISIBLE);
                                iv_callPhone.setVisibility(View.VISIBLE);
                                iv_message.setVisibility(View.VISIBLE);
                                status = objBean.getStatus();
                                orderId = objBean.getId();
                                Log.d("orderId==", orderId);
                                // Each known status code picks its own label, and the driver name
                                // and call and message buttons stay visible. For example, status
                                // 40 shows the parking-complete text, and a tap on ll_yjtc then
                                // opens ParkingDetailsActivity.
                                if (status == 0) {
                                    tv_order.setText("订单：等待订单");
                                } else if (5 == status) {
                                    tv_order.setText("订单：司机已接单");
                                } else if (10 == status) {
                                    tv_order.setText("订单：司机赶往汇合点");
                                } else if (20 == status) {
                                    tv_order.setText("订单：司机到达汇合点");
                                } else if (30 == status) {
                                    tv_order.setText("订单：司机正在停车");
                                } else if (35 == status) {
                                    tv_order.setText("订单：司机到达停车场");
                                } else if (40 == status) {
                                    tv_order.setText("订单：司机停车完成");
                                } else if (50 == status) {
                                    tv_order.setText("订单：发布取车订单");
                                } else if (60 == status) {
                                    tv_order.setText("订单：司机去取车");
                                } else if (70 == status) {
                                    tv_order.setText("订单：司机取车完成赶往汇合点");
                                } else if (80 == status) {
                                    tv_order.setText("订单：司机到达汇合点");
                                } else if (90 == status) {
                                    tv_order.setText("订单：交车结束但未付款");
                                } else {
                                    status = 10000;
                                    tv_order.setText("暂无订单");
                                    tv_driverName.setVisibility(View.GONE);
                                    iv_callPhone.setVisibility(View.GONE);
                                    iv_message.setVisibility(View.GONE);
                                }
                            } else {
                                // The same no-order state applies when the response carries no
                                // obj.
                                status = 10000;
                                tv_order.setText("暂无订单");
                                tv_driverName.setVisibility(View.GONE);
                                iv_callPhone.setVisibility(View.GONE);
                                iv_message.setVisibility(View.GONE);
                            }
                        }
                    }
                }, throwable -> {
                    // Failures only show a toast; the order state and views keep their previous
                    // values.
                    showToast("throwable=" + throwable.toString());
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search://搜索停车场
                // Coordinates go as strings here but as doubles in the ParkingActivity branch, so
                // each receiving screen must read them with the matching getter.
                Bundle bundle = new Bundle();
                bundle.putString("cityName", cityName);
                bundle.putString("Latitude", String.valueOf(Latitude));
                bundle.putString("Longitude", String.valueOf(Longitude));
                int[] location = new int[2];
                // The search field's on-screen y position goes in the bundle, and
                // overridePendingTransition(0, 0) switches off the transition animation.
                mEtSearch.getLocationOnScreen(location);
                bundle.putInt("y", location[1]);
                gotoActivity(SearchActivity.class, false, bundle);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.ll_yjtc://订单后续处理
                // Only status 40 opens the details screen. Every other value, including 0 before a
                // response and 10000 for no order, goes to ParkingActivity with the current
                // status.
                if (status == 40) {
                    Bundle b = new Bundle();
                    b.putString("orderId", orderId);
                    gotoActivity(ParkingDetailsActivity.class, false, b);
                } else {
                    Bundle b1 = new Bundle();
                    b1.putString("cityName", cityName);
                    b1.putDouble("Latitude", Latitude);
                    b1.putDouble("Longitude", Longitude);
                    b1.putInt("status", status);
                    b1.putString("orderId", orderId);
                    gotoActivity(ParkingActivity.class, false, b1);
                }
                break;
            case R.id.iv_callPhone://拨打电话
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself, so no call permission is needed on this path.
                DialDialog diallog = new DialDialog(mthis);
                diallog.setPositiveButton(view1 -> {
                    diallog.dismiss();
                    Intent dialIntent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phoneNumber));
                    startActivity(dialIntent);
                }).setNegativeButton(view1 -> {
                    diallog.dismiss();
                });
                diallog.show();
                diallog.mDialTxt.setText(phoneNumber);
                break;
        }
    }

    /**
     * Uses the cityName set by the latest fix; the result arrives asynchronously in
     * onWeatherLiveSearched.
     */
    private void searchliveweather() {
        mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        mweathersearch = new WeatherSearch(getActivity());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }


    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // Views change only when the code is success and a live result is present; otherwise the
        // previous weather stays on screen.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherlive = weatherLiveResult.getLiveResult();
                // The field must be set before showWeatherImg, which reads it.
                weather = weatherlive.getWeather();
                tv_weather.setText(weatherlive.getWeather());
                tv_temperature.setText(weatherlive.getTemperature() + "℃");
                // For example, direction 东 with power 3 gives "东风   3级".
                tv_wind.setText(weatherlive.getWindDirection() + "风" + "   " + weatherlive.getWindPower() + "级");
                tv_humidity.setText("湿度" + "   " + weatherlive.getHumidity() + "%");
                showWeatherImg();
            }
        }
    }

    private String weather;
    /**
     * Lookup tables for showWeatherImg: any of these weather texts maps to the single rain or snow
     * icon.
     */
    private String rain[] = {"小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "冻雨", "小雨-中雨", "中雨-大雨", "大雨-暴雨", "暴雨-大暴雨", "大暴雨-特大暴雨"};
    private String snow[] = {"阵雪", "小雪", "中雪", "大雪", "暴雪"};

    /**
     * 显示天气图片
     */
    private void showWeatherImg() {
        // The arrays are wrapped as lists so contains() can test membership.
        List<String> Rain = Arrays.asList(rain);
        List<String> Snow = Arrays.asList(snow);

        // Exact matches are checked before the list lookups, so 雷阵雨 and 阵雨 get their own icons. 小雨
        // falls through to the rain list and shows tq_yu. Text that matches nothing leaves the
        // previous image in place.
        if (weather.equals("晴")) {
            iv_weather.setImageResource(R.mipmap.tq_qt);
        } else if (weather.equals("多云")) {
            iv_weather.setImageResource(R.mipmap.tq_dy);
        } else if (weather.equals("阴")) {
            iv_weather.setImageResource(R.mipmap.tq_yt);
        } else if (weather.equals("雷阵雨")) {
            iv_weather.setImageResource(R.mipmap.tq_lzy);
        } else if (weather.equals("阵雨")) {
            iv_weather.setImageResource(R.mipmap.tq_zy);
        } else if (weather.equals("雨夹雪")) {
            iv_weather.setImageResource(R.mipmap.tq_yjx);
        } else if (Rain.contains(weather)) {
            iv_weather.setImageResource(R.mipmap.tq_yu);
        } else if (weather.equals("雾")) {
            iv_weather.setImageResource(R.mipmap.tq_wu);
        } else if (Snow.contains(weather)) {
            iv_weather.setImageResource(R.mipmap.tq_snow);
        }
    }

    /**
     * Same flow as searchliveweather, but with the forecast type, so the result arrives in
     * onWeatherForecastSearched.
     */
    private void searchforcastsweather() {


        mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_FORECAST);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        mweathersearch = new WeatherSearch(getActivity());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索

    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // The forecast list must be non-empty, because the loop below reads element 0.
            if (weatherForecastResult != null && weatherForecastResult.getForecastResult() != null
                    && weatherForecastResult.getForecastResult().getWeatherForecast() != null
                    && weatherForecastResult.getForecastResult().getWeatherForecast().size() > 0) {


                weatherforecast = weatherForecastResult.getForecastResult();


                forecastlist = weatherforecast.getWeatherForecast();
                for (int i = 0; i < forecastlist.size(); i++) {
                    LocalDayWeatherForecast localdayweatherforecast = forecastlist.get(0);
                    // Night temperature first, then day temperature; for example, night 12 and day
                    // 20 gives "12℃-20℃".
                    String temp = localdayweatherforecast.getNightTemp() + "℃" + "-" + localdayweatherforecast.getDayTemp() + "℃";
                    tv_today_weather.setText(temp);
                }
            }
        }
    }

    /**
     * Builds the popup without showing it. Confirm places the call directly with ACTION_CALL,
     * which on Android needs the CALL_PHONE permission. Cancel only dismisses the popup.
     */
    private void CallHint() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dailog_hint, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_title.setText("拨打电话");
        tv_hint.setText(phoneNumber);
        tv_look.setText("确定");
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                CallHint.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallHint.dismiss();
            }
        });

        // The popup is assigned after the button listeners are created; this works because those
        // listeners read the field only when clicked.
        CallHint = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CallHint.update();
        CallHint.setTouchable(true);
        CallHint.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means touches are not consumed here and still reach the popup's
                // own views.
                return false;
            }
        });
        CallHint.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x7dc0c0c0);
        CallHint.setBackgroundDrawable(dw);
        CallHint.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//输入法弹出时调整布局
    }

    private void setUpMap() {
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        // Turning on the location layer with a location source set is what makes the map call
        // activate() and start location updates.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(2);// 定位类型：跟随
        // Starts at zoom level 15; follow mode then keeps the camera on the user.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮是否显示
        // 自定义系统定位蓝点
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(
                MyLocationStyle.LOCATION_TYPE_FOLLOW));
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped after deactivate() or when null.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                localLocation = amapLocation;
                //自定义定位蓝点样式
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.user));
                // A transparent fill and zero stroke width hide the accuracy circle, leaving only
                // the custom user icon.
                myLocationStyle.radiusFillColor(
                        Color.argb(0, 0, 0, 0));
                myLocationStyle.strokeWidth(0);
                aMap.setMyLocationStyle(myLocationStyle);
                // Passing the fix to the map's listener draws the location marker and, in follow
                // mode, moves the camera.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();// 获取纬度
                amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();// 获取精度信息
                String address = amapLocation.getAddress();
                String Country = amapLocation.getCountry();
                String Province = amapLocation.getProvince();
                String City = amapLocation.getCity();
                String District = amapLocation.getDistrict();
                String Street = amapLocation.getStreet();
                String StreetNum = amapLocation.getStreetNum();
                String CityCode = amapLocation.getCityCode();
                String AdCode = amapLocation.getAdCode();
                String PoiName = amapLocation.getPoiName();
                String AoiName = amapLocation.getAoiName();
                String BuildingId = amapLocation.getBuildingId();


                String Floor = amapLocation.getFloor();
                // The city is refreshed on every successful fix and saved to preferences; each
                // fix, about every 5000 ms, also starts both weather searches again.
                cityName = amapLocation.getCity();
                tv_cityName.setText(cityName);
                preferenceUtils.setCityName(cityName);
                searchliveweather();
                searchforcastsweather();


                // These coordinates are what onClick puts into the search and parking bundles.
                Latitude = amapLocation.getLatitude();
                Longitude = amapLocation.getLongitude();

                Log.e("homeFragment", "纬度：" + Latitude + ";经度：" + Longitude);
            }
        }

    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is created and started only when
        // none exists.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            // Continuous mode, so fixes keep arriving at the interval below rather than stopping
            // after one.
            mLocationOption.setOnceLocation(false);//若设置true，只定位一次
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Interval in milliseconds between location requests.
            mLocationOption.setInterval(5000);//定位间隔
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔，并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            mlocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // The listener is cleared first so late fixes are ignored. The client is stopped, then
        // destroyed, then nulled, so the next activate() builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused along with the fragment.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        // The order is refetched on every resume, so status and orderId reflect changes made on
        // other screens before the next click.
        initOrder();
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle that initView later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed and aMap is cleared, so a later initView calls getMap and
        // setUpMap again.
        mapView.onDestroy();
        aMap = null;
    }
}
