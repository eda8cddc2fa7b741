/*
 * Builds the user's profile tab: it shows the stored avatar and name, sends taps on five rows to
 * other screens, and opens a share dialog from the car-info row. The bound views come from
 * MineFragment_ViewBinding, and initView reads the profile values from PreferenceUtils.
 * shareDialog is the only state that methods share: onClick creates it and onActivityResult passes
 * results on to it.
 */
package com.syvovan.park.user.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseFragment;
import com.syvovan.park.user.ui.activity.FeedbackActivity;
import com.syvovan.park.user.ui.activity.MySettingActivity;
import com.syvovan.park.user.ui.activity.MyWalletActivity;
import com.syvovan.park.user.ui.activity.PersonalActivity;
import com.syvovan.park.user.ui.component.dialog.ShareDialog;
import com.syvovan.park.user.utils.ImageUtils;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.circle_user_iv)
    CircleImageView mCircleUserIv;
    @BindView(R.id.username_tv)
    TextView mUserNameTv;
    @BindView(R.id.money_rl)
    LinearLayout mMoneyRl;
    @BindView(R.id.activity_rl)
    LinearLayout mActivityRl;
    @BindView(R.id.msg_rl)
    LinearLayout mMsgRl;
    @BindView(R.id.selfinfo_rl)
    RelativeLayout mSelfInfoRl;
    @BindView(R.id.set_rl)
    RelativeLayout mSetRl;
    @BindView(R.id.feedback_rl)
    RelativeLayout mFeedbackRl;
    @BindView(R.id.carinfo_rl)
    RelativeLayout mCarInfoRl;

    /**
     * Holds the PreferenceUtils singleton. It is set in initView, and only initView reads from it.
     */
    private PreferenceUtils instance;
    /**
     * Stays null until the car-info row is first tapped. Each later tap replaces it with a new
     * dialog.
     */
    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_my;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check covers results that arrive before any dialog exists. Results go to the
        // dialog before super, so the dialog sees them whatever the base class does.
        if (shareDialog != null) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Hides the base class's status bar view on this screen.
        mStatusBarView.setVisibility(View.GONE);
        instance = PreferenceUtils.getInstance();
        String avatar = instance.getAvatar();
        // The avatar loads only when a non-empty value is stored. Otherwise the image view keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(avatar)) {
            ImageUtils.getInstance().loadCircleImage(avatar, mCircleUserIv);
        }
        String userName = instance.getUserName();
        // The name falls back to the phone number. For example, an empty user name with a stored
        // phone number shows the phone number.
        if (!TextUtils.isEmpty(userName)) {
            mUserNameTv.setText(userName);
        } else {
            mUserNameTv.setText(instance.getTelnumber());
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Only these five rows send taps to onClick, and onClick switches on their ids.
        mSetRl.setOnClickListener(this);
        mSelfInfoRl.setOnClickListener(this);
        mMoneyRl.setOnClickListener(this);
        mCarInfoRl.setOnClickListener(this);
        mFeedbackRl.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_rl:
                gotoActivity(MyWalletActivity.class);
                break;
            case R.id.selfinfo_rl:
                gotoActivity(PersonalActivity.class);
                break;
            case R.id.set_rl:
                gotoActivity(MySettingActivity.class);
                break;
            case R.id.feedback_rl:
                gotoActivity(FeedbackActivity.class);
                break;
            case R.id.carinfo_rl:
                // On API 23 and up, runtime permissions are requested. The request is asynchronous
                // and its outcome is not checked, so the dialog below opens whatever the user
                // decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};

                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                }
                // A new dialog is built on every tap. The field always points at the latest one,
                // so onActivityResult reaches the dialog now showing.
                shareDialog = new ShareDialog(getActivity());
                shareDialog.show();
                break;
        }
    }

    /**
     * Each share outcome shows a toast that names the platform on mthis: success in onResult,
     * failure in onError and cancel in onCancel. onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(mthis, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mthis, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The message is logged only when a throwable is present, which avoids dereferencing a
            // null.
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mthis, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


}
