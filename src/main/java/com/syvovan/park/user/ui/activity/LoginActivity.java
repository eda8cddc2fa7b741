/*
 * Login screen that sends a phone number, password and the stored device id to the login API and,
 * on success, saves the returned user fields to preferences and opens the main screen. The
 * preferences singleton and the share SDK handle are assigned in initView, which also requests
 * runtime permissions and subscribes to login-button taps. initListener wires the register link
 * and the WeChat and QQ icons, which start third-party sign-in through the share SDK.
 * onActivityResult null-checks the SDK handle, but the click handlers and onDestroy use it
 * directly. The background animation pauses and resumes with the activity.
 */
package com.syvovan.park.user.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.TranslucentBarActivity;
import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.entity.response.LoginResponse;
import com.syvovan.park.user.utils.CustomeUMAuthListener;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.utils.SchedulersCompat;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;

public class LoginActivity extends TranslucentBarActivity implements View.OnClickListener {

    @BindView(R.id.et_username)
    EditText mEt_username;
    @BindView(R.id.et_pwd)
    EditText mEt_pwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.forgetpwd_tv)
    TextView mForgetTv;
    @BindView(R.id.now_reigister_tv)
    TextView mNowRegisterTv;
    @BindView(R.id.bg_kenview)
    KenBurnsView mKenburnView;
    @BindView(R.id.iv_wx)
    ImageView mIvWX;
    @BindView(R.id.iv_qq)
    ImageView mIvQQ;

    private PreferenceUtils preferenceUtils;
    private UMShareAPI umShareAPI;
    /**
     * Reassigned on each login attempt that passes the empty-field check, and dismissed from the
     * response and error callbacks.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so third-party authorization started from this
        // screen can finish. The null check is needed because the field is only assigned in
        // initView.
        if(umShareAPI!=null)
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.login_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        preferenceUtils = PreferenceUtils.getInstance();
        umShareAPI = UMShareAPI.get(this);
        requestPermissions();
        // throttleFirst keeps the first tap in each two-second window and drops the rest. For
        // example, taps at 0 s, 0.5 s and 2.1 s call login at 0 s and 2.1 s. Errors on this click
        // stream are ignored by the empty onError.
        RxView.clicks(mBtnLogin).throttleFirst(2,TimeUnit.SECONDS).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                login();
            }
        });
    }

    private void login() {
        String telnumber = mEt_username.getText().toString();
        String pwd = mEt_pwd.getText().toString();
        // TextUtils.isEmpty treats null and "" as empty, so whitespace-only input still passes and
        // is sent.
        if (!TextUtils.isEmpty(telnumber)&&!TextUtils.isEmpty(pwd)) {
            progressDialog = ProgressDialog.show(this,"提示","正在登陆中");
            String deviceId = preferenceUtils.getDeviceId();
            Map<String,Object> map = new HashMap<>();
            map.put("phone",telnumber);
            map.put("password",pwd);
            map.put("deviceId",deviceId);
            // deviceType goes into the map as the Integer 1, not as a string.
            map.put("deviceType",1);
            // The request goes through SchedulersCompat's transformer before subscribing. Exactly
            // one of the two lambdas then handles the result.
            api.login(map).compose(SchedulersCompat.applyIoSchedulers()).subscribe(response->{
                if (response!=null) {
                    int code  = response.getCode();
                    String msg  = response.getMsg();
                    // Only code 1200 counts as success. Any other code shows the server's msg text
                    // as a toast.
                    if(code == 1200) {
                        LoginResponse loginResponse = response.getT();
                        if (loginResponse != null) {
                            // Appending "" turns the numeric id into a String. userType below is
                            // converted the same way.
                            preferenceUtils.setUserId(loginResponse.getId() + "");
                            preferenceUtils.setUserName(loginResponse.getName());
                            preferenceUtils.setTelnumber(loginResponse.getPhone());
                            preferenceUtils.setRToken(loginResponse.getRToken());
                            preferenceUtils.setUserToken(loginResponse.getToken());
                            preferenceUtils.setStatus(loginResponse.getToken());
                            preferenceUtils.setUserType(loginResponse.getUserType()+"");
                            preferenceUtils.setAvatar(loginResponse.getIconPath());
                            progressDialog.dismiss();
                            gotoActivity(MainActivity.class,true);
                        } else {
                            progressDialog.dismiss();
                            showToast("登录返回结果为空！");
                        }
                    }else{
                        progressDialog.dismiss();
                        showToast(msg);
                    }
                }
            },throwable->{
                // Network and parsing failures end here. The dialog is closed first so the screen
                // is usable again before the generic failure toast appears.
                progressDialog.dismiss();
                showToast("登录失败");
            });
        } else {
            showToast("手机号或者密码不能为空");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Ken Burns animation only runs while the activity is in the foreground. onPause stops
        // it again.
        mKenburnView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mKenburnView.pause();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mNowRegisterTv.setOnClickListener(this);
        mIvQQ.setOnClickListener(this);
        mIvWX.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wx:
                // The stored authorization is deleted before asking for platform info, so each tap
                // starts a new authorization. The two SDK calls are issued one after the other
                // without waiting for the first to finish.
                deleteOauth(SHARE_MEDIA.WEIXIN);
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.now_reigister_tv:
                gotoActivity(RegisterActivity.class);
                break;
            case R.id.iv_qq:
                deleteOauth(SHARE_MEDIA.QQ);
                authorization(SHARE_MEDIA.QQ);
                break;
        }
    }

    private void authorization(SHARE_MEDIA share_media) {
        // Results go to a CustomeUMAuthListener tagged "auth", and this activity does not read
        // them itself.
        umShareAPI.getPlatformInfo(this,share_media,new CustomeUMAuthListener("auth"));
    }

    private void deleteOauth(SHARE_MEDIA share_media) {
        umShareAPI.deleteOauth(this, share_media, new CustomeUMAuthListener("delete"));
    }

    /**
     * Runtime permission requests exist from API 23, and this annotation marks the method for that
     * level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions.request emits one Boolean for all four permissions. It is true only if
        // every one of them is granted, and the result is only logged.
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Log.i("权限", "android.permission.READ_CALENDAR：获取成功");
                    } else {
                        Log.i("权限", "android.permission.READ_CALENDAR：获取失败");
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the share SDK resources tied to this activity.
        umShareAPI.release();
    }
}
