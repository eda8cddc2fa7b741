/*
 * Hosts the app's four-tab main screen and, while an order is active, streams the device's
 * position to the server. onCreate starts continuous AMap location updates, which keep Latitude
 * and Longitude current, and asks the server for the user's latest order; if its status is one of
 * orderStatus, or a ParkingRangeEvent with flag "10" arrives, a single background thread starts
 * ticking once a second. Each tick runs on the handler, which appends the latest coordinates to
 * MyLocation and uploads the buffer every tenth tick. Tab clicks swap fragments in one transaction
 * and restyle the bottom bar. Back pressed twice within two seconds, or destruction, sets mStopped
 * to end the loop.
 */
package com.syvovan.park.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.base.TranslucentBarActivity;
import com.syvovan.park.user.common.IEventBus;
import com.syvovan.park.user.entity.event.ParkingRangeEvent;
import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.entity.response.OrderInfoResponse;
import com.syvovan.park.user.ui.fragment.DiscoveryFragment;
import com.syvovan.park.user.ui.fragment.HomeFragment;
import com.syvovan.park.user.ui.fragment.MineFragment;
import com.syvovan.park.user.ui.fragment.OrderFragment;
import com.syvovan.park.user.utils.AppManager;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.utils.SchedulersCompat;

import de.greenrobot.event.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener for the four tab containers and takes ParkingRangeEvent
 * through the IEventBus onEvent subscriber.
 */
