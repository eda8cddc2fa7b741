/*
 * Adds an upload step to the photo picker. uploadAvatar2Ali copies the application's
 * bitmapPathList, sends each file as a multipart "file" part one after another, and handles all
 * answers together on the main thread. Results go into HskjApplication.avatarUrls and the public
 * stringBuilder, and both are filled before the success event is posted.
 */
package com.syvovan.park.user.widget.others;

import android.app.Activity;
import android.widget.Toast;

import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.entity.event.UploadAvatarEvent;
import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.http.ApiService;
import com.syvovan.park.user.http.RetrofitClient;
import com.syvovan.park.user.utils.SchedulersCompat;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Photo picker for the avatars, which also uploads the picked photos to the server.
 */
public class AvatarPhotoSelTaker extends PhotoSelTaker {

    /** The uploaded URLs joined with commas; null until one upload succeeded. */
    public StringBuilder stringBuilder;

    public AvatarPhotoSelTaker(Activity activity) {
        super(activity);
    }

    /**
     * Uploads every picked photo in turn, collects the answered URLs in stringBuilder and
     * avatarUrls, then posts UploadAvatarEvent("avatar"); a failed upload posts "uploadFailed".
     */
    public void uploadAvatar2Ali() {
        ApiService api = RetrofitClient.getInstance().getApi();
        List<String> avatarUrls = HskjApplication.getInstance().avatarUrls;
        // Both results are reset first, so a repeated upload starts empty. Until the answers
        // arrive, readers see null and an empty list.
        stringBuilder = null;
        avatarUrls.clear();
        // The copy is iterated, so paths added to the application's list during the upload do not
        // change this run.
        Observable.from(new ArrayList<>(HskjApplication.getInstance().bitmapPathList))
                .concatMap(path -> {
                    File file = new File(path);
                    RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    return api.upload(MultipartBody.Part.createFormData("file", file.getName(), body));
                })
                .toList()
                .compose(SchedulersCompat.<List<BaseResponse<String>>>applyIoSchedulers())
                .subscribe(responses -> {
                    for (BaseResponse<String> response : responses) {
                        // Answers with any other code are skipped silently and the "avatar" event
                        // is still posted. For example, three photos whose second answer fails
                        // give two URLs, joined as "url1,url3".
                        if (response.getCode() == 1200) {
                            avatarUrls.add(response.getT());
                            stringBuilder = stringBuilder == null ? new StringBuilder(response.getT())
                                    : stringBuilder.append(",").append(response.getT());
                        }
                    }
                    EventBus.getDefault().post(new UploadAvatarEvent("avatar"));
                }, throwable -> {
                    Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new UploadAvatarEvent("uploadFailed"));
                });
    }
}
