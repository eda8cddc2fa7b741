package com.syvovan.park.user;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric's clock stands still while the main looper runs, so a Scroller animation that posts
 * itself again each frame (the pull-to-refresh header's) would never end. Here a scroll reaches its
 * end in one frame and finishes on the next. Registered in robolectric.properties.
 */
@Implements(Scroller.class)
public class ShadowInstantScroller {

    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        if (real.isFinished()) {
            return false;
        }
        if (real.getCurrX() == real.getFinalX() && real.getCurrY() == real.getFinalY()) {
            real.forceFinished(true);
            return false;
        }
        real.abortAnimation();
        real.forceFinished(false);
        return true;
    }
}
