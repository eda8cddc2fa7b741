/*
 * Shows one parking order's details. parseInt reads "orderId" from the launching intent, and
 * initData passes that id to api.orderDetails, so orderId must be set before initData runs. When
 * the response code is 1200, the success callback fills the bound text views with the driver name,
 * pickup time, car location, fee, pickup code, parking time and fee standard. It also parses the
 * meeting and parking coordinates from "lon,lat" strings into fields and lists type-1 image paths
 * in the grid. On an error the callback only logs it, and the views keep their layout contents.
 */
package com.syvovan.park.user.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.entity.response.OrderDetailResponse;
import com.syvovan.park.user.ui.adapter.ImageAdapter;
import com.syvovan.park.user.utils.DataUtils;
import com.syvovan.park.user.utils.SchedulersCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 停车详情
 */
public class ParkingDetailsActivity1 extends BaseActivity {
    /**
     * Filled from the park service's meet coordinates, with the first comma part as lon and the
     * second as lat; both stay 0.0 when that string is empty.
     */
    private double meeting_lon;
    private double meeting_lat;
    /**
     * Taken from the intent extras under the key "orderId" and passed unchanged to
     * api.orderDetails in initData.
     */
    private String orderId;

    /**
     * The binding class fills these view fields, and they are only valid between bind and unbind.
     */
    @BindView(R.id.tv_driver_info)
    TextView mTvDriverInfo;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.iv_chat)
    ImageView mIvChat;
    @BindView(R.id.tv_car_location)
    TextView mTvCarLocation;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.car_detail_location)
    TextView mCarDetailLocation;
    @BindView(R.id.stop_car_service)
    TextView mStopCarService;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_stopcar_time)
    TextView mTvStopcarTime;
    @BindView(R.id.gridview_recycler)
    GridView mGridview;
    @BindView(R.id.tv_pick_car)
    TextView mTvPickCar;
    @BindView(R.id.tv_aplay_fee)
    TextView mTvAplayFee;
    @BindView(R.id.tv_pick_car_time)
    TextView mTvPickCarTime;
    @BindView(R.id.tv_charge_standard)
    TextView mTvChargeStandard;
    /**
     * Collects the paths of files whose type is 1 and backs the ImageAdapter shown in the grid.
     */
    private ArrayList<String> imgListType = new ArrayList<>();
    /**
     * Parsed from the order's parkCoordinates in the same "lon,lat" order as the meeting point;
     * both stay 0.0 when that string is empty.
     */
    private double parking_lon;
    private double parking_lat;

    @Override
    protected String setTitle() {
        return getString(R.string.parking_details);
    }
    @Override
    protected boolean isLeftBack() {
        return true;
    }
    @Override
    protected void parseInt() {
        super.parseInt();
        // Reads the order id that initData sends to the order-details request; getExtras() must
        // hold the bundle for this line to succeed.
        if (getIntent() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_parking_details1;
    }

    @Override
    protected void initData() {
        super.initData();
        // The success lambda sets view text directly, so it relies on
        // SchedulersCompat.applyIoSchedulers delivering results on a thread that may touch views.
        api.orderDetails(orderId).compose(SchedulersCompat.applyIoSchedulers()).subscribe(v -> {
            if (v != null) {
                int code = v.getCode();
                // Only code 1200 with a non-null body updates the screen; any other code leaves
                // every view as inflated.
                if (code == 1200) {
                    OrderDetailResponse t = v.getT();
                    if (t != null) {
                        OrderDetailResponse.ServiceFormBean serviceForm = t.getServiceForm();
                        OrderDetailResponse.CollectServiceBean collectService = t.getCollectService();
                        //名字
                        if (serviceForm != null) {
                            String name = serviceForm.getName();
                            mTvDriverInfo.setText(name);
                        }

                        int collectType = t.getCollectType();
                        //取车时间的显示
                        switch (collectType) {
                            case 2:
                                mTvPickCarTime.setVisibility(View.VISIBLE);
                                mTvPickCar.setText("取消取车");
                                if (collectService != null) {
                                    String meetTime = collectService.getMeetTime();
                                    if (DataUtils.notEmpty(meetTime)) {
                                        // meetTime is a millisecond string; dividing by 1000 and
                                        // multiplying back drops the sub-second part, so
                                        // "1500000000123" becomes 1500000000000 ms, which is then
                                        // formatted as HH:mm in the device's default time zone. A
                                        // non-numeric value throws NumberFormatException and stops
                                        // the rest of this update.
                                        long Time = Long.parseLong(meetTime) / 1000;
                                        String time = String.valueOf(Time);
                                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(Long.parseLong(time) * 1000);
                                        mTvPickCarTime.setText("取车时间：" + formatter.format(calendar.getTimeInMillis()) + "分");
                                    }
                                }
                                break;
                            default:
                                mTvPickCarTime.setVisibility(View.GONE);
                                break;
                        }
                        
                        OrderDetailResponse.ParkServiceBean parkService = t.getParkService();
                        
                        if(null != parkService){
                            String carLocation = parkService.getParkAddress();
                            // An empty or null address leaves only the "车辆位置：" label.
                            mTvCarLocation.setText("车辆位置：" + (TextUtils.isEmpty(carLocation) ? "" : carLocation));
                            //具体位置
                            String parkDes = parkService.getParkDes();
                            if (!TextUtils.isEmpty(parkDes)) {
                                mCarDetailLocation.setText("具体位置：" + parkDes);
                            } else {
                                mCarDetailLocation.setText("具体位置：暂无数据");
                            }

                            //接车点经纬度
                            String meetCoordinates = parkService.getMeetCoordinates();
                            if (!TextUtils.isEmpty(meetCoordinates)) {
                                // Splits on a comma, so "120.1,30.2" gives lon 120.1 and lat 30.2;
                                // a value with no comma has no second element and throws.
                                String[] MeetCoordinates_jdw = parkService.getMeetCoordinates().split(",");
                                meeting_lon = Double.valueOf(MeetCoordinates_jdw[0]);
                                meeting_lat = Double.valueOf(MeetCoordinates_jdw[1]);
                            }
                        }
                        //停车服务费
                        mStopCarService.setText("停车服务费：" + t.getPayMoney() + "元");
                        //取车验证码
                        String collectCode = t.getCollectCode();
                        // When the code is empty, the view keeps its layout text.
                        if (!TextUtils.isEmpty(collectCode)) {
                            mTvSendCode.setText("取车验证码：" + collectCode);
                        }



                        String parkCoordinates = t.getParkCoordinates();//返回停车经纬度
                        if (!TextUtils.isEmpty(parkCoordinates)){
                            // Uses the same "lon,lat" order as the meeting coordinates.
                            String[] parkLocation_jdw = parkCoordinates.split(",");
                            parking_lon = Double.valueOf(parkLocation_jdw[0]);
                            parking_lat = Double.valueOf(parkLocation_jdw[1]);
                        }


                        //停车时间
                        String garageTime = t.getGarageTime();
                        if (!TextUtils.isEmpty(garageTime)) {
                            // Same millisecond truncation and HH:mm formatting as the pickup time
                            // above.
                            long Time = Long.parseLong(garageTime) / 1000;
                            String time = String.valueOf(Time);
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(Long.parseLong(time) * 1000);
                            mTvStopcarTime.setText("停车时间：" + formatter.format(calendar.getTimeInMillis()) + "分");

                        }

                        //收费标准
                        String collectFeeDes = t.getCollectFeeDes();
                        // Appended without a check, so a null description shows as the text
                        // "null".
                        mTvChargeStandard.setText("收费标准：" + collectFeeDes);

                        //类型为1的图片
                        List<OrderDetailResponse.FilesBean> files = t.getFiles();
                        // Only type 1 paths are kept and other types are skipped; the adapter is
                        // still set when no file has type 1, which leaves the grid empty.
                        if (DataUtils.notEmpty(files)) {
                            for (OrderDetailResponse.FilesBean tb : files) {
                                int type = tb.getType();
                                String path = tb.getPath();
                                switch (type) {
                                    case 1:
                                        imgListType.add(path);
                                        break;
                                }
                            }
                            ImageAdapter imageAdapter = new ImageAdapter(imgListType, mthis);
                            mGridview.setAdapter(imageAdapter);
                        }

                    }
                }
            }
        }, throwable -> {
            // Errors are only logged, so every view keeps what it showed before the request.
            Log.d("throwable=", "throwable=" + throwable.toString());
        });
    }
}
