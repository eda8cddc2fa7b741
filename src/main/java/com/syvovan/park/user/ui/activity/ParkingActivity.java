/*
 * Runs a parking-service map screen. It shows the device position and nearby parks as circles with
 * geofences, lets the user pick a park, a meeting point and a time and send an order, and then
 * follows that order through its status codes. Parks loaded by initParkingRange fill the info
 * list, and each park's list index is also its fence id, so the geofence broadcast receiver can
 * mark parks "in" or "out"; that flag, Inside and status decide which bottom panel shows. Order
 * progress arrives as onEvent flags, which reload details through initOrderDetails, switch panels
 * and slide the driver icon along tracks parsed from driverLocation. A WaitTime thread posts to
 * handler once a second to run the waiting clock until mStopped is set, and the shared timer
 * delays the redraw of the driver marker.
 */
package com.syvovan.park.user.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.common.IEventBus;
import com.syvovan.park.user.entity.event.ParkingRangeEvent;
import com.syvovan.park.user.entity.response.LocationResponse;
import com.syvovan.park.user.entity.response.MeetingResponse;
import com.syvovan.park.user.entity.response.OrderDetailResponse;
import com.syvovan.park.user.entity.response.OrderInfoResponse;
import com.syvovan.park.user.entity.response.ParkingRangeInfoResponse;
import com.syvovan.park.user.entity.response.ParkingRangeResponse;
import com.syvovan.park.user.entity.response.SendOrderResponse;
import com.syvovan.park.user.entity.response.UserCarResponse;
import com.syvovan.park.user.navi.GPSNaviActivity;
import com.syvovan.park.user.ui.adapter.GaoDeAdapter;
import com.syvovan.park.user.ui.adapter.MeetingAdapter;
import com.syvovan.park.user.ui.component.dialog.DialDialog;
import com.syvovan.park.user.utils.AMapUtil;
import com.syvovan.park.user.utils.DataUtils;
import com.syvovan.park.user.utils.GsonUtils;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.utils.SchedulersCompat;

import de.greenrobot.event.Subscribe;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.feezu.liuli.timeselector.TimeSelector;

