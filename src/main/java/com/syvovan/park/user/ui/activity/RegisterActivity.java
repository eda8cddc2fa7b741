/*
 * Registers a new user in two steps: first it requests an SMS code for the entered phone, then it
 * submits the phone, the code, a password typed twice and a plate number. The plate number is a
 * province prefix chosen in ChooseCityActivity followed by the typed text. Network replies arrive
 * through RxJava subscriptions and become messages 0, 1 and 2 for a Handler. The Handler then
 * shows a toast, starts a resend countdown on the code label, or saves the returned account to
 * preferences and opens MainActivity. initView must run before a registration succeeds, because
 * the preferences object it sets is used when saving the account.
 */
package com.syvovan.park.user.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.TranslucentBarActivity;
import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.entity.response.RegisterResponse;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.utils.SchedulersCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class RegisterActivity extends TranslucentBarActivity implements View.OnClickListener {
    @BindView(R.id.bg_kenview)
    KenBurnsView mKenburnView;
    @BindView(R.id.et_username)
    EditText mEtName;
    @BindView(R.id.tv_getcode)
    TextView mTvgetCode;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.et_input_newpwd)
    EditText mEtInputNewpwd;
    @BindView(R.id.et_input_second_newpwd)
    EditText mEtInputSecondNewPwd;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.fill_phone_rl)
    View mFillPhoneRl;
    @BindView(R.id.plate_province_tv)
    TextView mPlateProvinceTv;
    @BindView(R.id.et_plate_number)
    EditText mEtPlateNumber;

    /**
     * Set from each non-null register reply before message 2 is sent, so the handler always reads
     * the account from the latest reply.
     */
    RegisterResponse registerResponse;
    PreferenceUtils preferenceUtils;

    public static final int IMG_FROM_PHOTO = 2;
    public static final int IMG_FROM_CAMERA = 3;
    public static final int IMG_CUT_FINISHED = 4;
    public static final int REQUESTCODE = 1;
    /**
     * Seconds left before the code label can be clicked again; it counts down from 120 and goes
     * back to 120 once it reaches zero.
     */
    int mSeconds = 120;
    /**
     * Kept so onDestroy can stop the countdown; it is replaced each time a code is sent
     * successfully.
     */
    private Subscription countdown;
    /**
     * Created without a looper argument, so it runs its messages on the looper of the thread that
     * builds the activity; message 0 means the SMS failed, 1 means the SMS was sent and 2 means
     * registration succeeded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast("短信发送失败！");
                    break;
                case 1:
                    showToast("短信发送成功！");
                    // Emits 121 ticks one second apart. Ticks 1 to 120 lower mSeconds from 119
                    // down to 0, showing "119s" to "0s", and keep the label unclickable. Tick 121
                    // finds 0, so it restores the label text, makes it clickable and resets
                    // mSeconds to 120.
                    countdown = Observable.interval(1, TimeUnit.SECONDS)
                            .compose(SchedulersCompat.applyIoSchedulers())
                            .take(mSeconds + 1)
                            .subscribe(aLong -> {
                                if (mSeconds > 0) {
                                    mSeconds--;
                                    mTvgetCode.setText(String.valueOf(mSeconds) + "s");
                                    mTvgetCode.setClickable(false);
                                } else {
                                    mSeconds = 120;
                                    mTvgetCode.setText(R.string.get_code_txt);
                                    mTvgetCode.setClickable(true);
                                }
                            }, throwable -> {
                            });
                    break;
                case 2:
                    showToast("注册成功！");
                    // The numeric id and user type are stored as strings by joining them with an
                    // empty string.
                    preferenceUtils.setUserId(registerResponse.getId() + "");
                    preferenceUtils.setUserName(registerResponse.getName());
                    preferenceUtils.setTelnumber(registerResponse.getPhone());
                    preferenceUtils.setRToken(registerResponse.getRToken());
                    preferenceUtils.setUserType(registerResponse.getUserType() + "");
                    gotoActivity(MainActivity.class, true);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 with REQUESTCODE is used here; it copies the "tagName" extra into the
        // province label. Any other result code goes to the superclass, and result code 2 with
        // another request code is dropped.
        if (resultCode == 2) {
            if (requestCode == REQUESTCODE) {
                String tagName = data.getStringExtra("tagName");
                mPlateProvinceTv.setText(tagName);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.register_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mKenburnView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mKenburnView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer touch this activity's views; countdown is
        // null if no code was ever sent successfully.
        if (countdown != null) {
            countdown.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // This must be set before message 2 is handled, because that message writes the account
        // through it.
        preferenceUtils = PreferenceUtils.getInstance();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three clicks go to onClick, which picks the action by view id.
        mTvgetCode.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mPlateProvinceTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                final String telVal = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(telVal)) {
                    showToast("手机号不能为空！");
                    return;
                }
                // Only the trimmed phone is checked before the request. Reply code 1200 posts
                // message 1 to start the countdown, and any other code posts message 0. A null
                // reply does nothing, and a request error shows the throwable's text.
                api.getSmsVerifyCode(telVal)
                        .compose(SchedulersCompat.<BaseResponse<Object>>applyIoSchedulers())
                        .subscribe(response -> {
                            if (response != null) {
                                if (response.getCode() == 1200) {
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
                            }

                        }, throwable -> showToast(throwable.toString()));
                break;
            case R.id.plate_province_tv:
                // Opens the province prefix picker; its answer comes back through onActivityResult
                // with REQUESTCODE.
                Intent intent = new Intent(mthis, ChooseCityActivity.class);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.btn_register:
                final String telVal1 = mEtName.getText().toString().trim();
                // Only the phone is trimmed; the code, both passwords and the plate are sent as
                // typed, so a plate of only spaces passes the empty check.
                final String veriFyCode = mEtVerifyCode.getText().toString();
                final String newPwd = mEtInputNewpwd.getText().toString();
                final String secondPwd = mEtInputSecondNewPwd.getText().toString();
                final String plateNumber = mEtPlateNumber.getText().toString();
                // Fields are checked in this order, for emptiness, and the two passwords for
                // being the same. The first failed check shows its toast and stops the request.
                if (TextUtils.isEmpty(telVal1)) {
                    showToast("手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(veriFyCode)) {
                    showToast("验证码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(secondPwd)) {
                    showToast("新密码不能为空！");
                    return;
                }
                // Compared exactly, so two passwords that differ only in case or in trailing
                // spaces fail here.
                if (!newPwd.equals(secondPwd)) {
                    showToast("两次输入的密码不一致！");
                    return;
                }
                if (TextUtils.isEmpty(plateNumber)) {
                    showToast("车牌号不能为空！");
                    return;
                }

                // The password is sent once, and userType is always 0 from this screen.
                Map<String, Object> params = new HashMap<>();
                params.put("phone", telVal1);
                params.put("password", newPwd);
                params.put("code", veriFyCode);
                params.put("userType", 0);
                // The plate sent is the province label text followed directly by the typed number,
                // so prefix "X" and "A12345" give "XA12345"; the label text is whatever the view
                // shows at that moment.
                params.put("carNumber", mPlateProvinceTv.getText().toString() + plateNumber);
                api.register(params)
                        .compose(SchedulersCompat.<BaseResponse<RegisterResponse>>applyIoSchedulers())
                        .subscribe(new Subscriber<BaseResponse<RegisterResponse>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(e.toString());
                            }

                            @Override
                            public void onNext(BaseResponse<RegisterResponse> o) {
                                if (o != null) {
                                    int code = o.getCode();
                                    String msg = o.getMsg();
                                    // Stored before the code is checked, so a failed reply still
                                    // replaces the earlier response.
                                    registerResponse = o.getT();
                                    // Success goes through the handler as message 2; any other
                                    // code shows the server's message text.
                                    if (code == 1200) {
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        showToast(msg);
                                    }
                                }
                            }
                        });
                break;
        }
    }

}
