package com.syvovan.park.user.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$6 implements Action1 {
    /**
     * Holds no state, so one static instance serves every call to the factory.
     */
    private static final ParkingActivity$$Lambda$6 instance = new ParkingActivity$$Lambda$6();

    private ParkingActivity$$Lambda$6() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ParkingActivity._lambda$cancelTakeCar$5((Throwable) obj);
    }
}
