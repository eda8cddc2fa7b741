/*
 * Keeps the user's fields as strings in one private preferences file, "user_info", together with a
 * boolean first-launch flag and a generated device id. Every accessor goes through sp(), get and
 * put, so the file name and the "" default stay in one place. Writes use apply, which saves in the
 * background and returns at once. Some fields, such as the user token, status, user type and city
 * name, have a setter but no getter in this class.
 */
package com.syvovan.park.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvovan.park.user.application.HskjApplication;

import java.util.UUID;

/**
 * The saved user, tokens and settings. Unset texts read as "".
 */
public class PreferenceUtils {

    /**
     * Created lazily in getInstance. The object holds no other state, since every value lives in
     * the preferences file.
     */
    private static PreferenceUtils instance;

    /** Looked up on each use, so the values always belong to the running application. */
    private SharedPreferences sp() {
        return HskjApplication.getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    private String get(String key) {
        // A key that was never set reads the same as one saved as an empty string.
        return sp().getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory copy at once, so a get right after the put already sees the
        // new value, even before the disk write ends.
        sp().edit().putString(key, value).apply();
    }

    /** True until setFirstLaunch(false). */
    public boolean getFirstlaunch() {
        return sp().getBoolean("firstLaunch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        sp().edit().putBoolean("firstLaunch", firstLaunch).apply();
    }

    /** A random id made on first use and kept afterwards. */
    public String getDeviceId() {
        String id = get("deviceId");
        // A deviceId saved as "" would also be replaced here, because empty and unset look the
        // same through get.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            put("deviceId", id);
        }
        return id;
    }

    public String getUserId() {
        return get("userId");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getUserName() {
        return get("userName");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getTelnumber() {
        return get("telnumber");
    }

    public void setTelnumber(String telnumber) {
        put("telnumber", telnumber);
    }

    public String getRToken() {
        return get("rToken");
    }

    public void setRToken(String rToken) {
        put("rToken", rToken);
    }

    public void setUserToken(String token) {
        put("userToken", token);
    }

    public void setStatus(String status) {
        put("status", status);
    }

    public void setUserType(String userType) {
        put("userType", userType);
    }

    public String getAvatar() {
        return get("avatar");
    }

    public void setAvatar(String avatar) {
        put("avatar", avatar);
    }

    /** Avatar URLs joined by commas. */
    public String getAvatarList() {
        return get("avatarList");
    }

    public void setAvatarList(String avatarList) {
        put("avatarList", avatarList);
    }

    public void setCityName(String cityName) {
        put("cityName", cityName);
    }

    /** Id of the driver serving the current order. */
    public String getDriverId() {
        return get("driverId");
    }

    public void setDriverId(String driverId) {
        put("driverId", driverId);
    }
}