public class MainActivity extends TranslucentBarActivity implements View.OnClickListener,IEventBus {

    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.iv_find)
    ImageView iv_find;
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.iv_my)
    ImageView iv_my;
    @BindView(R.id.tv_my)
    TextView tv_my;
    /**
     * Each tab fragment below stays null until its tab is first shown, and is then kept and
     * reused.
     */
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private DiscoveryFragment discoveryFragment;
    private MineFragment myFragment;
    private PreferenceUtils preferenceUtils;
    private String rToken;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_find)
    LinearLayout ll_find;
    @BindView(R.id.ll_my)
    LinearLayout ll_my;

    /**
     * Compared as text against String.valueOf of the order status, so an integer status of 30
     * becomes "30" and matches here.
     */
    private String[] orderStatus = {"10","20","30","35","60","70","80"};
    /**
     * Both stay 0.0 until the first successful fix, so ticks before that add "0.0,0.0," to the
     * buffer.
     */
    private double Latitude;
    private double Longitude;


    /**
     * Results are passed on only to the "my" fragment, and only after that tab has been opened
     * once; before that myFragment is null and the result is dropped here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (myFragment != null) {
            myFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Created in onCreate and stopped and released in onDestroy, so it is non-null for the
     * screen's whole lifetime.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
             //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式，低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        // False asks for repeated updates rather than a single fix, which is what keeps the
        // coordinates current for the reporting loop.
        mLocationOption.setOnceLocation(false);
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //启动定位
        mLocationClient.startLocation();
        preferenceUtils = PreferenceUtils.getInstance();

        // Runs after preferenceUtils is set because the request reads the user id from it.
        initOrder();//判断当前订单状态是否进行中
    }


    /**
     * Only a result with error code 0 updates the coordinates; a null or failed result leaves the
     * last known values in place.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    amapLocation.getPoiName();//获取当前定位点的poi名称
                    // These two fields are what the handler appends on every tick, so the uploaded
                    // track lags by at most one location update.
                    Latitude = amapLocation.getLatitude();
                    Longitude = amapLocation.getLongitude();
                    // Copies the position as text into static fields of ParkingDetailsActivity, so
                    // that screen can read it without its own location client.
                    ParkingDetailsActivity.latitude= String.valueOf(Latitude);
                    ParkingDetailsActivity.longitude=String.valueOf(Longitude);
                    Log.d("MainActivity==","纬度："+Latitude+";经度："+Longitude);

                }
            }
        }
    };


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        preferenceUtils = PreferenceUtils.getInstance();
        rToken = preferenceUtils.getRToken();
        // Connects to the RongIM chat service with the token saved in preferences.
        connectRongIM(rToken);
        fragmentManager = getSupportFragmentManager();
        // Shows the home tab first; the bar's colours are not changed here.
        setTabSelection(1);
    }



    /**
     * Only flag "10" starts the reporting loop, unless it already runs; other flags are ignored.
     * The flag must not be null, because a switch on a null String throws NullPointerException.
     */
    @Subscribe
    public void onEvent(ParkingRangeEvent event) {
        String flag = event.getFlag();
        switch (flag) {
            case "10":
                //开始每秒记录当前坐标，攒够后上报给后台
                startReporting();
        }
    }

    /**
     * Asks the server for the user's orders with ID in descending order, so the returned obj is
     * taken as the latest one.
     */
    private void initOrder() {
        preferenceUtils  = PreferenceUtils.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("orderMap[ID]","desc");
        map.put("userId",preferenceUtils.getUserId());
        Log.d("map==",""+map.toString());
        api.order(map)
                .compose(SchedulersCompat.<BaseResponse<OrderInfoResponse>>applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null && v.getCode() == 1200){
                                OrderInfoResponse response = v.getT();
                                if(response!=null){
                                    OrderInfoResponse.ObjBean objBean = response.getObj();
                                    if(objBean!=null){
                                        // Saves the order's serviceId before reporting can start,
                                        // because each upload sends that stored value as
                                        // serviceId.
                                        preferenceUtils.setDriverId(""+objBean.getServiceId());
                                        String status = String.valueOf(objBean.getStatus());
                                        // Example: a status of 35 is in the list and starts the
                                        // loop; a status not in the list starts nothing here,
                                        // though a later flag "10" event still can.
                                        if(Arrays.asList(orderStatus).contains(status)){
                                            startReporting();
                                        }
                                    }

                                }
                            }
                        },
                        throwable -> {
                            // A failed request only shows a toast; the loop is not started and the
                            // driver id is not changed.
                            showToast("throwable=" + throwable.toString());
                        });
    }

    //连接融云
    private void connectRongIM(String rToken) {
        // Connects only in the process whose name matches the package, so any other process of the
        // app skips the chat connection.
        if (getApplicationInfo().packageName.equals(HskjApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(rToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("chat", "onTokenIncorrect()……");
                }

                @Override
                public void onSuccess(String userid) {
                    Log.d("chat", "userid=" + userid);
                    String userName = preferenceUtils.getUserName();
                    RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
                    RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
                    // Publishes the chat user with the id returned by the server, the saved user
                    // name and a fixed default avatar.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, userName, Uri.parse("http://assets.example/Park/system/default_icon_user.png")));
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("chat", "errorCode=" + errorCode.getMessage());
                }
            });
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        ll_home.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_find.setOnClickListener(this);
        ll_my.setOnClickListener(this);
    }


    /**
     * Each branch shows one tab, then sets that tab's text to #46d8e7 with its selected icon and
     * the other three to #46564e with plain icons.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_home:
                setTabSelection(1);
                tv_home.setTextColor(Color.parseColor("#46d8e7"));
                iv_home.setImageResource(R.mipmap.home_selected);
                tv_order.setTextColor(Color.parseColor("#46564e"));
                iv_order.setImageResource(R.mipmap.order);
                tv_find.setTextColor(Color.parseColor("#46564e"));
                iv_find.setImageResource(R.mipmap.find);
                tv_my.setTextColor(Color.parseColor("#46564e"));
                iv_my.setImageResource(R.mipmap.my);
                break;
            case R.id.ll_order:
                setTabSelection(2);
                tv_home.setTextColor(Color.parseColor("#46564e"));
                iv_home.setImageResource(R.mipmap.home);
                tv_order.setTextColor(Color.parseColor("#46d8e7"));
                iv_order.setImageResource(R.mipmap.order_selected);
                tv_find.setTextColor(Color.parseColor("#46564e"));
                iv_find.setImageResource(R.mipmap.find);
                tv_my.setTextColor(Color.parseColor("#46564e"));
                iv_my.setImageResource(R.mipmap.my);
                break;
            case R.id.ll_find:
                setTabSelection(3);
                tv_home.setTextColor(Color.parseColor("#46564e"));
                iv_home.setImageResource(R.mipmap.home);
                tv_order.setTextColor(Color.parseColor("#46564e"));
                iv_order.setImageResource(R.mipmap.order);
                tv_find.setTextColor(Color.parseColor("#46d8e7"));
                iv_find.setImageResource(R.mipmap.find_selected);
                tv_my.setTextColor(Color.parseColor("#46564e"));
                iv_my.setImageResource(R.mipmap.my);
                break;
            case R.id.ll_my:
                setTabSelection(4);
                tv_home.setTextColor(Color.parseColor("#46564e"));
                iv_home.setImageResource(R.mipmap.home);
                tv_order.setTextColor(Color.parseColor("#46564e"));
                iv_order.setImageResource(R.mipmap.order);
                tv_find.setTextColor(Color.parseColor("#46564e"));
                iv_find.setImageResource(R.mipmap.find);
                tv_my.setTextColor(Color.parseColor("#46d8e7"));
                iv_my.setImageResource(R.mipmap.my_selected);
                break;
        }
    }

    /**
     * Index 1 to 4 maps to home, order, discovery and mine; any other value hides every tab and
     * shows none.
     */
    private void setTabSelection(int index) {
        //播放item点击动画
        playSelectAnimation(index);
        //开始fragment的事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有fragment
        hideFragments(transaction);
        // First visit adds the fragment to fl_text; later visits only show it, so each fragment's
        // state survives tab switches.
        switch (index) {
            case 1:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_text, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 2:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.fl_text, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case 3:
                if (discoveryFragment == null) {
                    discoveryFragment = new DiscoveryFragment();
                    transaction.add(R.id.fl_text, discoveryFragment);
                } else {
                    transaction.show(discoveryFragment);
                }
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MineFragment();
                    transaction.add(R.id.fl_text, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // Hiding and showing go in the same transaction, so only the chosen tab is visible once it
        // commits.
        transaction.commit();
    }

    /**
     * 将所有的Fragment置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A fragment that was never created is skipped, since there is nothing to hide yet.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (discoveryFragment != null) {
            transaction.hide(discoveryFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * item点击动画。
     *
     * @param position 被选中item的下标
     */
    private void playSelectAnimation(int position) {
        AnimationSet animationSet = new AnimationSet(true);
        // Grows the selected icon from 80% to full size around its centre.
        animationSet.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animationSet.setDuration(1000);
        // With factor 0.4 the spring wobbles past full size before it settles.
        animationSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        // False lets the icon return to its normal size when the animation ends.
        animationSet.setFillAfter(false);
        switch (position) {
            case 1:
                iv_home.startAnimation(animationSet);
                iv_order.clearAnimation();
                iv_find.clearAnimation();
                iv_my.clearAnimation();
                break;
            case 2:
                iv_home.clearAnimation();
                iv_order.startAnimation(animationSet);
                iv_find.clearAnimation();
                iv_my.clearAnimation();
                break;
            case 3:
                iv_home.clearAnimation();
                iv_order.clearAnimation();
                iv_find.startAnimation(animationSet);
                iv_my.clearAnimation();
                break;
            case 4:
                iv_home.clearAnimation();
                iv_order.clearAnimation();
                iv_find.clearAnimation();
                iv_my.startAnimation(animationSet);
                break;
        }
    }

    /**
     * 一个用于Item切换的插值器。
     */
    private class SpringScaleInterpolator implements Interpolator {
        /**
         * Sets the period of the wobble in input units; 0.4 means one full swing every 0.4 of the
         * run.
         */
        private float factor;

        public SpringScaleInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // Worked values with factor 0.4: at input 0, sin(-π/2) is -1, so the result is 0; at
            // input 1, 2^-10 × sin(4.5π) + 1 is about 1.001, so it ends just above 1 after damped
            // swings above and below 1.
            return (float) (Math.pow(2, -10 * input)
                    * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
        }

    }

    /**
     * Counts handler ticks not yet covered by a successful upload, so it runs in step with the
     * number of coordinate pairs in MyLocation.
     */
    private int second = 0;
    /**
     * Stays set after the loop is started, so later starts do nothing.
     */
    private Thread reporting;

    /** Starts the one reporting loop of this screen, once, however many starts ask for it. */
    private void startReporting() {
        if (reporting == null) {
            // MyThread is used as a Runnable here, so its run loop executes on this new thread.
            reporting = new Thread(new MyThread());
            reporting.start();
        }
    }

    /**
     * Posts message 1 to the handler once a second until mStopped becomes true. mStopped is set
     * on exit and when the screen is destroyed, so the thread runs until then.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            // mStopped is volatile, so a write from the main thread is seen by this loop on its
            // next check.
            while (!mStopped) {
                try {
                    // Sleeps before posting, so the first tick comes about one second after the
                    // start.
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    // Only a message is sent from the worker; the buffer and counter are changed
                    // in handleMessage, not on this thread.
                    handler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Flat comma-separated text in which each tick adds "longitude,latitude,", so after two ticks
     * it reads like "121.5,31.2,121.5,31.2,".
     */
    private String MyLocation = "";
    public volatile boolean mStopped = false;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it is tied to
     * the looper of that thread and all buffer changes happen there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    second++;
                    // Longitude comes first in each pair, the reverse of the order in the log line
                    // of the location listener.
                    MyLocation =MyLocation+Longitude+","+Latitude+",";
                    // Uploads at every tenth tick counted. Only the server's 1200 takes the sent
                    // ticks off the counter and buffer, so a failed upload goes again ten ticks on.
                    if(second%10==0){
                        initMyLocation();
                    }
                    Log.d("myLocation==",""+second);
                    Log.d("myLocation==",""+MyLocation);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Uploads the whole buffer as the json field together with app type "1", the user id and the
     * stored serviceId.
     */
    private void initMyLocation() {
        String userId = preferenceUtils.getUserId();
        String driverId = preferenceUtils.getDriverId();
        Map<String, Object> map = new HashMap<>();
        // Captures the buffer as it is now, so its length marks exactly which prefix this request
        // sent.
        String json = MyLocation;
        map.put("json",json);
        map.put("appType","1");
        map.put("userId",userId);
        map.put("serviceId",driverId);
        Log.d("map==",map.toString());
        api.sharePosition(map)
                .compose(SchedulersCompat.<BaseResponse<String>>applyIoSchedulers())
                .subscribe(v -> {
                            if (v != null && v.getCode() == 1200){
                                // Ticks added while the upload was under way stay for the next one.
                                second = second % 10;
                                // Example: 10 pairs are sent and 2 more ticks come before the
                                // reply; second goes from 12 to 2 and only those last 2 pairs stay
                                // in the buffer.
                                MyLocation = MyLocation.substring(json.length());
                                String msg = v.getMsg();
                                Log.d("myLocation==",msg);
                            }
                        },
                        throwable -> {
                            // A failed upload only logs; the counter and buffer are kept, so those
                            // points go out with the next try.
                            Log.d("throwable=",
                                    "throwable=" + throwable.toString());
                        });
    }




    /** Ends the reporting loop and the location updates with the screen, however it goes. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reporting thread at its next check, so no more ticks are posted after this
        // screen is gone.
        mStopped = true;
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * Time of the last back press that only showed the hint; 0 means the first press always just
     * shows the hint.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at 5000 ms after one at 4000 ms is within 2000 ms and exits; a
            // press at 7000 ms only shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showSnackbar(ButterKnife.findById(mthis,R.id.rl_main), "再按一次退出兔泊哥!");
                exitTime = System.currentTimeMillis();
            } else {
                // Clears the counter and buffer and stops the loop before all activities are
                // closed and the process ends.
                second = 0;
                MyLocation ="";
                mStopped = true;
                AppManager.getInstance().appExit();
                finish();
                System.exit(0);
            }
        }
        return false;
    }



}
