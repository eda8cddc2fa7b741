package com.syvovan.park.user.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$14 implements Action1 {
    /**
     * Captures no state, so this single instance is shared across all subscriptions.
     */
    private static final ParkingActivity$$Lambda$14 instance = new ParkingActivity$$Lambda$14();

    private ParkingActivity$$Lambda$14() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ParkingActivity._lambda$initSendOrder$13((Throwable) obj);
    }
}
