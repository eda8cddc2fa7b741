/*
 * Checks registration on RegisterActivity under Robolectric: the SMS code request and its button
 * countdown, the province picked in ChooseCityActivity, and the field checks in order. It also
 * makes a real register call whose user and car are then read back from the backend. The countdown
 * runs on RxJava's computation scheduler, which the first test swaps for a TestScheduler through
 * RxJavaHooks, so seconds pass only when tick advances them. Because those hooks are global,
 * resetRx restores them after each test.
 */
package com.syvovan.park.user;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvovan.park.user.ui.activity.ChooseCityActivity;
import com.syvovan.park.user.ui.activity.LoginActivity;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.ui.activity.RegisterActivity;
import com.syvovan.park.user.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * RxJavaHooks are static and shared by every test in the JVM, so a hook left set would reroute
     * the schedulers of later tests.
     */
    @After
    public void resetRx() {
        RxJavaHooks.reset();
    }

    /** From the login screen: SMS code with the 120 s countdown on its button, plate province
     * picked in ChooseCityActivity (result 2), then `register` stores the user with the province's car and
     * opens the main screen. */
    @Test
    public void newUserRegistersWithSmsCodeAndProvince() throws Exception {
        TestScheduler clock = new TestScheduler(); // the countdown's ticks
        // Every computation-scheduler request gets this clock, so the countdown's interval emits
        // only on advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // IO work runs at once on the calling thread.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.now_reigister_tv).performClick();
        RegisterActivity register = TestSupport.next(login, RegisterActivity.class);
        // The SMS code and the register call need a phone that no user has yet.
        String phone = TestSupport.newPhone();
        set(register, R.id.et_username, phone);
        TextView getCode = (TextView) register.findViewById(R.id.tv_getcode);
        getCode.performClick();
        TestSupport.waitFor("SMS sent", () -> "短信发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Worked count: one tick shows 119s, 119 more reach 0s with the button still disabled, and
        // the 121st tick restores the label and the click.
        tick(clock, 1);
        assertEquals("119s", getCode.getText().toString());
        tick(clock, 119);
        assertEquals("0s", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        tick(clock, 1);
        assertEquals(register.getString(R.string.get_code_txt), getCode.getText().toString());
        assertTrue(getCode.isClickable());
        // The hooks are reset mid-test, so the steps below run on the normal schedulers.
        RxJavaHooks.reset();

        register.findViewById(R.id.plate_province_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        // Robolectric only records the start, so the chooser is built here with the request intent
        // the register screen sent.
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        // Idling lets the RecyclerView lay out its rows before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.province_txt);
            // Rows without a province text are skipped; only the row reading 鲁 is clicked.
            if (name != null && "鲁".contentEquals(name.getText())) row.performClick();
        }
        assertTrue(chooser.isFinishing());
        assertEquals(2, shadowOf(chooser).getResultCode());
        // The chooser's result code 2 and intent are passed back by hand, since no real activity
        // stack links the two screens.
        shadowOf(register).receiveResult(request.intent, 2, shadowOf(chooser).getResultIntent());
        assertEquals("鲁", ((TextView) register.findViewById(R.id.plate_province_tv)).getText().toString());

        set(register, R.id.et_verify_code, TestSupport.smsCode(phone));
        set(register, R.id.et_input_newpwd, TestSupport.PASSWORD);
        set(register, R.id.et_input_second_newpwd, TestSupport.PASSWORD);
        set(register, R.id.et_plate_number, "A12345");
        register.findViewById(R.id.btn_register).performClick();
        TestSupport.waitFor("registered", () -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.next(register, MainActivity.class);
        JsonObject t = TestSupport.call("POST", "user/login", "phone", phone, "password", TestSupport.PASSWORD,
                "deviceId", "test", "deviceType", "1").getAsJsonObject("t");
        assertEquals(t.get("id").getAsString(), PreferenceUtils.getInstance().getUserId());
        // The stored car number is the province followed by the typed plate: 鲁 + A12345 gives
        // 鲁A12345.
        assertEquals("鲁A12345", TestSupport.call("POST", "user/cars", "userId", t.get("id").getAsString())
                .getAsJsonArray("t").get(0).getAsJsonObject().get("carNumber").getAsString());
    }

    /** Each empty field, and two passwords that differ, stop the request with its toast
     * (the first failed check, in order); a wrong SMS code gets the server's refusal and the screen stays. */
    @Test
    public void registerChecksFieldsAndRefusesWrongCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        set(register, R.id.et_username, "  ");
        register.findViewById(R.id.tv_getcode).performClick();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        // Submit checks the phone first and shows the same toast as the code request.
        submit(register, "手机号不能为空！");
        String phone = TestSupport.newPhone();
        set(register, R.id.et_username, phone);
        submit(register, "验证码不能为空！");
        String code = TestSupport.smsCode(phone);
        set(register, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        submit(register, "新密码不能为空！");
        set(register, R.id.et_input_newpwd, TestSupport.PASSWORD);
        // Both password fields give the same empty-field toast, and the second one is still empty
        // here.
        submit(register, "新密码不能为空！");
        set(register, R.id.et_input_second_newpwd, TestSupport.PASSWORD + "x");
        submit(register, "两次输入的密码不一致！");
        set(register, R.id.et_input_second_newpwd, TestSupport.PASSWORD);
        submit(register, "车牌号不能为空！");
        set(register, R.id.et_plate_number, "A12345");
        // The server refuses the wrong code asynchronously, so the test waits for a new toast
        // rather than expecting it at once.
        int toasts = ShadowToast.shownToastCount();
        register.findViewById(R.id.btn_register).performClick();
        TestSupport.waitFor("refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
        // The user id stays empty because the failed registration stored nothing.
        assertEquals("", PreferenceUtils.getInstance().getUserId());
    }

    private static void submit(Activity register, String toast) {
        // Each local check shows its toast at once on the click, so exactly one new toast is
        // expected without waiting.
        int toasts = ShadowToast.shownToastCount();
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tick(TestScheduler clock, int seconds) {
        // The clock advances one second at a time, and the main looper is idled after each step.
        // Each emission's label update lands before the next, so the label is read at the tick it
        // belongs to.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
