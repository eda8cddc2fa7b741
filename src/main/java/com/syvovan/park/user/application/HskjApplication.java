package com.syvovan.park.user.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * The app: its single instance, the photo lists shared by the avatar screens, and the libraries
 * started once (LitePal for the saved searches, RongIM for chat).
 */
public class HskjApplication extends Application {

    private static HskjApplication instance;

    /** URLs of the avatars uploaded last. */
    public List<String> avatarUrls = new ArrayList<>();
    /** Paths picked in the album, waiting for upload. */
    public ArrayList<String> toUploadimgs = new ArrayList<>();
    /** Paths of the photos shown in the avatar grid. */
    public ArrayList<String> bitmapPathList = new ArrayList<>();

    public static HskjApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        RongIM.init(this);
    }

    /**
     * Name of the process this code runs in, or null when it is not listed.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