public class ParkingActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, LocationSource, GeoFenceListener,
        IEventBus, RouteSearch.OnRouteSearchListener {

    private MapView mapView;
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged does nothing while it is null,
     * so fixes only reach the map between those two calls.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created once in activate with continuous high-accuracy settings, then stopped, destroyed and
     * set to null in deactivate.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Created lazily on the first park load that has a list; later reloads reuse it after removing
     * the old fences.
     */
    private GeoFenceClient mGeoFenceClient;
    private TimeSelector timeSelector;
    /**
     * Formatted as yyyy-MM-dd HH:mm in onCreate and again in take_car. It is the earliest time
     * both time selectors allow and the default meetTime.
     */
    private String nowTime;
    /**
     * Shared by every startMove marker task. The back button, the back key and onDestroy cancel
     * it, and a cancelled java.util.Timer throws IllegalStateException if schedule is called on it
     * again.
     */
    private Timer timer;
    private static final int REQUEST_CHOOSE_ADDRESS = 101; //跳转选择地址页面的请求码
    /**
     * The result code onActivityResult expects from the address chooser before it reads the chosen
     * name and coordinates.
     */
    private static final int ResultCode = 102;
    /**
     * Id of the first car that initUserCar returns; initSendOrder sends it with the order.
     */
    private int carId;
    /**
     * Park id sent with the order and used as the parent id in initMeeting. The list click and
     * showMoney set it.
     */
    private int parkId;
    /**
     * Latitude of the last successful device fix, set in onLocationChanged. Together with
     * Longitude it is the route-search start, the default navigation start and the point
     * showOnResume recentres on.
     */
    private double Latitude;
    private double Longitude;
    /**
     * Taken from the intent extras in parseInt and sent by initParkingRange as the centre of the
     * park query. It is separate from the device fix held in Latitude.
     */
    private double latitude;
    private double longitude;
    private String cityName;
    /**
     * Name of the selected park, shown in the title and in tv_sq_address and sent with the order.
     */
    private String parkSpot;
    /**
     * Coordinates of the selected or ordered park. A latitude of 0 counts as no park chosen:
     * ll_navigate then shows a toast, and showMark skips the park.
     */
    private double tradingArea_lat;
    private double tradingArea_lon;
    /**
     * Null until the address chooser returns a result. After that, navigation starts from
     * choose_lat/choose_log instead of the device fix.
     */
    private String my_location;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    /**
     * The only route type searchRouteResult handles.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private AnimationDrawable animationDrawable;
    /**
     * Slide animations built in initAnimation: top moves a view up into place from two of its own
     * heights below, and bottom moves it down by the same amount.
     */
    private TranslateAnimation top;
    private TranslateAnimation bottom;
    private AlphaAnimation animation_in;
    private AlphaAnimation animation_out;
    private PopupWindow popupWindowHint;
    private PopupWindow popupTakeCar;
    private PopupWindow popupCancelTakeCar;
    private List<MeetingResponse.ListBean> meetingInfo;
    /**
     * Rebuilt on each showMoney call from the parks whose here flag is "in", kept in info order.
     */
    private ArrayList<ParkingRangeInfoResponse> inRangeInfo;
    /**
     * marker3 is the driver marker. showMark creates it from the order details, startMove removes
     * it, and the delayed task in startMove creates it again.
     */
    private Marker marker1, marker2, marker3;
    /**
     * Meeting point and driver position. A pair with either value at 0 is treated as unknown, and
     * showMark then draws no marker for it.
     */
    private double meeting_lat, meeting_lon, driver_lat, driver_lon;
    private String phoneNumber, meetSpot, meetTime;
    /**
     * Circle radius from the order details, used only by showMark for the park circle.
     */
    private double radius;
    /**
     * Order creation time from the server. It is subtracted from System.currentTimeMillis, so it
     * must be in milliseconds since the epoch.
     */
    private long createTime;
    /**
     * Comes from the intent, from initSendOrder's response or from initOrder. It is sent by
     * cancel, take-car and detail calls and passed to the cancel and detail screens.
     */
    private String orderId;
    private Circle circle;
    /**
     * 0 until a park is picked or chosen by showMoney. While it is 0, each fix writes the current
     * POI name into the title.
     */
    private int change = 0;
    private SmoothMoveMarker smoothMarker;
    /**
     * Flat driver track as longitude/latitude pairs: index 0 is a longitude, index 1 its latitude,
     * and so on. readLatLngs and the marker task in startMove read it in that order.
     */
    private double[] coords;
    private PreferenceUtils preferenceUtils;
    /**
     * Kept between calls: showStar only recomputes it when the score is not "0", so a zero score
     * reuses the last average, which starts at 0.0.
     */
    private double average;
    /**
     * Latest meeting-spot list from initMeeting. The adapter's click handler indexes it by
     * position, so it must be the same list the adapter was filled with.
     */
    private List<MeetingResponse.ListBean> list;

    /**
     * Parks of the last successful load, in list order. Index i here is fence custom id i, and
     * each entry's here flag holds the last "in" or "out" fence event.
     */
    private ArrayList<ParkingRangeInfoResponse> info;

    /**
     * Order status code from the intent or from initOrder. The value 10000 means no order is
     * running: onCreate then shows the park picker, and the fence receiver is then allowed to
     * switch the service panels.
     */
    private int status;
    /**
     * Static JSON text parsed into a LocationResponse when event "10003" arrives; its coordinates
     * become the next driver track.
     */
    static public String driverLocation = "";

    @BindView(R.id.tv_nowAddress)
    TextView tv_nowAddress;
    @BindView(R.id.tv_my_location)
    TextView tv_my_location;
    @BindView(R.id.tv_chooseTime)
    TextView tv_chooseTime;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.tv_meeting)
    TextView tv_meeting;

    @BindView(R.id.ll_navigate)
    LinearLayout ll_navigate;
    @BindView(R.id.ll_choose_tradingArea)
    LinearLayout ll_choose_tradingArea;
    @BindView(R.id.ll_title_go_back)
    LinearLayout ll_title_go_back;
    @BindView(R.id.btn_start_navigation)
    Button btn_start_navigation;
    @BindView(R.id.ll_bzffq)
    LinearLayout ll_bzffq;
    @BindView(R.id.ll_choice_address)
    LinearLayout ll_choice_address;
    @BindView(R.id.ll_start_navigation)
    LinearLayout ll_start_navigation;
    @BindView(R.id.rl_meeting)
    RelativeLayout rl_meeting;
    @BindView(R.id.ll_start_service)
    LinearLayout ll_start_service;
    @BindView(R.id.btn_sendOrder)
    Button btn_sendOrder;
    @BindView(R.id.rl_shadow)
    RelativeLayout rl_shadow;
    @BindView(R.id.tv_title_state)
    TextView tv_title_state;
    @BindView(R.id.iv_dsj)
    ImageView iv_dsj;

    @BindView(R.id.rl_waitOrder)
    RelativeLayout rl_waitOrder;
    @BindView(R.id.tv_driverName)
    TextView tv_driverName;
    @BindView(R.id.iv_driver_star4)
    ImageView iv_driver_star4;
    @BindView(R.id.iv_driver_star4_half)
    ImageView iv_driver_star4_half;
    @BindView(R.id.iv_driver_star5)
    ImageView iv_driver_star5;
    @BindView(R.id.iv_driver_star3_half)
    ImageView iv_driver_star3_half;
    @BindView(R.id.iv_wait)
    ImageView iv_wait;
    @BindView(R.id.tv_wait_second)
    TextView tv_wait_second;
    @BindView(R.id.tv_wait_minute)
    TextView tv_wait_minute;
    @BindView(R.id.tv_service_number)
    TextView tv_service_number;
    @BindView(R.id.btn_cancel_order)
    Button btn_cancel_order;
    @BindView(R.id.tv_take_car)
    TextView tv_take_car;
    @BindView(R.id.rl_goTo_meeting)
    RelativeLayout rl_goTo_meeting;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_driver_arrive)
    LinearLayout ll_driver_arrive;
    @BindView(R.id.tv_driver_arrive)
    TextView tv_driver_arrive;
    @BindView(R.id.tv_distance_time)
    TextView tv_distance_time;
    @BindView(R.id.tv_cancel_take)
    TextView tv_cancel_take;
    @BindView(R.id.rl_take_car)
    RelativeLayout rl_take_car;
    @BindView(R.id.tv_look_order)
    TextView tv_look_order;
    @BindView(R.id.ll_take_car)
    LinearLayout ll_take_car;
    @BindView(R.id.tv_take_time)
    TextView tv_take_time;
    @BindView(R.id.tv_confluence)
    TextView tv_confluence;
    @BindView(R.id.tv_serviceMoney)
    TextView tv_serviceMoney;
    @BindView(R.id.iv_call_phone)
    ImageView iv_call_phone;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.lv_chooseMeeting)
    RecyclerView lv_chooseMeeting;
    @BindView(R.id.lv_tradingArea)
    ListView lv_tradingArea;
    @BindView(R.id.tv_sq_address)
    TextView tv_sq_address;

    /**
     * One style object reused throughout: setUpMap sets its follow type, onLocationChanged sets
     * its icon and circle, and showMark re-applies it after aMap.clear.
     */
    private MyLocationStyle myLocationStyle;
    private AMapLocation localLocation;
    /**
     * Set true by fence events 1 and 3, false by event 2 once no park is "in". It decides whether
     * choosing a park opens the service panel.
     */
    private boolean Inside = false;
    /**
     * False for about three seconds after each startView call. While it is false, every fix
     * recentres the camera on the device.
     */
    private boolean isChange = false;
    private MarkerOptions markerOption;
    private MeetingAdapter meetingAdapter;
    private int second = 0;
    private int minute = 0;
    /**
     * Volatile because WaitTime reads it on its own thread. Once it is true, the wait clock stops
     * and later messages are ignored, until the hint of a newly sent order sets it back to false.
     */
    public volatile boolean mStopped = false;
    /**
     * Holds the coordinate list of the last "10003" event, which is cleared after it is copied
     * into coords.
     */
    private List<Double> location = new ArrayList<>();
    /**
     * 0 for the parking flow and 1 for the take-car flow. A meeting-point pick updates tv_meeting
     * and reopens the service panel when it is 0, and updates tv_confluence when it is 1.
     */
    private int park_take = 0;
    /**
     * Collects an options object for every park that addMarkersToMap sees; the whole list is
     * passed to aMap.addMarkers.
     */
    private ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    /**
     * The action added to the receiver filter in onCreate and passed to createPendingIntent.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must get onCreate with the saved state before getMap is used, which initMap
        // does next.
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);

        initMap();
        //注册监听函数
        IntentFilter fliter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        fliter.addAction(GEOFENCE_BROADCAST_ACTION);
        registerReceiver(mGeoFenceReceiver, fliter);

        initAnimation();
        startView();

        // Route results come back to onDriveRouteSearched on this class.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        nowTime = sdf.format(new Date());

        // The smooth-move overlay is created on this map now and stays hidden until startMove
        // makes it visible.
        smoothMarker = new SmoothMoveMarker(aMap);
        timer = new Timer();

        //判断订单状态,是否已经有订单在执行中
        if (status != 10000) {
            tv_title_state.setVisibility(View.VISIBLE);
            tv_title_name.setVisibility(View.GONE);
            iv_dsj.setVisibility(View.GONE);
            initOrderDetails();
            showOrderStatus();
        } else {
            tv_title_state.setVisibility(View.GONE);
            tv_title_name.setVisibility(View.VISIBLE);
            iv_dsj.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_parking;
    }

    @Override
    protected void initListener() {
        super.initListener();
        ll_navigate.setOnClickListener(this);
        ll_title_go_back.setOnClickListener(this);
        tv_title_name.setOnClickListener(this);
        tv_my_location.setOnClickListener(this);
        btn_start_navigation.setOnClickListener(this);
        tv_chooseTime.setOnClickListener(this);
        tv_meeting.setOnClickListener(this);
        rl_meeting.setOnClickListener(this);
        btn_sendOrder.setOnClickListener(this);
        btn_cancel_order.setOnClickListener(this);
        tv_take_car.setOnClickListener(this);
        tv_look_order.setOnClickListener(this);
        ll_take_car.setOnClickListener(this);
        tv_take_time.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        tv_confluence.setOnClickListener(this);
        tv_cancel_take.setOnClickListener(this);
        iv_call_phone.setOnClickListener(this);
        iv_chat.setOnClickListener(this);

    }

    @Override
    protected void parseInt() {
        super.parseInt();
        // Bundle.getInt returns 0 for a missing "status" extra, and showOrderStatus treats 0 as
        // waiting for a driver.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            cityName = extras.getString("cityName");
            latitude = extras.getDouble("Latitude");
            longitude = extras.getDouble("Longitude");
            status = extras.getInt("status");
            orderId = extras.getString("orderId");
        }

        Log.d("status==", status + "");

        preferenceUtils = PreferenceUtils.getInstance();
        // The park list and the car id are requested before any user action, so they are ready
        // before a park is picked or an order is sent.
        initParkingRange();
        initUserCar();

    }

    @Override
    protected void initView() {
        super.initView();
        iv_wait.setImageResource(R.drawable.waiting);
        // The waiting drawable is an AnimationDrawable. showWaitOrderView starts it and
        // stopWaitting stops it.
        animationDrawable = (AnimationDrawable) iv_wait.getDrawable();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_go_back:
                //退出停车页面
                smoothMarker.stopMove();
                timer.cancel();
                finish();
                break;
            case R.id.tv_title_name:
                //选择停车点
                ll_choose_tradingArea.setAnimation(animation_in);
                ll_choose_tradingArea.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_chooseTime:
                //弹出时间选择
                timeSelector = new
                        TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        meetTime = time;
                        tv_chooseTime.setText(time);
                    }
                }, nowTime, "2050-12-31 23:59:59");
                timeSelector.show();
                break;
            case R.id.tv_meeting:
                //弹出集合点选择布局
                ll_start_service.setVisibility(View.GONE);
                rl_shadow.setVisibility(View.GONE);
                ll_start_service.setAnimation(bottom);
                rl_shadow.setAnimation(bottom);

                rl_meeting.setVisibility(View.VISIBLE);
                rl_meeting.setAnimation(animation_in);
                break;
            case R.id.btn_sendOrder:
                //确认发送订单
                initSendOrder();
                break;
            case R.id.ll_navigate://开启导航
                // A latitude of 0 means neither a list click nor showMoney has chosen a park yet.
                if (tradingArea_lat == 0) {
                    showToast("请选择代泊点");
                } else {
                    tv_title_name.setVisibility(View.GONE);
                    iv_dsj.setVisibility(View.GONE);
                    tv_title_state.setVisibility(View.VISIBLE);
                    ll_bzffq.setAnimation(bottom);
                    ll_bzffq.setVisibility(View.GONE);
                    ll_start_navigation.setAnimation(top);
                    ll_start_navigation.setVisibility(View.VISIBLE);
                    ll_choice_address.setAnimation(animation_in);
                    ll_choice_address.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_my_location://选择我的位置
                Intent intent = new Intent(this, ChooseAddressActivity.class);
                intent.putExtra("cityName", cityName);
                startActivityForResult(intent, REQUEST_CHOOSE_ADDRESS);
                break;
            case R.id.btn_start_navigation://开始导航
                // Starts at the device fix unless an address was picked, in which case it starts
                // at the chosen coordinates; both routes end at the selected park.
                if (my_location == null) {
                    Intent intent4 = new Intent(this, GPSNaviActivity.class);
                    intent4.putExtra("startLatitude", Latitude);
                    intent4.putExtra("startLongitude", Longitude);
                    intent4.putExtra("endLatitude", tradingArea_lat);
                    intent4.putExtra("endLongitude", tradingArea_lon);
                    startActivity(intent4);
                } else {
                    Intent intent4 = new Intent(this, GPSNaviActivity.class);
                    intent4.putExtra("startLatitude", choose_lat);
                    intent4.putExtra("startLongitude", choose_log);
                    intent4.putExtra("endLatitude", tradingArea_lat);
                    intent4.putExtra("endLongitude", tradingArea_lon);
                    startActivity(intent4);
                }
                // Restores the title bar to the park picker after handing off to navigation.
                ll_start_navigation.setVisibility(View.GONE);
                ll_choice_address.setVisibility(View.GONE);
                tv_title_state.setVisibility(View.GONE);
                tv_title_name.setVisibility(View.VISIBLE);
                iv_dsj.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cancel_order:
                //取消订单
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                gotoActivity(CancelOrderActivity.class, false, bundle);
                break;
            case R.id.iv_call_phone:
                DialDialog diallog = new DialDialog(mthis);
                // ACTION_DIAL only opens the dialler with the driver's number filled in; the user
                // still places the call.
                diallog.setPositiveButton(v -> {
                    diallog.dismiss();
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL
                            , Uri.parse("tel:" + phoneNumber));
                    startActivity(dialIntent);
                }).setNegativeButton(v -> diallog.dismiss());
                diallog.show();
                diallog.mDialTxt.setText(phoneNumber);
                break;
            case R.id.tv_state:
                // Leaves take-car mode: later meeting-point picks go back to tv_meeting, and the
                // take-car panel slides away.
                park_take = 0; //已到达，停车逻辑
                tv_state.setText("已到达");
                tv_state.setEnabled(false);
                rl_take_car.setAnimation(bottom);
                rl_take_car.setVisibility(View.GONE);
                break;
            case R.id.tv_take_car:
                //预约取车
                take_car();
                break;
            case R.id.tv_cancel_take:
                //取消取车
                if (popupCancelTakeCar != null && popupCancelTakeCar.isShowing()) {
                    popupCancelTakeCar.dismiss();
                } else {
                    popupCancelTakeCar();
                    popupCancelTakeCar.showAtLocation(btn_sendOrder, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.tv_look_order:
                //查看订单详情
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderId", orderId);
                gotoActivity(ParkingDetailsActivity.class, false, bundle1);
                break;
            case R.id.tv_take_time:
                //弹出时间选择
                timeSelector = new
                        TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        meetTime = time;
                        tv_take_time.setText(time);
                    }
                }, nowTime, "2050-12-31 23:59:59");
                timeSelector.show();
                break;
            case R.id.tv_confluence:
                //弹出集合点选择布局
                rl_meeting.setVisibility(View.VISIBLE);
                rl_meeting.setAnimation(animation_in);
                rl_goTo_meeting.setAnimation(animation_out);
                rl_goTo_meeting.setVisibility(View.GONE);
                break;
            case R.id.ll_take_car:
                //预约取车
                initTakeCar();
                break;
            case R.id.rl_meeting:
                // A tap on the list's background closes it without changing the meeting point and
                // brings back the service panel.
                rl_meeting.setAnimation(animation_out);
                rl_meeting.setVisibility(View.GONE);
                ll_start_service.setVisibility(View.VISIBLE);
                ll_start_service.setAnimation(top);
                rl_shadow.setVisibility(View.VISIBLE);
                rl_shadow.setAnimation(top);
                break;
        }
    }

    /**
     * Maps a status code to the title text and panel. 0 and 5 show the waiting panel, 10 to 35
     * show the go-to-meeting panel, and 40 to 90 only change the title; any other value, such as
     * 10000, changes nothing.
     */
    private void showOrderStatus() {
        if (status == 0) {//等待接单
            rl_waitOrder.setVisibility(View.VISIBLE);
            tv_title_state.setText("等待接单");
        } else if (5 == status) {//司机已接单
            rl_waitOrder.setVisibility(View.VISIBLE);
            tv_title_state.setText("司机已接单");
        } else if (10 == status) {//司机赶往汇合点
            rl_goTo_meeting.setVisibility(View.VISIBLE);
            tv_title_state.setText("司机赶往汇合点");
        } else if (20 == status) {//司机已到达汇合点
            rl_goTo_meeting.setVisibility(View.VISIBLE);
            driver_arrive();
        } else if (30 == status) {//正在停车
            rl_goTo_meeting.setVisibility(View.VISIBLE);
            tv_state.setText("正在停车");
            tv_title_state.setText("正在停车");
            tv_hint.setVisibility(View.GONE);
            tv_distance_time.setVisibility(View.GONE);
            tv_distance.setVisibility(View.VISIBLE);
        } else if (35 == status) {//到达停车场
            rl_goTo_meeting.setVisibility(View.VISIBLE);
            tv_state.setText("到达停车场");
            tv_title_state.setText("到达停车场");
        } else if (40 == status) {//订单：司机停车完成
            tv_title_state.setText("订单：司机停车完成");
        } else if (50 == status) {//订单：发布取车订单
            tv_title_state.setText("订单：发布取车订单");
        } else if (50 == status) {//订单：发布取车订单
            tv_title_state.setText("订单：发布取车订单");
        } else if (60 == status) {//订单：司机去取车
            tv_title_state.setText("订单：司机去取车");
        } else if (70 == status) {//订单：司机取车完成赶往汇合点
            tv_title_state.setText("订单：司机取车完成赶往汇合点");
        } else if (80 == status) {//订单：司机到达汇合点
            tv_title_state.setText("订单：司机到达汇合点");
        } else if (90 == status) {//订单：交车结束但未付款
            tv_title_state.setText("订单：交车结束但未付款");
        }
    }

    @Subscribe
    public void onEvent(ParkingRangeEvent event) {
        String flag = event.getFlag();
        switch (flag) {
            case "parkingRange":
                showOnResume();
                break;
            case "cancelOrder":  //取消订单
                showOnResume();
                stopWaitting();
                break;
            case "5": //司机已接单
                tv_title_state.setText("司机已接单");
                break;
            case "10"://司机赶往汇合点
                tv_title_state.setText("司机赶往汇合点");
                stopWaitting();
                rl_goTo_meeting.setVisibility(View.VISIBLE);
                // Reloads the details so the driver's name, position and route distance are filled
                // in for the go-to-meeting panel.
                initOrderDetails();
                break;
            case "20": //司机到达汇合点
                driver_arrive();
                // Shows the take-car question when the driver arrives, or closes it if it is
                // already up.
                if (popupTakeCar != null && popupTakeCar.isShowing()) {
                    popupTakeCar.dismiss();
                } else {
                    popupTakeCar();
                    popupTakeCar.showAtLocation(btn_sendOrder, Gravity.CENTER, 0, 0);
                }
                break;
            case "30": //正在停车
                initOrderDetails();
                tv_title_state.setText("正在停车");
                tv_state.setText("正在停车");
                tv_distance.setVisibility(View.VISIBLE);
                tv_driver_arrive.setVisibility(View.GONE);
                rl_take_car.setVisibility(View.GONE);
                tv_hint.setVisibility(View.GONE);
                break;
            case "35": //到达停车场
                initOrderDetails();
                tv_title_state.setText("到达停车场");
                tv_state.setText("到达停车场");
                break;
            case "40"://司机停车完成
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // Status 40 ends this screen's part of the order: it opens the order details and
                // finishes.
                gotoActivity(ParkingDetailsActivity.class, false, bundle);
                finish();
                break;
            case "10003":
                LocationResponse response = GsonUtils.jsonTobean(driverLocation, LocationResponse.class);
                String driver_id = response.getServiceId();
                location = response.getCoordinates();

                // The driver id was stored by initOrderDetails, so tracks are only used once the
                // order's details have loaded and only for that order's driver.
                if (preferenceUtils.getDriverId().equals(driver_id)) {
                    // Copies the boxed list into the primitive array startMove and readLatLngs
                    // read, for example [lon0, lat0, lon1, lat1] gives four entries.
                    coords = new double[location.size()];
                    for (int i = 0; i < location.size(); i++) {
                        coords[i] = location.get(i);
                    }

                    Log.e("coord==", coords + "");
                    Log.e("location==", location + "");
                    startMove();
                    // This empties the list taken from the response; coords already holds its own
                    // copy.
                    location.clear();
                }
                break;
        }
    }

    private void take_car() {
        // Switches to take-car mode and opens its panel, with the meet time defaulting to the
        // current minute and the last meeting spot shown.
        park_take = 1;
        tv_state.setText("取消取车");
        tv_state.setEnabled(true);
        rl_take_car.setVisibility(View.VISIBLE);
        rl_take_car.setAnimation(top);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        nowTime = sdf.format(new Date());
        tv_take_time.setText(nowTime);
        meetTime = nowTime;
        tv_confluence.setText("汇合点：" + meetSpot);
    }

    /**
     * Uses its own local Timer, so timer.cancel() on exit does not stop it. showOnResume calls
     * this again, and each call schedules another 3 second task, which then ends its Timer.
     */
    private void startView() {

        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // After this runs, onLocationChanged no longer recentres the camera, so the user
                // can pan freely.
                isChange = true;
                timer.cancel();
            }
        };
        timer.schedule(task, 3000);

    }

    /**
     * Shows the driver-arrived panel and hides the distance line that onDriveRouteSearched fills.
     */
    private void driver_arrive() {
        ll_driver_arrive.setVisibility(View.VISIBLE);
        ll_driver_arrive.setAnimation(top);
        tv_driver_arrive.setVisibility(View.VISIBLE);
        tv_distance_time.setVisibility(View.GONE);
        tv_title_state.setText("司机已到达");
        tv_state.setText("已到达");
    }

    /**
     * Animates the driver icon along the latest track in coords. marker3, when it exists, is
     * removed here before the slide; the delayed task re-creates it.
     */
    private void startMove() {
        // No marker3 yet while the order's details are not in, or the driver had no position
        if (marker3 != null) {
            marker3.remove();
        }
        smoothMarker.setVisible(true);

        //定义移动动画
        List<LatLng> points = readLatLngs();
        //获取到轨迹的Bitmap Descriptor
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.driver_tx));
        //先去设置轨迹点
        LatLng drivePoint = points.get(0);
        // Finds the track point nearest to the first point, puts that first point at the found
        // index and slides from there to the end of the track.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());

        //设置轨迹点
        smoothMarker.setPoints(subList);
        //设置滑动的总时间
        smoothMarker.setTotalDuration(10);
        //开始滑动
        smoothMarker.startSmoothMove();

        Log.e("coords==", coords[coords.length - 2] + "===" + coords[coords.length - 1]);

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                smoothMarker.setVisible(false);
                // The final pair gives the resting place: coords[length-1] is the latitude and
                // coords[length-2] the longitude, the same order readLatLngs uses.
                LatLng latLng = new LatLng(coords[coords.length - 1], coords[coords.length - 2]);
                marker3 = aMap.addMarker(new MarkerOptions().position(smoothMarker.getPosition())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_tx)));
                marker3.setPosition(latLng);
            }
        };
        // Runs on the shared timer, so cancelling that timer also drops a pending redraw.
        timer.schedule(task, 10000);

    }

    /**
     * Converts the flat longitude/latitude array into points. For example, coords {120.1, 30.2,
     * 120.3, 30.4} gives LatLng(30.2, 120.1) and LatLng(30.4, 120.3).
     */
    private List<LatLng> readLatLngs() {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < coords.length; i += 2) {
            points.add(new LatLng(coords[i + 1], coords[i]));
        }
        return points;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    /**
     * Stops the wait clock and hides its panel. Since mStopped stays true until a new order is
     * sent, a later showWaitOrderView thread exits at once.
     */
    private void stopWaitting() {
        mStopped = true;
        animationDrawable.stop();
        tv_wait_minute.setText("");
        tv_wait_second.setText("");
        rl_waitOrder.setVisibility(View.GONE);
    }

    /**
     * Reloads parks and meeting points and recenters on the last device fix.
     */
    private void showOnResume() {
        initParkingRange();
        initMeeting();
        // Gives the camera another three seconds of following the device before isChange stops it.
        startView();
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Latitude, Longitude), 15, 0, 0)));

    }

    private void popupWindowHint() {
        // Builds the order-accepted popup from the shared dailog_hint layout, with its own message
        // text.
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_hint, null);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_hint.setText("您发送的订单已被保险公司接纳");
        // Hiding the cancel button leaves tv_look as the only way out of this popup, and that
        // button starts the waiting state.
        tv_cancel.setVisibility(View.GONE);
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHint.dismiss();
                // A new order's clock runs even after a cancelled order stopped the last one
                mStopped = false;
                showWaitOrderView();
                tv_title_state.setText("等待接单");
                tv_title_state.setVisibility(View.VISIBLE);
                rl_shadow.setAnimation(bottom);
                ll_start_service.setAnimation(bottom);
                rl_shadow.setVisibility(View.GONE);
                ll_start_service.setVisibility(View.GONE);
                rl_waitOrder.setVisibility(View.VISIBLE);
                rl_waitOrder.setAnimation(animation_in);
            }
        });
        // The popup fills the screen. Its look-through touch interceptor returns false so the
        // popup handles touches normally, and setFocusable(false) leaves the keyboard focus with
        // the activity.
        popupWindowHint = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowHint.update();
        popupWindowHint.setTouchable(true);
        popupWindowHint.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindowHint.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x7DC0C0C0);
        popupWindowHint.setBackgroundDrawable(dw);
        popupWindowHint.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void popupTakeCar() {
        // Same dialog layout with the layout's own text. Confirming calls take_car and cancelling
        // only closes it; a new PopupWindow is built on each call.
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_hint, null);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                take_car();
                popupTakeCar.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupTakeCar.dismiss();
            }
        });
        popupTakeCar = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupTakeCar.update();
        popupTakeCar.setTouchable(true);
        popupTakeCar.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupTakeCar.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x7DC0C0C0);
        popupTakeCar.setBackgroundDrawable(dw);
        popupTakeCar.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    private void popupCancelTakeCar() {
        // Confirming sends cancelTakeCar before closing; the cancel button just closes the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_hint, null);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_hint.setText("取消预约取车服务");
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelTakeCar();
                popupCancelTakeCar.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupCancelTakeCar.dismiss();
            }
        });
        popupCancelTakeCar = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupCancelTakeCar.update();
        popupCancelTakeCar.setTouchable(true);
        popupCancelTakeCar.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupCancelTakeCar.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x7DC0C0C0);
        popupCancelTakeCar.setBackgroundDrawable(dw);
        popupCancelTakeCar.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Starts the waiting clock at the minutes already passed since createTime. For example, 125000
     * ms since creation gives 125 s and then 2 minutes; status 10000 always starts at 0. Each call
     * starts one more WaitTime thread and restarts the animation.
     */
    private void showWaitOrderView() {

        long time1 = System.currentTimeMillis();
        // Integer division drops the seconds part, and the handler's second counter keeps its old
        // value.
        long time2 = (time1 - createTime) / 1000 / 60;
        Log.d("time==", time2 + "");
        if (status == 10000) {
            minute = 0;
        } else minute = (int) time2;
        new Thread(new WaitTime()).start();
        animationDrawable.start();
    }

    private void searchRouteResult(int routeType, int mode) {

        // The route runs from the device fix to the driver position loaded by initOrderDetails;
        // zero values there mean the details have not arrived yet.
        LatLonPoint mStartPoint = new LatLonPoint(Latitude, Longitude);
        LatLonPoint mEndPoint = new LatLonPoint(driver_lat, driver_lon);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");
            // Asynchronous. The result comes back to onDriveRouteSearched, which fills the
            // distance lines.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only a success code with at least one path updates the text; failures leave the old
        // distance showing.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                mDriveRouteResult = result;
                // Uses only the first path. Its distance and duration are cast to int and
                // formatted by AMapUtil into the two distance labels.
                DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                int dis = (int) drivePath.getDistance();
                int dur = (int) drivePath.getDuration();
                String des = "当前距您" + AMapUtil.getFriendlyLength(dis) + "  预计时间" + AMapUtil.getFriendlyTime(dur);
                tv_distance_time.setText(des);
                tv_distance.setText("当前距您" + AMapUtil.getFriendlyLength(dis));
            }
        }
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    private double choose_lat;
    private double choose_log;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only results from the address chooser that carry ResultCode. The coordinates
        // arrive as strings and are parsed to doubles; a non-number would make parseDouble throw.
        if (requestCode == REQUEST_CHOOSE_ADDRESS) {
            if (resultCode == ResultCode) {
                my_location = data.getStringExtra("name");
                tv_my_location.setText(my_location);
                choose_lat = Double.parseDouble(data.getStringExtra("latitude"));
                choose_log = Double.parseDouble(data.getStringExtra("longitude"));
                Log.d("lon+lat==", (choose_lat + "===" + choose_log));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    //定义进出动画
    private void initAnimation() {
        // The Y values are relative to the view's own height: top runs from 2.0 down to 0 so the
        // view slides up into place, bottom runs from 0 to 2.0 so it slides down out of view. All
        // four animations last 500 ms.
        top = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        top.setDuration(500);

        bottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f);
        bottom.setDuration(500);

        // Fades used for lists and panels that appear or disappear in place.
        animation_in = new AlphaAnimation(0.0f, 1.0f);
        animation_in.setDuration(500);
        animation_out = new AlphaAnimation(1.0f, 0.0f);
        animation_out.setDuration(500);


    }

    /**
     * Redraws the map from the order details. aMap.clear removes every overlay, including the park
     * circles and markers from addMarkersToMap, so the location style is set again, then the
     * meeting marker, the park circle and marker, and the driver marker are added for each pair
     * that is non-zero.
     */
    public void showMark() {

        aMap.clear();


        aMap.setMyLocationStyle(myLocationStyle);
        if (meeting_lat != 0 && meeting_lon != 0) {
            LatLng latLng = new LatLng(meeting_lat, meeting_lon);
            marker1 = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.hhd_location)));
            marker1.setPosition(latLng);
        }

        if (tradingArea_lat != 0 && tradingArea_lon != 0) {
            LatLng latLng = new LatLng(tradingArea_lat, tradingArea_lon);
            circle = aMap.addCircle(new CircleOptions().center(latLng).radius(radius)
                    .strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(20, 1, 1, 150))
                    .strokeWidth(0f));
            marker2 = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.dbd_location)));
            marker2.setPosition(latLng);
        }

        if (driver_lat != 0 && driver_lon != 0) {
            LatLng latLng = new LatLng(driver_lat, driver_lon);
            marker3 = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.driver_tx)));
            // When the driver position is known, the camera centres on the driver rather than on
            // the device.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            marker3.setPosition(latLng);
        }

    }

    /**
     * Average rating is score divided by service count. For example, score "46" over "10" gives
     * 4.6, which shows star 4 and the half star; an average below 3.5 turns no extra stars on.
     */
    private void showStar(String serviceNum, String score) {

        if (!"0".equals(score)) {
            // Double.valueOf parses both strings, so a service count of "0" with a non-zero score
            // gives Infinity, which falls into the five-star branch.
            average = (Double.valueOf(score) / Double.valueOf(serviceNum));
            Log.e("average==", average + "");
        }

//        （≥5）   5颗星
        if (5 <= average) {
            iv_driver_star4.setVisibility(View.VISIBLE);
            iv_driver_star5.setVisibility(View.VISIBLE);
        }
//        （4.5-5）  4颗半星
        else if (4.5 <= average && 5 > average) {
            iv_driver_star4.setVisibility(View.VISIBLE);
            iv_driver_star4_half.setVisibility(View.VISIBLE);
        }
//        （4-4.5）  4颗星
        else if (4 <= average && 4.5 > average) {
            iv_driver_star4.setVisibility(View.VISIBLE);
        }
//        （3.5-4）  3颗半星
        else if (3.5 <= average && 4 > average) {
            iv_driver_star3_half.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads one order and spreads it over the screen. It sets the driver position, circle radius,
     * park coordinates and optional meeting point, redraws the map, starts the clock and the route
     * search, shows the driver and rating, and stores the driver id that filters "10003" tracks.
     */
    private void initOrderDetails() {
        api.orderDetails(orderId).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null) {
                                if (v.getCode() == 1200) {
                                    OrderDetailResponse tBean = v.getT();
                                    OrderDetailResponse.ServiceFormBean service = tBean.getServiceForm();
                                    OrderDetailResponse.ParkServiceBean park = tBean.getParkService();
                                    driver_lat = service.getLatitude();
                                    driver_lon = service.getLongitude();
                                    radius = tBean.getRadius();
                                    String parkCoordinates = tBean.getParkCoordinates();
                                    // The server sends coordinates as "longitude,latitude", so
                                    // index 0 is the longitude; initSendOrder builds strings in
                                    // the same order.
                                    String[] sq_jwd = parkCoordinates.split(",");
                                    tradingArea_lon = Double.valueOf(sq_jwd[0]);
                                    tradingArea_lat = Double.valueOf(sq_jwd[1]);
                                    String meeting = park.getMeetCoordinates();
                                    if (meeting != null) {
                                        String[] meeting_jwd = meeting.split(",");
                                        meeting_lon = Double.valueOf(meeting_jwd[0]);
                                        meeting_lat = Double.valueOf(meeting_jwd[1]);
                                    }
                                    showMark();
                                    createTime = tBean.getCreateTime();
                                    // Collect type 2 marks a take-car request as already made, so
                                    // only the cancel-take button is offered.
                                    if (2 == tBean.getCollectType()) {
                                        tv_take_car.setVisibility(View.GONE);
                                        tv_cancel_take.setVisibility(View.VISIBLE);
                                    }
                                    showWaitOrderView();
                                    searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                                    phoneNumber = service.getPhone();
                                    tv_driverName.setText(service.getName());
                                    String score = service.getScore() + "";
                                    String serviceNum = service.getServiceNum() + "";
                                    tv_service_number.setText("服务次数：" + serviceNum);
                                    preferenceUtils.setDriverId(service.getId() + "");
                                    showStar(serviceNum, score);

                                }
                            }

                        }
                        , throwable -> {
                            // A failed request falls back to the park-picker title and hides the
                            // waiting panel.
                            rl_waitOrder.setVisibility(View.GONE);
                            tv_title_state.setVisibility(View.GONE);
                            tv_title_name.setVisibility(View.VISIBLE);
                            iv_dsj.setVisibility(View.VISIBLE);
                            Log.d("throwable=", ("throwable=" + throwable.toString()));
                        }
                );
    }

    /**
     * Cancels through the order-cancel call with a "null" description string and zero money. Only
     * code 1200 swaps the buttons back so another take-car request can be made.
     */
    private void cancelTakeCar() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("des", "null");
        map.put("money", "0");
        Log.d("map==", "" + map.toString());
        api.cancelOrder(map).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                    if (v != null) {
                        int code = v.getCode();
                        if (code == 1200) {
                            showToast("订单已经取消");
                            tv_cancel_take.setVisibility(View.GONE);
                            tv_take_car.setVisibility(View.VISIBLE);
                        } else if (code == 1500) {
                            showToast("订单取消失败");
                        }
                    }
                }
                        , throwable -> Log.d("throwable=", ("throwable=" + throwable.toString())));
    }

    /**
     * Sends the take-car request with the current meeting point, spot name and meetTime. Codes
     * 1200 and 1500 both leave take-car mode and close the panel, but only 1200 swaps in the
     * cancel-take button.
     */
    private void initTakeCar() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // Same "longitude,latitude" order that initOrderDetails parses.
        map.put("meetCoordinates", meeting_lon + "," + meeting_lat);
        map.put("meetSpot", meetSpot);
        map.put("meetTime", meetTime);
        Log.d("map==", "" + map.toString());
        api.createCollect(map).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null) {
                                int code = v.getCode();
                                if (code == 1200) {
                                    park_take = 0;
                                    tv_state.setText("已到达");
                                    tv_state.setEnabled(false);
                                    tv_cancel_take.setVisibility(View.VISIBLE);
                                    tv_take_car.setVisibility(View.GONE);
                                    rl_take_car.setVisibility(View.GONE);
                                    showToast("预约成功");
                                } else if (code == 1500) {
                                    park_take = 0;
                                    tv_state.setText("已到达");
                                    tv_state.setEnabled(false);
                                    rl_take_car.setVisibility(View.GONE);
                                    showToast("预约失败");
                                }
                            }

                        }
                        , throwable -> Log.d("throwable=", ("throwable=" + throwable.toString()))
                );
    }


    /**
     * Fetches the user's cars and keeps the first car's id for the order; a failed or empty
     * response leaves carId at its current value.
     */
    private void initUserCar() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", preferenceUtils.getUserId());
        Log.d("map==", map.toString());
        api.usercar(map).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null) {
                                if (v.getCode() == 1200) {
                                    List<UserCarResponse.TBean> response = v.getT();
                                    if (response != null) {
                                        carId = response.get(0).getId();
                                        Log.d("carId==", "" + carId);
                                    }
                                }
                            }

                        }
                        , throwable -> Log.d("throwable=", ("throwable=" + throwable.toString())));
    }

    /**
     * Reads the user's newest order (descending by ID) and applies its status. A missing order or
     * status -100 resets the title and sets status to 10000, the no-order value.
     */
    private void initOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderMap[ID]", "desc");
        map.put("userId", preferenceUtils.getUserId());
        Log.d("map==", "" + map.toString());
        api.order(map).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null) {
                                if (v.getCode() == 1200) {
                                    OrderInfoResponse response = v.getT();
                                    if (response != null) {
                                        OrderInfoResponse.ObjBean objBean = response.getObj();
                                        if (objBean != null) {
                                            phoneNumber = objBean.getServicePhone();
                                            status = objBean.getStatus();
                                            orderId = objBean.getId();
                                            createTime = objBean.getCreateTime();
                                            showOrderStatus();
                                            tv_title_state.setVisibility(View.VISIBLE);
                                            tv_title_name.setVisibility(View.GONE);
                                            iv_dsj.setVisibility(View.GONE);
                                            if (status == -100) {
                                                tv_title_state.setVisibility(View.GONE);
                                                tv_title_name.setVisibility(View.VISIBLE);
                                                iv_dsj.setVisibility(View.VISIBLE);
                                                status = 10000;
                                            }
                                        } else {
                                            tv_title_state.setVisibility(View.GONE);
                                            tv_title_name.setVisibility(View.VISIBLE);
                                            iv_dsj.setVisibility(View.VISIBLE);
                                            status = 10000;
                                        }
                                    }
                                }
                            }
                        }, throwable -> {
                            showToast("throwable=" + throwable.toString());
                        }
                );
    }

    /**
     * Sends the order from fields filled earlier: carId from initUserCar, the park fields from a
     * list click or showMoney, the meeting point from initMeeting or a list pick, and meetTime
     * from a selector or showMoney. Code 1200 stores the new order id and shows the accepted
     * popup; codes 1500, 1603, 1606 and 1608 each get their own toast.
     */
    private void initSendOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", preferenceUtils.getUserId());
        map.put("carId", carId);
        map.put("parkId", parkId);
        map.put("parkSpot", parkSpot);
        // Coordinates are sent as "longitude,latitude", matching how initOrderDetails splits them.
        map.put("parkCoordinates", tradingArea_lon + "," + tradingArea_lat);
        map.put("meetCoordinates", meeting_lon + "," + meeting_lat);
        map.put("meetSpot", meetSpot);
        map.put("meetTime", meetTime);
        Log.d("map==", "" + map.toString());
        api.createOrder(map).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null) {
                                int code = v.getCode();
                                if (code == 1200) {
                                    SendOrderResponse response = v.getT();
                                    if (response != null) {
                                        orderId = response.getId();
                                        Log.d("orderId==", orderId);
                                    }
                                    tv_title_name.setVisibility(View.GONE);
                                    iv_dsj.setVisibility(View.GONE);
                                    tv_title_state.setText("等待接单");
                                    if (popupWindowHint != null && popupWindowHint.isShowing()) {
                                        popupWindowHint.dismiss();
                                    } else {
                                        popupWindowHint();
                                        popupWindowHint.showAtLocation(btn_sendOrder, Gravity.CENTER, 0, 0);
                                    }
                                } else if (code == 1500) {
                                    showToast("订单失败");
                                } else if (code == 1603) {
                                    showToast("用户状态异常");
                                } else if (code == 1606) {
                                    showToast("用户未认证信息或认证失败");
                                } else if (code == 1608) {
                                    showToast("用户信息未补全");
                                }
                            }
                        }
                        , throwable -> Log.d("throwable=", ("throwable=" + throwable.toString())));
    }

    /**
     * Loads the meeting spots of parkId. The first spot becomes the default meeting point and the
     * full list fills a freshly built adapter; an empty list leaves the previous meeting point as
     * it was.
     */
    private void initMeeting() {
        meetingInfo = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", parkId);
        map.put("queryAll", true);
        Log.d("map==", "" + map.toString());
        api.meetspot(map).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null) {
                                if (v.getCode() == 1200) {
                                    MeetingResponse t = v.getT();
                                    if (t != null) {
                                        list = t.getList();
                                        if (DataUtils.notEmpty(list)) {
                                            initAdapter(); //适配器设置
                                            meetingAdapter.addData(list); //适配器放入数据
                                            meetSpot = list.get(0).getName();
                                            tv_meeting.setText("汇合点：" + meetSpot);
                                            meeting_lat = list.get(0).getLatitude();
                                            meeting_lon = list.get(0).getLongitude();
                                        }
                                    }
                                }
                            }
                        }
                        , throwable -> Log.d("throwable=", ("throwable=" + throwable.toString())));

    }

    private void initAdapter() {

        // Builds a new adapter each time, so addData in initMeeting fills an empty list instead of
        // adding to the last one.
        lv_chooseMeeting.setLayoutManager(new LinearLayoutManager(mthis));
        meetingAdapter = new MeetingAdapter(new ArrayList<MeetingResponse.ListBean>());
        lv_chooseMeeting.setAdapter(meetingAdapter);
        meetingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click reads from the list field, which initMeeting set just before filling
                // this adapter, so positions match.
                meetSpot = list.get(position).getName();
                meeting_lat = list.get(position).getLatitude();
                meeting_lon = list.get(position).getLongitude();

                if (park_take == 0) {
                    tv_meeting.setText("汇合点：" + meetSpot);
                    ll_start_service.setVisibility(View.VISIBLE);
                    ll_start_service.setAnimation(top);
                    rl_shadow.setVisibility(View.VISIBLE);
                    rl_shadow.setAnimation(top);
                } else {
                    tv_confluence.setText("汇合点：" + meetSpot);
                    rl_goTo_meeting.setAnimation(animation_in);
                    rl_goTo_meeting.setVisibility(View.VISIBLE);
                }

                rl_meeting.setAnimation(animation_out);
                rl_meeting.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Requests parks around the intent coordinates. For each park it adds an entry to info,
     * refreshes the list adapter and click handler, and adds a circular fence whose custom id is
     * the park's index. After the loop it draws every park with addMarkersToMap.
     */
    private void initParkingRange() {
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("status", "0");
        Log.d("map==", "" + map.toString());
        api.park(map).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null) {
                                int code = v.getCode();
                                if (code == 1200) {
                                    tBean = v.getT();
                                    if (tBean != null) {
                                        info = new ArrayList<>();
                                        if (tBean.getList() != null) {
                                            // One fence client for the screen; a reload replaces the
                                            // fences of the last load.
                                            if (mGeoFenceClient != null) {
                                                mGeoFenceClient.removeGeoFence();
                                            }
                                            for (int i = 0; i < tBean.getList().size(); i++) {
                                                String name = tBean.getList().get(i).getName();
                                                String address = tBean.getList().get(i).getAddress();
                                                int radius = tBean.getList().get(i).getRadius();
                                                int id = tBean.getList().get(i).getId();
                                                double freeDuration = tBean.getList().get(i).getFreeDuration();
                                                double latitude = tBean.getList().get(i).getLatitude();
                                                double longitude = tBean.getList().get(i).getLongitude();
                                                float fee = tBean.getList().get(i).getFee();
                                                float maxFee = tBean.getList().get(i).getMaxFee();
                                                float timeoutFee = tBean.getList().get(i).getTimeoutFee();
                                                ParkingRangeInfoResponse infos = new ParkingRangeInfoResponse();
                                                infos.setName(name);
                                                infos.setRadius(radius);
                                                infos.setLatitude(latitude);
                                                infos.setLongitude(longitude);
                                                infos.setAddress(address);
                                                infos.setId(id);
                                                infos.setFreeDuration(freeDuration);
                                                infos.setFee(fee);
                                                infos.setMaxFee(maxFee);
                                                infos.setTimeoutFee(timeoutFee);
                                                info.add(infos);

                                                // The adapter and click handler are set again for
                                                // every park, so the list always shows the parks
                                                // added so far.
                                                GaoDeAdapter adapter = new GaoDeAdapter(this, info);
                                                lv_tradingArea.setAdapter(adapter);
                                                chooseTradingArea();

                                                if (mGeoFenceClient == null) {
                                                    mGeoFenceClient = new GeoFenceClient(getApplicationContext());
                                                }

                                                // The fence client reports entering, leaving and
                                                // staying inside a fence; these become the IN, OUT
                                                // and STAYED statuses handled in the receiver.
                                                mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT
                                                        | GeoFenceClient.GEOFENCE_STAYED);//创建进入离开停留动作时触发
                                                // 自定义标识为列表下标，广播中据此找回对应的停车点
                                                DPoint centerPoint = new DPoint();
                                                centerPoint.setLatitude(latitude);
                                                centerPoint.setLongitude(longitude);
                                                // The custom id is the index as text, for example
                                                // "0" for the first park, which parseFenceIndex
                                                // turns back into an index into info.
                                                mGeoFenceClient.addGeoFence(centerPoint, radius, i + "");


                                                // Fence events are broadcast with the same action
                                                // that onCreate registered the receiver for, which
                                                // is how they reach mGeoFenceReceiver.
                                                mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
                                                mGeoFenceClient.setGeoFenceListener(this);
                                            }
                                            addMarkersToMap(info);

                                        }
                                    }
                                }
                            }
                        },
                        throwable -> Log.d("throwable=", ("throwable=" + throwable.toString())));
    }

    /**
     * The last park response; initParkingRange reads its list to build info.
     */
    private ParkingRangeResponse.TBean tBean;

    /**
     * Installs the park list's click handler. A click stores the park's coordinates, name and id,
     * sets change so fixes no longer overwrite the title, and closes the list.
     */
    private void chooseTradingArea() {
        lv_tradingArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tradingArea_lat = info.get(position).getLatitude();
                tradingArea_lon = info.get(position).getLongitude();
                parkSpot = info.get(position).getName();
                parkId = info.get(position).getId();
                change = 1;
                tv_title_name.setText(parkSpot);
                tv_sq_address.setText(parkSpot);

                // Panels only change while a fence reports the user inside. Otherwise, picking a
                // park only updates the title and the stored coordinates.
                if (Inside) {
                    // A park whose here flag is "out" brings up ll_bzffq. Any other value (an "in"
                    // park, or one with no event yet) brings up the service panel, reloads its
                    // meeting spots and writes its fee line.
                    if ("out".equals(info.get(position).getHere())) {
                        if (ll_bzffq.getVisibility() != View.VISIBLE) {

                            ll_bzffq.setVisibility(View.VISIBLE);
                            ll_bzffq.setAnimation(top);
                            rl_shadow.setAnimation(bottom);
                            ll_start_service.setAnimation(bottom);
                            rl_shadow.setVisibility(View.GONE);
                            ll_start_service.setVisibility(View.GONE);

                        }
                    } else {
                        if (ll_start_service.getVisibility() != View.VISIBLE) {

                            ll_bzffq.setAnimation(bottom);
                            ll_bzffq.setVisibility(View.GONE);
                            ll_bzffq.setAnimation(top);
                            rl_shadow.setVisibility(View.VISIBLE);
                            ll_bzffq.setAnimation(top);
                            ll_start_service.setVisibility(View.VISIBLE);
                        }
                        initMeeting();
                        if (info.get(position).getFreeDuration() != 0) {
                            // Dividing by 60 gives the hours shown; for example, 90 becomes 1.5
                            // and prints as "1.50" with the #0.00 pattern.
                            double hour = info.get(position).getFreeDuration() / 60;
                            DecimalFormat df = new DecimalFormat("#0.00");
                            Log.d("hour==", df.format(hour));
                            tv_serviceMoney.setText("服务费：" + info.get(position).getFee() + "元（" + df.format(hour) + "小时内免停车费，超出部分每小时"
                                    + info.get(position).getTimeoutFee() + "元，每天封顶" + info.get(position).getMaxFee() + "元）");
                        } else {
                            tv_serviceMoney.setText("服务费：" + info.get(position).getFee() + "元（" + 0 + "小时内免停车费，超出部分每小时"
                                    + info.get(position).getTimeoutFee() + "元，每天封顶" + info.get(position).getMaxFee() + "元）");
                        }
                    }
                }

                ll_choose_tradingArea.setAnimation(animation_out);
                ll_choose_tradingArea.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Logs whether adding a fence succeeded. A failed fence simply sends no broadcasts, and
     * initParkingRange does not retry it.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customId) {
        //第一个参数表示地理围栏对象的集合
        //第二个参数表示创建围栏失败的错误码
        //第三个参数表示自定义的围栏标识
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            Log.d("GeoFence==", "添加围栏成功");
        } else {
            Log.d("GeoFence==", "添加围栏失败");
        }
    }

    /**
     * Collects the parks whose fence last reported "in" and uses the first of them. Only when that
     * park has free time is it also made the selected park with its meeting points. With zero free
     * time, the fee line shows no free hours and no park is selected.
     */
    private void showMoney() {
        // info is only set after a park load succeeds, so this must run after initParkingRange has
        // finished; fence events only come from fences created by that load.
        inRangeInfo = new ArrayList<>();
        for (int i = 0; i < info.size(); i++) {
            if ("in".equals(info.get(i).getHere())) {
                inRangeInfo.add(info.get(i));
            }
        }
        if (inRangeInfo.size() > 0) {
            tv_chooseTime.setText(nowTime);
            meetTime = nowTime;
            if (inRangeInfo.get(0).getFreeDuration() != 0) {
                parkId = inRangeInfo.get(0).getId();
                initMeeting();
                change = 1;
                parkSpot = inRangeInfo.get(0).getName();
                tv_title_name.setText(parkSpot);
                tradingArea_lat = inRangeInfo.get(0).getLatitude();
                tradingArea_lon = inRangeInfo.get(0).getLongitude();
                // Same hour conversion as the list click: a value of 30 gives 0.5, shown as
                // "0.50".
                double hour = inRangeInfo.get(0).getFreeDuration() / 60;
                DecimalFormat df = new DecimalFormat("#0.00");
                Log.d("hour==", df.format(hour));
                tv_serviceMoney.setText("服务费：" + inRangeInfo.get(0).getFee() + "元（" + df.format(hour) + "小时内免停车费，超出部分每小时"
                        + inRangeInfo.get(0).getTimeoutFee() + "元，每天封顶" + inRangeInfo.get(0).getMaxFee() + "元）");
            } else {
                tv_serviceMoney.setText("服务费：" + inRangeInfo.get(0).getFee() + "元（" + 0 + "小时内免停车费，超出部分每小时"
                        + inRangeInfo.get(0).getTimeoutFee() + "元，每天封顶" + inRangeInfo.get(0).getMaxFee() + "元）");
            }
        }
    }

    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //取出在标识到的地理围栏内信息
            //判断是哪个地理围栏
            //判断用户是进入了，还是离开了，还是停留在地理围栏内
            if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                // An id that cannot be mapped to an entry of info makes the broadcast be ignored.
                int id = parseFenceIndex(customId);
                if (id < 0) {
                    return;
                }
                // Event 1 marks the park "in" and refreshes the fee line. Event 2 marks it "out",
                // and Inside stays true only while another park is still "in". Event 3 only sets
                // Inside.
                int fenceStatus = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
                switch (fenceStatus) {
                    case GeoFence.STATUS_IN:
                        Inside = true;
                        info.get(id).setHere("in");
                        Log.d("GeoFence==", "在围栏内，对应的数组下标为=" + customId);
                        showMoney();
                        break;
                    case GeoFence.STATUS_OUT:
                        info.get(id).setHere("out");
                        Inside = false;
                        for (ParkingRangeInfoResponse park : info) {
                            Inside |= "in".equals(park.getHere());
                        }
                        Log.d("GeoFence==", "围栏外");
                        break;
                    case GeoFence.STATUS_STAYED:
                        Inside = true;
                        Log.d("GeoFence==", "停留在围栏内");
                        break;
                }
                // Only switches panels while no order is running. With an order active, status is
                // not 10000, so only the flags and Inside change.
                if (status == 10000) {
                    if (Inside) {
                        rl_shadow.setAnimation(top);
                        rl_shadow.setVisibility(View.VISIBLE);
                        ll_start_service.setAnimation(top);
                        ll_start_service.setVisibility(View.VISIBLE);
                        ll_bzffq.setVisibility(View.GONE);
                    } else {
                        ll_bzffq.setAnimation(top);
                        ll_bzffq.setVisibility(View.VISIBLE);
                        rl_shadow.setVisibility(View.GONE);
                        ll_start_service.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Maps a fence custom id back to an index into info, or -1 when it cannot. For example, " 2 "
     * gives 2 if info has at least three parks, while "3" with two parks, "abc" or null gives -1.
     */
    private int parseFenceIndex(String customId) {
        if (customId == null || info == null) {
            return -1;
        }
        try {
            int id = Integer.parseInt(customId.trim());
            return id >= 0 && id < info.size() ? id : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Adds a circle for each park right away and an options entry to markers, then zooms to level
     * 15 and adds all the collected markers in one call. showMark's aMap.clear later removes these
     * overlays.
     */
    private void addMarkersToMap(ArrayList<ParkingRangeInfoResponse> info) {
    for (ParkingRangeInfoResponse infos : info) {


        LatLng latLng = new LatLng(infos.getLatitude(), infos.getLongitude());
        int radius = infos.getRadius();
        circle = aMap.addCircle(new CircleOptions().center(latLng).radius(radius)
                .strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(20, 1, 1, 150))
                .strokeWidth(0f));
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.dbd_location))
                .position(latLng)
                .draggable(true);

        markers.add(markerOption);

    }

    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    aMap.addMarkers(markers, true);

}


    // 初始化地图
    private void initMap() {
        // getMap is called only once; later calls find aMap already set and do nothing.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

    }

    // 设置使用amap的定位功能
    private void setUpMap() {
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型
        aMap.setMyLocationType(2);
        // Zoom 15 is also used by showOnResume, addMarkersToMap and onLocationChanged, so the zoom
        // level stays the same across recentring.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        myLocationStyle = new MyLocationStyle();

        aMap.setMyLocationStyle(myLocationStyle);
        // 设置定位监听
        aMap.setLocationSource(this);

        // Follow mode, together with the LocationSource set above, makes the map call activate and
        // then show each fix that onLocationChanged forwards.
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW));
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Only successful fixes (error code 0) that arrive while the map's listener is set are
        // used; failed fixes are dropped without a message.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                localLocation = amapLocation;

                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                        fromResource(R.mipmap.user));
                myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
                myLocationStyle.strokeWidth(0f);
                aMap.setMyLocationStyle(myLocationStyle);

                // Forwarding the fix to the map's listener is what draws the location dot with the
                // style set just above.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng curLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                int type = amapLocation.getLocationType();

                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                float accuracy = amapLocation.getAccuracy();
                String address = amapLocation.getAddress();
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                String city = amapLocation.getCity();
                String district = amapLocation.getDistrict();
                String street = amapLocation.getStreet();
                String streetNum = amapLocation.getStreetNum();
                String cityCode = amapLocation.getCityCode();
                String adCode = amapLocation.getAdCode();
                String poiName = amapLocation.getPoiName();
                String aoiName = amapLocation.getAoiName();
                String buildingId = amapLocation.getBuildingId();
                String floor = amapLocation.getFloor();
                // Until a park is chosen, the title follows the POI name of each new fix.
                if (change == 0) {//用户未选择停车点
                    tv_title_name.setText(amapLocation.getPoiName());
                }

                tv_nowAddress.setText("当前位置：" + amapLocation.getPoiName());

                // These are the fields used as route start, navigation start and recentre point,
                // separate from the intent's lowercase latitude/longitude.
                Latitude = amapLocation.getLatitude();
                Longitude = amapLocation.getLongitude();

                Log.e("parking==", "纬度：" + Latitude + ";经度：" + Longitude);

                // Recentres the camera on every fix during the first three seconds after
                // startView; after that the user's panning is kept.
                if (!isChange) {
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Latitude, Longitude), 15, 0, 0)));
                }


            }
        }


    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map passes its listener here; keeping it is what lets onLocationChanged forward
        // fixes.
        mListener = listener;
        // The client is created only once; a second activate with a client already running only
        // replaces the listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationOption.setOnceLocation(false);//true等于一次定位，false为连续定位
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // Asks for a fix every 2000 ms in continuous mode, so onLocationChanged runs about
            // every two seconds.
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();

        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes any late fix a no-op in onLocationChanged; the client
        // is then stopped, destroyed and dropped so the next activate builds a new one.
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
        // The MapView must receive the activity's pause, resume, save and destroy calls; each
        // override forwards them.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        aMap = null;
        // Stops the wait thread and unregisters the receiver that onCreate registered. The
        // registration and the unregistration must stay paired. The marker task, which would draw
        // on the released map, is cancelled, and the fences stop watching.
        mStopped = true;
        unregisterReceiver(mGeoFenceReceiver);
        timer.cancel();
        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the wait clock, the smooth marker and the move timer.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mStopped = true;
            smoothMarker.stopMove();
            timer.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    //Handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the one-second tick from WaitTime. Ticks that arrive after mStopped is
            // set are ignored, so a message already queued when the clock stops changes nothing.
            switch (msg.what) {
                case 1:
                    if (!mStopped) {
                        // Seconds run to 60 and then roll over: 9 shows "09", 59 shows "59", and
                        // the next tick shows "00" and adds one minute.
                        second++;
                        if (second < 10) {
                            tv_wait_second.setText("0" + second);
                        } else if (second == 60) {
                            tv_wait_second.setText("00");
                            second = 0;
                            minute++;
                        } else {
                            tv_wait_second.setText("" + second);
                        }
                        // Minutes below 10 get a leading zero, so 3 shows "03" and 12 shows "12".
                        if (minute < 10) {
                            tv_wait_minute.setText("0" + minute);
                        } else {
                            tv_wait_minute.setText("" + minute);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Ticks the waiting clock once a second until mStopped becomes true. It is a plain thread, so
     * the UI update is posted to handler rather than done here.
     */
    public class WaitTime implements Runnable {
        @Override
        public void run() {
            //Runnable is running
            while (!mStopped) {
                //Send msg to handler
                try {
                    // mStopped is checked after each sleep, so the thread ends within about a
                    // second of being stopped; one last tick may still be posted, and the handler
                    // drops it.
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    }
}
