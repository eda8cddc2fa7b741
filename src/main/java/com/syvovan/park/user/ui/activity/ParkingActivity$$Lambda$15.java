package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.entity.response.BaseResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$15 implements Action1 {
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$15(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$15(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$15(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The cast requires BaseResponse; another item type throws ClassCastException before the
        // meeting handler is reached.
        this.arg$1._lambda$initMeeting$14((BaseResponse) obj);
    }
}
