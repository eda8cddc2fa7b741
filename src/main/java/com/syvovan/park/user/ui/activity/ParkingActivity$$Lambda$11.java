package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.entity.response.BaseResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$11 implements Action1 {
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$11(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$11(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$11(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A non-BaseResponse item reaching this action throws ClassCastException before the
        // activity handler runs.
        this.arg$1._lambda$initOrder$10((BaseResponse) obj);
    }
}
