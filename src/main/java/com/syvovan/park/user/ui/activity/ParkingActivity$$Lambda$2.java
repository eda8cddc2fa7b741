package com.syvovan.park.user.ui.activity;

import android.view.View;

import com.syvovan.park.user.ui.component.dialog.DialDialog;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Captures only the dialog and calls a static handler, so unlike the listener built with the
 * activity, it never holds the activity.
 */
final class ParkingActivity$$Lambda$2 implements View.OnClickListener {
    private final DialDialog arg$1;

    private ParkingActivity$$Lambda$2(DialDialog dialDialog) {
        this.arg$1 = dialDialog;
    }

    private static View.OnClickListener get$Lambda(DialDialog dialDialog) {
        return new ParkingActivity$$Lambda$2(dialDialog);
    }

    public static View.OnClickListener lambdaFactory$(DialDialog dialDialog) {
        return new ParkingActivity$$Lambda$2(dialDialog);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        ParkingActivity._lambda$onClick$1(this.arg$1, view);
    }
}
