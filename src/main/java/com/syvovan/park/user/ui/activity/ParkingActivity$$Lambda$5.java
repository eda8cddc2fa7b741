package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.entity.response.BaseResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$5 implements Action1 {
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$5(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$5(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$5(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A non-BaseResponse item fails the cast here, before the cancel handler on the activity
        // is invoked.
        this.arg$1._lambda$cancelTakeCar$4((BaseResponse) obj);
    }
}
