/*
 * Shows one parking order's details and lets the user book, or cancel, having the car brought to a
 * meeting spot. The order id from the launching intent drives initOrderDetails, whose response
 * fills the labels and the fields that later taps and requests read: driver phone and chat target,
 * park id, meeting spot and coordinates, parking coordinates and the photo list. Tapping the
 * take-car button slides up a panel that defaults the time to now and loads the park's meeting
 * spots. Confirming sends createCollect, and cancelling goes through a confirm popup to
 * cancelOrder; a success from either reloads the details. Requests run through
 * SchedulersCompat.applyIoSchedulers, and a failed request is only logged.
 */
package com.syvovan.park.user.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.response.MeetingResponse;
import com.syvovan.park.user.entity.response.OrderDetailResponse;
import com.syvovan.park.user.navi.GPSNaviActivity;
import com.syvovan.park.user.ui.adapter.ImageAdapter;
import com.syvovan.park.user.ui.adapter.MeetingAdapter;
import com.syvovan.park.user.ui.component.dialog.DialDialog;
import com.syvovan.park.user.ui.fragment.ViewPagerFragment;
import com.syvovan.park.user.utils.DataUtils;
import com.syvovan.park.user.utils.SchedulersCompat;
import com.syvovan.park.user.widget.others.ImageInfo;
import com.syvovan.park.user.widget.others.PhotoView;

import io.rong.imkit.RongIM;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 停车详情   预约取车页面
 */

