package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.entity.response.BaseResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$3 implements Action1 {
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$3(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$3(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$3(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The emitted item must be a BaseResponse; another type throws ClassCastException before
        // the order-details handler runs.
        this.arg$1._lambda$initOrderDetails$2((BaseResponse) obj);
    }
}
