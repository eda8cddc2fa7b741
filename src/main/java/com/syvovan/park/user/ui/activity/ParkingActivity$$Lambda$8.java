package com.syvovan.park.user.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$8 implements Action1 {
    /**
     * Captures nothing, so the factory returns this single shared instance every time.
     */
    private static final ParkingActivity$$Lambda$8 instance = new ParkingActivity$$Lambda$8();

    private ParkingActivity$$Lambda$8() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ParkingActivity._lambda$initTakeCar$7((Throwable) obj);
    }
}