public class ParkingDetailsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_txt)
    TextView           mTitleTxt;
    @BindView(R.id.toolbar)
    Toolbar            mToolbar;
    @BindView(R.id.gridview_recycler)
    GridView           mGridViewRecycler;
    @BindView(R.id.ll_navigation)
    TextView           ll_navigation;//导航
    @BindView(R.id.iv_call_phone)
    ImageView          iv_call_phone;
    @BindView(R.id.iv_chat)
    ImageView          iv_chat;
    @BindView(R.id.tv_user_name)
    TextView           tv_user_name;
    @BindView(R.id.tv_car_location)
    TextView           tv_car_location;
    @BindView(R.id.tv_location)
    TextView           tv_location;
    @BindView(R.id.tv_park_money)
    TextView           tv_park_money;
    @BindView(R.id.tv_parking_time)
    TextView           tv_parking_time;
    @BindView(R.id.tv_charge_standard)
    TextView           tv_charge_standard;
    @BindView(R.id.tv_pay_money)
    TextView           tv_pay_money;
    @BindView(R.id.tv_take_number)
    TextView           tv_take_number;
    @BindView(R.id.tv_taking_time)
    TextView           tv_taking_time;
    @BindView(R.id.tv_take_car)
    TextView           tv_take_car;//马上取车
    @BindView(R.id.tv_cancel_take)
    TextView           tv_cancel_take;//取消预约
    @BindView(R.id.rl_take_car)
    RelativeLayout     rl_take_car;//选择取车时间
    @BindView(R.id.tv_takeTime)
    TextView           tv_takeTime;
    @BindView(R.id.tv_confluence)
    TextView           tv_confluence;//汇流点
    @BindView(R.id.ll_take_car)
    LinearLayout       ll_take_car;//取车
    /**
     * Overlay shown behind the take-car panel; tapping it closes the panel and re-enables the
     * photo grid.
     */
    @BindView(R.id.tv_state)
    TextView           tv_state;
    /**
     * Panel listing the park's meeting spots; picking one hides it again.
     */
    @BindView(R.id.rl_meeting)
    RelativeLayout     rl_meeting;
    @BindView(R.id.lv_chooseMeeting)
    RecyclerView       lv_chooseMeeting;
    private TranslateAnimation top;//对话框平移动画
    /**
     * Reverse of top: slides a view from its place down by twice its own height.
     */
    private TranslateAnimation bottom;
    private AlphaAnimation     animation_out;
    private AlphaAnimation     animation_in;

    /**
     * Read once from the intent extras and sent with every order request on this screen.
     */
    private String orderId;
    /**
     * Driver data from the details response; stays null until a response with a driver arrives,
     * and the chat tap checks for that.
     */
    private OrderDetailResponse.ServiceFormBean service;
    /**
     * Time the take-car panel was last opened, formatted "yyyy-MM-dd HH:mm"; the time selector
     * uses it as its earliest choice.
     */
    private String nowTime;
    private MeetingAdapter    meetingAdapter;
    /**
     * Meeting spots from the last successful load; adapter positions index into this list.
     */
    private List<MeetingResponse.ListBean> list;
    private String phoneNumber;
    /**
     * Park id from the details response; initMeeting sends it as parentId to list that park's
     * meeting spots.
     */
    private int parkId;
    /**
     * Meeting spot coordinates, first taken from the details response and then from the spot the
     * user picks.
     */
    private double meeting_lat, meeting_lon;
    /**
     * meetSpot and meetTime are sent as they stand when the user confirms the pickup in
     * initTakeCar.
     */
    private String meetSpot,meetTime;

    /**
     * Navigation end point; both stay 0.0 until a details response carries parking coordinates.
     */
    private double parking_lon, parking_lat;
    /**
     * Start coordinates of the navigation route, kept as decimal strings. They are static, so
     * every instance shares them and they outlive this screen; the navigation case parses them
     * with Double.valueOf, once MainActivity's first fix has filled them.
     */
    public static String longitude="",latitude="";//起点的经度与纬度
    /**
     * Rebuilt each time the cancel button opens it, so it is null before the first tap.
     */
    private PopupWindow popupCancelTakeCar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once here and reused by every show and hide of the panels below.
        initAnimation();

    }

    @Override
    protected String setTitle() {
        return getResources().getString(R.string.parking_details);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_parking_details;
    }

    @Override
    protected void parseInt() {
        // orderId must be set before initOrderDetails, because the request sends it.
        super.parseInt();

        if (getIntent() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }

        initOrderDetails();
    }

    @Override
    protected void initView() {
        super.initView();
        // 修改起始标题
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            // The toolbar's back arrow closes this screen.
            mToolbar.setNavigationOnClickListener(view -> finish());
        }

        mTitleTxt.setText(R.string.parking_details);


    }

    @Override
    protected void initListener() {
        super.initListener();
        ll_navigation.setOnClickListener(this);
        iv_call_phone.setOnClickListener(this);
        iv_chat.setOnClickListener(this);
        tv_take_car.setOnClickListener(this);
        tv_takeTime.setOnClickListener(this);
        tv_confluence.setOnClickListener(this);
        ll_take_car.setOnClickListener(this);
        tv_cancel_take.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        tv_pay_money.setOnClickListener(this);

        // Opens the full-screen image pager. It passes the tapped position together with one
        // ImageInfo per image, read from the grid's child views in the same order as imgListType.
        // Only cells on screen have a view, the first visible position being child 0; a photo
        // scrolled off gets no info.
        mGridViewRecycler.setOnItemClickListener((parent, view, position, id) -> {
            PhotoView p = (PhotoView) view;
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgs", imgListType);
            bundle.putParcelable("info", p.getInfo());
            bundle.putInt("position", position);
            // Cleared first so each tap sends exactly one entry per image.
            imageInfoList.clear();
            for (int i = 0; i < imgListType.size(); i++) {
                // Grid child indexes start at the first visible cell: with first visible position
                // 3, image 5 is child 2 and image 1 is child -2, for which getChildAt returns
                // null.
                PhotoView photoView = (PhotoView) parent.getChildAt(i - parent.getFirstVisiblePosition());
                imageInfoList.add(photoView != null ? photoView.getInfo() : null);
            }
            bundle.putParcelableArrayList("infos", imageInfoList);
            // Replaces the whole content area; adding to the back stack lets the back key return
            // to these details.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ViewPagerFragment.getInstance(bundle), "ViewPagerFragment")
                    .addToBackStack(null).commit();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_call_phone://电话图标
                DialDialog diallog = new DialDialog(mthis);
                diallog.setPositiveButton(view -> {
                            diallog.dismiss();
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                            startActivity(dialIntent);
                        }

                )
                        .setNegativeButton(view -> diallog.dismiss());
                diallog.show();
                diallog.mDialTxt.setText(phoneNumber);
                break;
            case R.id.iv_chat://聊天
                if (RongIM.getInstance() != null && service != null) {

                    // The chat target is the driver from the details response; before it is in, or
                    // without a driver, the tap does nothing. The id is turned into a string with
                    // + "".
                    RongIM.getInstance().startPrivateChat(mthis, service.getId() + "", service.getName());
                }
                break;
            case R.id.tv_state:
                // Undoes the tv_take_car case: hides the overlay, re-enables the grid and slides
                // the panel down out of view.
                tv_state.setVisibility(View.GONE);
                mGridViewRecycler.setEnabled(true);
                rl_take_car.setAnimation(bottom);
                rl_take_car.setVisibility(View.GONE);

                break;
            case R.id.tv_take_car:
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setAnimation(animation_in);
                // The grid is disabled so its photos cannot be opened while the panel covers the
                // screen.
                mGridViewRecycler.setEnabled(false);
                rl_take_car.setVisibility(View.VISIBLE);
                rl_take_car.setAnimation(top);
                // This format serves as the label text, as meetTime sent to createCollect and as
                // the selector's lower bound.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                nowTime = sdf.format(new Date());
                tv_takeTime.setText(nowTime);
                meetTime=nowTime;
                // Shows the meeting spot from the details response until the user picks another
                // from the list.
                tv_confluence.setText("汇合点：" + meetSpot);
                initMeeting();
                break;

            case R.id.tv_cancel_take://取消预约取车
                // Acts as a toggle: a second tap while the popup is showing only dismisses it.
                if (!(popupCancelTakeCar == null || !popupCancelTakeCar.isShowing())) {
                    popupCancelTakeCar.dismiss();
                    return;
                }
                popupCancelTakeCar();
                popupCancelTakeCar.showAtLocation(tv_cancel_take, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_confluence://汇流点
                // Slides the meeting spot list up from below, using the list initMeeting loaded
                // when the panel opened.
                rl_meeting.setAnimation(top);
                rl_meeting.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_take_car://马上取车
                initTakeCar();

                break;

            case R.id.ll_navigation://路线导航
                // Before MainActivity's first location fix there is no start point to route from
                if (TextUtils.isEmpty(latitude)) {
                    break;
                }
                Intent intent = new Intent(this, GPSNaviActivity.class);
                intent.putExtra("startLatitude", Double.valueOf(latitude));
                intent.putExtra("startLongitude", Double.valueOf(longitude));
                intent.putExtra("endLatitude", parking_lat);
                intent.putExtra("endLongitude", parking_lon);
                startActivity(intent);
                break;


            case R.id.tv_takeTime:
                // The chosen time replaces meetTime, so the value sent on confirm is either the
                // opening time or the picked one.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                       meetTime=time;
                        tv_takeTime.setText(time);
                    }
                }, nowTime, "2050-12-31 23:59:59");


                timeSelector.show();
                break;
            default:
                break;

        }
    }

    private void initAnimation() {
        // Slides a view up from twice its own height below its place to its place, over 500 ms.
        top = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, // 初始状态x轴位置
                Animation.RELATIVE_TO_SELF, 0.0f, // 结束状态x轴位置
                Animation.RELATIVE_TO_SELF, 2.0f, // 初始状态y轴位置
                Animation.RELATIVE_TO_SELF, 0.0f);// 结束状态y轴位置
        top.setDuration(500);
        bottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, // 初始状态x轴位置
                Animation.RELATIVE_TO_SELF, 0.0f, // 结束状态x轴位置
                Animation.RELATIVE_TO_SELF, 0.0f, // 初始状态y轴位置
                Animation.RELATIVE_TO_SELF, 2.0f);// 结束状态y轴位置
        bottom.setDuration(500);
        animation_in = new AlphaAnimation(0, 1);
        animation_in.setDuration(500);
        animation_out = new AlphaAnimation(1, 0);
        animation_out.setDuration(500);


    }

    private ArrayList<String> imgListType = new ArrayList<>();
    private ArrayList<ImageInfo> imageInfoList = new ArrayList<>();

    /**
     * Runs on each successful meeting load, so each load gets a fresh adapter that replaces the
     * previous one and its rows.
     */
    private void initAdapter() {
        lv_chooseMeeting.setLayoutManager(new LinearLayoutManager(mthis));
        meetingAdapter = new MeetingAdapter(new ArrayList<>());
        lv_chooseMeeting.setAdapter(meetingAdapter);
        meetingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the field list rather than the adapter, which holds the same items in the
                // same order since the adapter was filled from it.
                meetSpot = list.get(position).getName();
                meeting_lat = list.get(position).getLatitude();
                meeting_lon = list.get(position).getLongitude();
                tv_confluence.setText("汇合点：" + meetSpot);
                rl_meeting.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 初始化订单详情
     */
    private void initOrderDetails() {
        // Runs when the screen starts and again after a pickup is booked or cancelled, so the
        // labels follow the server's current order state.
        api.orderDetails(orderId)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(response -> {
                    if (response != null) {
                        int code = response.getCode();
                        // Only code 1200 changes the screen; any other code leaves every view and
                        // field as it was.
                        if (code == 1200) {
                            OrderDetailResponse tBean = response.getT();

                            service = tBean.getServiceForm();
                            OrderDetailResponse.ParkServiceBean parkServiceBean = tBean.getParkService();

                            OrderDetailResponse.CollectServiceBean  collectServiceBean=tBean.getCollectService();

                            if (service != null) {
                                tv_user_name.setText("司机：" + service.getName());
                                phoneNumber = service.getPhone();
                            }
                            int collectType=tBean.getCollectType();
                            // Collect type 2 swaps the take-car button for the cancel button and
                            // shows the stored meet time; any other type only hides that time.
                            switch (collectType){


                                case 2:
                                    tv_take_car.setVisibility(View.GONE);
                                    tv_cancel_take.setVisibility(View.VISIBLE);
                                    String takeTime =collectServiceBean.getMeetTime();
                                    if(takeTime!=null){

                                        // The millisecond string loses its sub-second part:
                                        // "90061500" becomes 90061 seconds, set back as 90061000
                                        // ms.
                                        long Time = Long.parseLong(takeTime) / 1000;
                                        String time = String.valueOf(Time);
                                        // Formats hours and minutes in the device's default time
                                        // zone, and the label appends "分".
                                        DateFormat formatter = new SimpleDateFormat("HH:mm");
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(Long.parseLong(time) * 1000);
                                        tv_taking_time.setVisibility(View.VISIBLE);
                                        tv_taking_time.setText("取车时间："+formatter.format(calendar.getTimeInMillis()) + "分");
                                    }
                                    break;
                                default:
                                    tv_taking_time.setVisibility(View.GONE);
                                    break;

                            }


                            if (parkServiceBean != null) {
                                tv_car_location.setText("车辆位置：" + parkServiceBean.getParkAddress());

                                if (parkServiceBean.getParkDes() != null) {
                                    tv_location.setText("具体位置：" + parkServiceBean.getParkDes());
                                } else
                                    tv_location.setText("具体位置：暂无数据");
                                    // Runs whether or not ParkDes is present; the else covers only
                                    // the line above it.
                                    meetSpot=parkServiceBean.getMeetSpot();
                                if(parkServiceBean.getMeetCoordinates()!=null){
                                    // Coordinates come as "longitude,latitude": "116.4,39.9" gives
                                    // meeting_lon 116.4 and meeting_lat 39.9.
                                    String[] MeetCoordinates_jdw = parkServiceBean.getMeetCoordinates().split(",");
                                    meeting_lon = Double.valueOf(MeetCoordinates_jdw[0]);
                                    meeting_lat = Double.valueOf(MeetCoordinates_jdw[1]);
                                }

                            }
                            tv_park_money.setText("停车服务费：" + tBean.getPayMoney()+"元");
                            if (tBean.getCollectCode() != null) {
                                tv_take_number.setText("取车的验证码：" + tBean.getCollectCode());
                            }
                            // A missing park service or missing coordinates leaves parking_lon and
                            // parking_lat as they were.
                            String parkLocation = parkServiceBean != null ? parkServiceBean.getParkCoordinates() : null;

                            if(parkLocation!=null){
                                String[] parkLocation_jdw = parkLocation.split(",");

                                parking_lon = Double.valueOf(parkLocation_jdw[0]);
                                parking_lat = Double.valueOf(parkLocation_jdw[1]);
                            }

                            parkId = tBean.getParkId();

                            // Handled like the meet time above: cut to whole seconds and shown as
                            // HH:mm in the default time zone.
                            String satrtTime = tBean.getGarageTime();
                            if (satrtTime != null) {
                                long Time = Long.parseLong(satrtTime) / 1000;
                                String time = String.valueOf(Time);

                                DateFormat formatter = new SimpleDateFormat("HH:mm");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Long.parseLong(time) * 1000);

                                tv_parking_time.setText("停车时间："+formatter.format(calendar.getTimeInMillis()) + "分");
                            }
                            tv_charge_standard.setText("收费标准：" + tBean.getCollectFeeDes());


                            List<OrderDetailResponse.FilesBean> files = tBean.getFiles();
                            Log.d("img==", "" + (files != null ? files.size() : 0));
                            // 重新加载详情时避免图片重复
                            imgListType.clear();
                            if (DataUtils.notEmpty(files)) {
                                for (OrderDetailResponse.FilesBean tb : files) {
                                    int type = tb.getType();
                                    String path = tb.getPath();
                                    switch (type) {
                                        // Only files of type 1 become grid photos; every other
                                        // type is skipped.
                                        case 1:
                                            imgListType.add(path);
                                            break;
                                        default:
                                            break;

                                    }

                                }
                                Log.d("img==", "" + imgListType);

                                // A new adapter is set only when the response has files; with
                                // none, the grid keeps whatever adapter it had.
                                ImageAdapter imageAdapter = new ImageAdapter(imgListType, mthis);
                                mGridViewRecycler.setAdapter(imageAdapter);
                            }


                        }
                    }


                }, throwable -> {
                    Log.d("throwable=", "throwable=" + throwable.toString());
                });
    }

    /**
     * Loads every meeting spot of parkId; an empty or missing list leaves the previous adapter in
     * place.
     */
    private void initMeeting() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", parkId);
        map.put("queryAll", true);
        Log.d("map==", "" + map.toString());

        // Runs on each opening of the take-car panel, since only the tv_take_car case calls it.
        api.meetspot(map).
                compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(response -> {

                    if (response != null) {
                        int code = response.getCode();
                        if (code == 1200) {
                           MeetingResponse t=response.getT();
                            if(t!=null){
                                list=t.getList();
                                if (DataUtils.notEmpty(list)) {

                                    initAdapter();
                                    meetingAdapter.addData(list);
                                }
                            }




                        }
                    }
                }, throwable -> {
                    Log.d("throwable=", "throwable=" + throwable.toString());
                });
    }

    /**
     * Books the pickup with the current meeting spot, its coordinates and meetTime.
     */
    private void initTakeCar() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // Sent in the same "longitude,latitude" order the details response uses, e.g.
        // "116.4,39.9".
        map.put("meetCoordinates", meeting_lon + "," + meeting_lat);
        map.put("meetSpot", meetSpot);
        map.put("meetTime", meetTime);
        Log.d("map==", "" + map.toString());

        api.createCollect(map).
                compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(response -> {

                    if (response != null) {
                        int code = response.getCode();
                        if (code == 1200) {
                           // The reload brings the labels in line with the server, while the lines
                           // below switch the buttons and hide the panel and overlay at once.
                           initOrderDetails();
                            tv_cancel_take.setVisibility(View.VISIBLE);
                            tv_take_car.setVisibility(View.GONE);
                            rl_take_car.setAnimation(bottom);
                            rl_take_car.setVisibility(View.GONE);
                            tv_state.setVisibility(View.GONE);
                            showToast("预约成功");

                        } else if (code == 1500) {
                            rl_take_car.setVisibility(View.GONE);
                            showToast("预约失败");
                        }
                    }
                }, throwable -> {
                    Log.d("throwable=", "throwable=" + throwable.toString());
                });
    }
    /**
     * Builds the confirm popup from dailog_hint: the confirm text sends the cancel request, and
     * the other text only closes it.
     */
    private void popupCancelTakeCar() {

        View view = LayoutInflater.from(this)
                .inflate(R.layout.dailog_hint, null);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        TextView tv_look = view.findViewById(R.id.tv_look);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_hint.setText("取消预约取车服务");
        tv_look.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The popup closes right away and does not wait for the cancel response.
                cancelTakeCar();
                popupCancelTakeCar.dismiss();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupCancelTakeCar.dismiss();
            }
        });


        // The popup covers the whole screen behind a tinted background and is centred on the
        // cancel button when shown.
        popupCancelTakeCar = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupCancelTakeCar.update();
        popupCancelTakeCar.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        popupCancelTakeCar.setTouchInterceptor((v, event) -> false);

        // Not focusable, so the back key is not taken by the popup.
        popupCancelTakeCar.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x7dc0c0c0);
        popupCancelTakeCar.setBackgroundDrawable(dw);
        popupCancelTakeCar.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /**
     * Cancels the order with no reason and no fee.
     */
    private void cancelTakeCar() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // The reason is sent as the four-letter text "null", not as a missing value.
        map.put("des", "null");
        map.put("money", "0");

        Log.d("map==", "" + map.toString());
        api.cancelOrder(map)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(response -> {
                    if (response != null) {
                        int code = response.getCode();
                        // On success the reload refreshes the labels, and the buttons switch back
                        // so the pickup can be booked again.
                        if (code == 1200) {
                            initOrderDetails();
                            showToast("订单已经取消");
                            tv_cancel_take.setVisibility(View.GONE);
                            tv_take_car.setVisibility(View.VISIBLE);
                        } else if (code == 1500) {

                            showToast("订单取消失败");
                        }
                    }
                }, throwable -> {
                    Log.d("throwable=", "throwable=" + throwable.toString());
                });
    }
}
