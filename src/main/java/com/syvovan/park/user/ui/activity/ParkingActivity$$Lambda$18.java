package com.syvovan.park.user.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$18 implements Action1 {
    /**
     * Nothing is captured, so every subscriber shares this one instance.
     */
    private static final ParkingActivity$$Lambda$18 instance = new ParkingActivity$$Lambda$18();

    private ParkingActivity$$Lambda$18() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ParkingActivity._lambda$initParkingRange$17((Throwable) obj);
    }
}
