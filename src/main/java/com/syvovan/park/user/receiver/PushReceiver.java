package com.syvovan.park.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvovan.park.user.entity.event.ParkingRangeEvent;
import com.syvovan.park.user.ui.activity.ParkingActivity;

import de.greenrobot.event.EventBus;

/**
 * Turns a push message into the ParkingRangeEvent the screens subscribe to. The push service is
 * outside the app and delivers the action com.syvovan.park.user.PUSH with the extra "flag" (an order
 * status such as "20", "parkingRange", or "10003" with the driver's track as JSON in "json").
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String flag = intent.getStringExtra("flag");
        if ("10003".equals(flag)) {
            ParkingActivity.driverLocation = intent.getStringExtra("json");
        }
        EventBus.getDefault().post(new ParkingRangeEvent(flag));
    }
}
