package com.syvovan.park.user.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$4 implements Action1 {
    /**
     * The order-details error handler needs the activity, so this action keeps the activity alive
     * while a subscriber retains it.
     */
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$4(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$4(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$4(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$initOrderDetails$3((Throwable) obj);
    }
}
