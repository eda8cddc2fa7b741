package com.syvovan.park.user.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$16 implements Action1 {
    /**
     * No captured state, so the factory always hands out the same static instance.
     */
    private static final ParkingActivity$$Lambda$16 instance = new ParkingActivity$$Lambda$16();

    private ParkingActivity$$Lambda$16() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ParkingActivity._lambda$initMeeting$15((Throwable) obj);
    }
}
