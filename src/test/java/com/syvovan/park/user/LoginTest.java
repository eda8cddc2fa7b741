package com.syvovan.park.user;

import android.widget.EditText;

import com.syvovan.park.user.ui.activity.LoginActivity;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Job 3 against the backend replacement: login stores the user and opens the main screen, whose
     * home tab shows the latest order once the driver side has moved it to status 10. */
    @Test
    public void registeredUserLogsInAndSeesLatestOrder() throws Exception {
        String[] user = TestSupport.register();
        TestSupport.status(TestSupport.order(user[0]), 10);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user[1]);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(TestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor("login", () -> !PreferenceUtils.getInstance().getUserId().isEmpty());
        assertEquals(user[0], PreferenceUtils.getInstance().getUserId());
        MainActivity main = TestSupport.next(login, MainActivity.class);
        TestSupport.waitFor("order text", () -> TestSupport.texts(main).contains("订单：司机赶往汇合点"));
    }
}
