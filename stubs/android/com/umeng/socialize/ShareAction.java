/* Stand-in for Umeng's ShareAction builder: share() needs the platform's client app, which this
   stand-in cannot drive, so the callback gets onStart, then onError saying why. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Text and media are never sent, and with no callback nothing happens. Otherwise the callback
     * always gets onStart and then onError, whereas Umeng's share opens the platform's client app
     * and can report onResult or onCancel.
     */
    public void share() {
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA p = platform;
        Throwable error = UMShareAPI.clientError(activity, p);
        UMShareAPI.get(activity).handler.post(() -> {
            listener.onStart(p);
            listener.onError(p, error);
        });
    }
}
