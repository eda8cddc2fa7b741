package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.entity.response.UserCarResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$9 implements Action1 {
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$9(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$9(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$9(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Car results must be a UserCarResponse; any other item type throws ClassCastException
        // before the activity's handler is called.
        this.arg$1._lambda$initUserCar$8((UserCarResponse) obj);
    }
}
