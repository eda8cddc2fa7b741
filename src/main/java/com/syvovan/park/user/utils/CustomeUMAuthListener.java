/*
 * Handles the results of a social-login authorization, with behaviour chosen by the flag given at
 * construction. Only onComplete does work, and only when the flag is "auth": it logs the returned
 * map and reads the account fields into local values. The "delete" flag, any other flag, and the
 * start, error and cancel callbacks do nothing.
 */
package com.syvovan.park.user.utils;

import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Map;

public class CustomeUMAuthListener implements UMAuthListener {

    /**
     * Compared with TextUtils.equals, so a null flag matches neither branch and onComplete does
     * nothing.
     */
    private String flag;

    public CustomeUMAuthListener(String flag) {
        this.flag = flag;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        if (TextUtils.equals(flag, "auth")) {
            // The map must be non-null here, since toString is called on it before any field is
            // read.
            Log.d("umauth", "map= " + map.toString());
            Log.d("umauth", "onComplete 授权完成");

            // Keys that are absent from the map give null for that value.
            String uid = map.get("uid");
            String openid = map.get("openid");
            String unionid = map.get("unionid");
            String access_token = map.get("access_token");
            String refresh_token = map.get("refresh_token");
            String expires_in = map.get("expires_in");
            String name = map.get("name");
            String gender = map.get("gender");
            String iconurl = map.get("iconurl");

        } else if (TextUtils.equals(flag, "delete")) {
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
}
