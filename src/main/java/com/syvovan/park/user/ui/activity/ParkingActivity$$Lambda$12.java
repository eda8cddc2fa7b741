package com.syvovan.park.user.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$12 implements Action1 {
    /**
     * The handler is an instance method, so this action keeps the activity reachable for as long
     * as the subscriber holds it.
     */
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$12(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$12(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$12(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$initOrder$11((Throwable) obj);
    }
}
