/*
 * Tests the login screen in three ways. Phone and password login runs against the test backend.
 * Input checks and a 2 s tap throttle run on an RxJava TestScheduler, installed as the computation
 * scheduler so that tap gaps are exact. The third-party buttons are observed by replacing the
 * share API's static instance with a subclass that logs each call before delegating. The Rx hook
 * is global, so resetRx removes it after every test; a test left on the frozen clock would
 * otherwise affect later ones.
 */
package com.syvovan.park.user;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.syvovan.park.user.ui.activity.LoginActivity;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Against the backend replacement, login stores the user and opens the main screen, whose
     * home tab shows the latest order once the driver side has moved it to status 10. */
    @Test
    public void registeredUserLogsInAndSeesLatestOrder() throws Exception {
        // Index 0 is the new user's id and index 1 the phone number typed as the username.
        String[] user = TestSupport.register();
        TestSupport.status(TestSupport.order(user[0]), 10);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user[1]);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(TestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Login is asynchronous; the stored user id becomes non-empty once it succeeds.
        TestSupport.waitFor("login", () -> !PreferenceUtils.getInstance().getUserId().isEmpty());
        assertEquals(user[0], PreferenceUtils.getInstance().getUserId());
        // Picks up the MainActivity that the successful login started.
        MainActivity main = TestSupport.next(login, MainActivity.class);
        TestSupport.waitFor("order text", () -> TestSupport.texts(main).contains("订单：司机赶往汇合点"));
    }

    @After
    public void resetRx() {
        // Clears the computation scheduler hook set in loginRules.
        RxJavaHooks.reset();
    }

    /** The four permissions are asked on start; an empty field gives a toast and sends
     * nothing; a refused login shows the server's message; taps at 0 s, 1 s and 2.5 s send two logins. */
    @Test
    public void loginRules() throws Exception {
        // A TestScheduler's time moves only when advanceTimeBy is called, so each tap's gap is
        // exactly what tap is given.
        TestScheduler clock = new TestScheduler(); // drives the 2 s tap throttle
        // Every request for the computation scheduler now gets this clock, so a throttle on it
        // reads test time.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        String phone = TestSupport.register()[1];
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // All four permissions must come in one request, in this order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions));

        // Taps at 0 s and 2 s: both pass the throttle, and each empty field gives a toast without
        // sending a request or showing the progress dialog.
        tap(login, phone, "", clock, 0);
        tap(login, "", TestSupport.PASSWORD, clock, 2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("手机号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // The clock goes to 4 s and then 5 s; the first tap sends a login and shows a dialog, and
        // the second falls within 2 s and is dropped.
        tap(login, phone, "wrong", clock, 2);
        tap(login, phone, "wrong", clock, 1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TestSupport.waitFor("refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is dismissed once the refusal has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // At 6.5 s the throttle window has passed, so a second login goes out.
        tap(login, phone, "wrong", clock, 1.5);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Four toasts: two for the empty fields and two refusals.
        TestSupport.waitFor("second refusal", () -> ShadowToast.shownToastCount() == 4);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /**
     * Advances the clock before filling the fields and clicking; after is in seconds, so 1.5
     * becomes 1500 ms.
     */
    private static void tap(LoginActivity login, String phone, String password, TestScheduler clock, double after) {
        clock.advanceTimeBy((long) (after * 1000), TimeUnit.MILLISECONDS);
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** WeChat and QQ each delete the stored authorization, then fetch the platform info, with
     * the app's listener; the stand-in's answers (client app missing) leave the user on this screen. */
    @Test
    public void thirdPartyButtonsDeleteThenFetchPlatformInfo() throws Exception {
        // Collects the calls in the order they are made.
        List<String> calls = new ArrayList<>();
        // The static field is overwritten by reflection; this subclass records each call and then
        // runs the real method.
        Field instance = UMShareAPI.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, new UMShareAPI() {
            @Override
            public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
                // Records the platform and the listener's simple class name, so the test can check
                // which listener the app passes.
                calls.add("info " + platform + " " + listener.getClass().getSimpleName());
                super.getPlatformInfo(activity, platform, listener);
            }

            @Override
            public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
                calls.add("delete " + platform + " " + listener.getClass().getSimpleName());
                super.deleteOauth(activity, platform, listener);
            }
        });
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.get().findViewById(R.id.iv_wx).performClick();
        controller.get().findViewById(R.id.iv_qq).performClick();
        // Runs posted callbacks, so any answers from the share API arrive before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy(); // releases the share API
        // For each platform the delete must come before the info fetch, with WeChat first because
        // it was tapped first.
        assertEquals(Arrays.asList("delete WEIXIN CustomeUMAuthListener", "info WEIXIN CustomeUMAuthListener",
                "delete QQ CustomeUMAuthListener", "info QQ CustomeUMAuthListener"), calls);
        // Neither answer may show a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
