/*
 * Lets the user edit a nickname and pick avatar photos, then saves them in two steps: submit
 * starts the photo taker's upload, and an UploadAvatarEvent flagged "avatar" triggers the
 * saveOrUpdate call with the uploaded image references. The values shown on open come from
 * PreferenceUtils. On success, the new phone, name and comma-joined avatar URL list are written
 * back there. The photo taker exists only after the add-photo cell is tapped, so submit and the
 * avatar event both rely on that order, and a progress dialog spans the whole save.
 */
package com.syvovan.park.user.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.base.BaseActivity;
import com.syvovan.park.user.common.IEventBus;
import com.syvovan.park.user.entity.event.UploadAvatarEvent;
import com.syvovan.park.user.utils.ImageUtils;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.utils.SchedulersCompat;
import com.syvovan.park.user.widget.others.AvatarPhotoSelTaker;
import com.syvovan.park.user.widget.others.PhotoSelTaker;
import com.syvovan.park.user.widget.view.AddPhotoGridLayout;

import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class PersonalActivity extends BaseActivity implements AddPhotoGridLayout
        .AddPhotoCallback, View.OnClickListener, IEventBus {
    @BindView(R.id.bind_phone_rl)
    RelativeLayout mBindPhoneRl;
    @BindView(R.id.revise_nickname_rl)
    RelativeLayout mReviseNickRl;
    @BindView(R.id.nickname)
    TextView mNickName;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;

    PhotoSelTaker photoSelTaker;
    AvatarPhotoSelTaker avatarPhotoSelTaker;

    @BindView(R.id.addphotogridlayout)
    AddPhotoGridLayout mAddPhotoGridLayout;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private PreferenceUtils instance;
    private String userId;
    /**
     * Shown on submit and dismissed on each path that ends the save, including the handler's
     * success case.
     */
    private ProgressDialog progressDialog;

    /**
     * Created along with the activity, so messages are handled on the main thread. Message 0 is
     * the only one acted on, and it means the server save succeeded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressDialog.dismiss();
                    showToast("修改成功");
                    // finish only schedules the screen's teardown, so avatarUrls is still filled
                    // when read below, and onDestroy clears it afterwards.
                    finish();
                    String portrait = "";
                    // Each URL gets a leading comma, so ["a", "b"] gives ",a,b". Dropping the
                    // first character yields "a,b", the same format initView splits.
                    for (String avatarUrl : HskjApplication.getInstance().avatarUrls) {
                        portrait = portrait + "," + avatarUrl;
                    }
                    portrait = portrait.substring(1, portrait.length());
                    instance.setAvatarList(portrait);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The taker is created only when the add-photo cell is tapped, so results that arrive
        // before then go straight to the base class.
        if (null != avatarPhotoSelTaker) {
            avatarPhotoSelTaker.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.personal_layout;
    }

    @Override
    protected String setTitle() {
        return getResources().getString(R.string.personal_info);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        instance = PreferenceUtils.getInstance();
        userId = instance.getUserId();
        String telnumber = instance.getTelnumber();
        String name = instance.getUserName();
        mNickName.setText(name);
        mPhoneNum.setText(telnumber);

        String avatarList = instance.getAvatarList();
        // The stored list holds comma-separated URLs. Each one is loaded into its own inflated
        // item_photo cell and appended to the grid in stored order.
        if (!TextUtils.isEmpty(avatarList)) {
            String[] split = avatarList.split(",");

            for (int i = 0; i < split.length; i++) {
                String avatar = split[0];
                // The first URL of the list is the one recorded as the avatar.
                instance.setAvatar(avatar);
                Log.d("dbg", "avatar=" + split[i]);
                View view = View.inflate(mthis, R.layout.item_photo, null);
                ImageView mImg = ButterKnife.findById(view, R.id.img);
                ImageUtils.getInstance().loadUrlImage(split[i], mImg);
                mAddPhotoGridLayout.addPhoto(view);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAddPhotoGridLayout.setmAddPhotoCallback(this);
        mReviseNickRl.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClickAddPhoto() {
        avatarPhotoSelTaker = new AvatarPhotoSelTaker(mthis);
        // The grid is handed to the taker through a field on the taker class itself, assigned
        // before the dialog is shown.
        AvatarPhotoSelTaker.mAddPhotoGridLayout = mAddPhotoGridLayout;
        avatarPhotoSelTaker.showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.revise_nickname_rl:
                ReviseNickNameDilaog reviseNickNameDilaog = new ReviseNickNameDilaog(mthis);
                // Only the label changes here. The new name reaches the server and the preferences
                // when submit is pressed, because the save reads it back from mNickName.
                reviseNickNameDilaog.setPositiveButton((View v1) -> {
                    reviseNickNameDilaog.dismiss();
                    String nickName = reviseNickNameDilaog.mEtReviseNickname.getText().toString().trim();
                    mNickName.setText(nickName);
                })
                        .setNegativeButton((View v1) -> reviseNickNameDilaog.dismiss());
                reviseNickNameDilaog.show();
                break;
            case R.id.btn_submit:
                // No photo picker yet means no avatar was chosen
                if (null == avatarPhotoSelTaker) {
                    showToast("请上传头像");
                    break;
                }
                // This dialog is dismissed by the handler's success message, or when the upload
                // or the save fails.
                progressDialog = ProgressDialog.show(this, "提示", "正在保存中");
                avatarPhotoSelTaker.uploadAvatar2Ali();
                break;
        }
    }

    @Subscribe
    public void onEvent(UploadAvatarEvent event) {
        // These events come from the taker's upload. "avatar" means the upload finished,
        // "uploadFailed" means it did not, and any other flag is ignored.
        String flag = event.getFlag();
        switch (flag) {
            case "avatar":
                // The builder holds the uploaded image references that are sent as "imgs". If it
                // is null, nothing was uploaded, so the dialog is closed and the save is skipped.
                StringBuilder builder = avatarPhotoSelTaker.stringBuilder;
                if (null == builder) {
                    progressDialog.dismiss();
                    showToast("请上传头像");
                    return;
                }

                String nickName = mNickName.getText().toString();
                String phoneNum = mPhoneNum.getText().toString();

                Map<String, Object> map = new HashMap<>();

                map.put("id", userId);
                map.put("phone", phoneNum);
                map.put("name", nickName);
                map.put("imgs", builder);

                api.saveOrUpdate(map)
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(response -> {
                                    if (null != response) {
                                        // Only code 1200 counts as success. The preferences are
                                        // updated before the handler message, so the values are
                                        // stored before the screen finishes.
                                        if (response.getCode() == 1200) {
                                            instance.setTelnumber(phoneNum);
                                            instance.setUserName(nickName);
                                            mHandler.sendEmptyMessage(0);
                                        } else {
                                            progressDialog.dismiss();
                                            showToast("修改失败");
                                        }
                                    }
                                },
                                throwable -> {
                                    progressDialog.dismiss();
                                    showToast("throwable=" + throwable.toString());
                                });
                break;
            // The upload failed, so only the dialog is closed and the screen stays open for
            // another attempt.
            case "uploadFailed":
                progressDialog.dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These lists live on the application object and outlive this screen, so they are emptied
        // here and the next visit starts without the previous photos.
        HskjApplication.getInstance().toUploadimgs.clear();
        HskjApplication.getInstance().bitmapPathList.clear();
        HskjApplication.getInstance().avatarUrls.clear();
    }
}
