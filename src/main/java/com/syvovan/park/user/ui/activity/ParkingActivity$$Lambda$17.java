package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.entity.response.ParkingRangeResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class ParkingActivity$$Lambda$17 implements Action1 {
    private final ParkingActivity arg$1;

    private ParkingActivity$$Lambda$17(ParkingActivity parkingActivity) {
        this.arg$1 = parkingActivity;
    }

    private static Action1 get$Lambda(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$17(parkingActivity);
    }

    public static Action1 lambdaFactory$(ParkingActivity parkingActivity) {
        return new ParkingActivity$$Lambda$17(parkingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Range results must arrive as ParkingRangeResponse; any other item type throws
        // ClassCastException here before the activity handler runs.
        this.arg$1._lambda$initParkingRange$16((ParkingRangeResponse) obj);
    }
}
