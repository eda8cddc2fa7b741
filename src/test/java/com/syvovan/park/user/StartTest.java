/*
 * Launches the splash screen twice in one Robolectric test, taps its countdown view each time and
 * reads which screen it starts next. The first launch must lead to the guide and the second to
 * login, so the second check relies on state the first launch leaves behind.
 */
package com.syvovan.park.user;

import com.syvovan.park.user.ui.activity.GuideActivity;
import com.syvovan.park.user.ui.activity.LoginActivity;
import com.syvovan.park.user.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A tap on the countdown routes a new user to the guide, a second launch to login. */
    @Test
    public void firstLaunchShowsGuideThenLogin() {
        assertEquals(GuideActivity.class.getName(), launchAndSkip());
        assertEquals(LoginActivity.class.getName(), launchAndSkip());
    }

    private static String launchAndSkip() {
        // setup() runs create, start and resume, so the countdown view exists and is laid out
        // before it is clicked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.progressview).performClick();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
