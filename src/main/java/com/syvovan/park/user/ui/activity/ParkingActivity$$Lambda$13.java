package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.entity.response.BaseResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$13 implements Action1 {
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$13(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$13(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$13(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Items must be BaseResponse; any other type fails the cast here, not inside the
        // activity's send-order handler.
        this.arg$1._lambda$initSendOrder$12((BaseResponse) obj);
    }
}
