/* Stand-in for Umeng's UMShareAPI (third-party sign-in through the QQ/WeChat client apps, which this
   stand-in cannot drive): getPlatformInfo answers onStart, then onError saying the client app is not
   installed (or did not answer); deleteOauth completes at once, as no sign-in is ever kept. Answers
   come on the main thread; release() drops the pending ones. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    private static boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Why a call through the platform's client app fails here. */
    static Throwable clientError(Activity activity, SHARE_MEDIA platform) {
        return new IllegalStateException(platform + (isInstall(activity, platform)
                ? " client app did not answer" : " client app is not installed"));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Throwable error = clientError(activity, platform);
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, error);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>()));
    }

    /** Client apps answer through here; as none is ever started, no answer is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        synchronized (UMShareAPI.class) {
            sInstance = null;
        }
    }
}
