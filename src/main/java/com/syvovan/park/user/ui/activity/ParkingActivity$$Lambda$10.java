package com.syvovan.park.user.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$10 implements Action1 {
    /**
     * Captures nothing, so every factory call returns this one shared instance.
     */
    private static final ParkingActivity$$Lambda$10 instance = new ParkingActivity$$Lambda$10();

    private ParkingActivity$$Lambda$10() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ParkingActivity._lambda$initUserCar$9((Throwable) obj);
    }
}
