/*
 * Drives the mine tab of MainActivity and the screens it and the wallet open, under Robolectric
 * with a logged-in user from TestSupport. mineTab builds a fresh MainActivity on each call, so a
 * preference changed between calls shows in the next one; clearing the user name relies on this.
 * opened clicks a row and reads back the class of the activity that click started, which keeps
 * each navigation check to one line. The last test walks six toolbar-only screens by index,
 * pairing each class with its expected title.
 */
package com.syvovan.park.user;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.syvovan.park.user.ui.activity.AccountRechargeActivity;
import com.syvovan.park.user.ui.activity.CarsInfoActivity;
import com.syvovan.park.user.ui.activity.CouponActivity;
import com.syvovan.park.user.ui.activity.FeedbackActivity;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.ui.activity.MsgMoveCarActivity;
import com.syvovan.park.user.ui.activity.MySettingActivity;
import com.syvovan.park.user.ui.activity.MyWalletActivity;
import com.syvovan.park.user.ui.activity.PaymentEvaluationActivity;
import com.syvovan.park.user.ui.activity.PersonalActivity;
import com.syvovan.park.user.ui.activity.RightNowEvaluationActivity;
import com.syvovan.park.user.ui.component.dialog.ShareDialog;
import com.syvovan.park.user.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** The mine tab shows the user's name (the phone when there is none); its rows
     * open wallet, personal info, settings and feedback, and the wallet leads to recharge and coupons. */
    @Test
    public void mineTabShowsUserAndOpensItsScreens() throws Exception {
        String[] user = TestSupport.loggedIn();
        MainActivity main = mineTab();
        // The label is a fixed prefix plus user[1] from index 7 on; for an 11-character user[1]
        // that leaves its last four characters.
        assertTrue(TestSupport.texts(main).contains(" | 测试" + user[1].substring(7)));
        main.findViewById(R.id.money_rl).performClick();
        MyWalletActivity wallet = TestSupport.next(main, MyWalletActivity.class);
        // opened reads Robolectric's next started intent, which is taken off the queue, so each
        // check sees only the start caused by its own click.
        assertEquals(AccountRechargeActivity.class.getName(), opened(wallet, R.id.wallet_recharge_rl));
        assertEquals(CouponActivity.class.getName(), opened(wallet, R.id.wallet_coupon_rl));
        assertEquals(PersonalActivity.class.getName(), opened(main, R.id.selfinfo_rl));
        assertEquals(MySettingActivity.class.getName(), opened(main, R.id.set_rl));
        assertEquals(FeedbackActivity.class.getName(), opened(main, R.id.feedback_rl));

        // With an empty name, a freshly built tab falls back to showing user[1] in full.
        PreferenceUtils.getInstance().setUserName("");
        assertTrue(TestSupport.texts(mineTab()).contains(" | " + user[1]));
    }

    /** The car info row asks for permissions and opens the share sheet; QQ has no answer to
     * show, QZone shows its failure as neither app is installed. */
    @Test
    public void carInfoRowAsksPermissionsAndShares() throws Exception {
        TestSupport.loggedIn();
        MainActivity main = mineTab();
        main.findViewById(R.id.carinfo_rl).performClick();
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // The share sheet is taken as the dialog shown most recently, the one the car info click
        // opened.
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share targets are laid out in the RecyclerView only after the main looper runs its
        // queued work; before that the child count would be zero.
        ShadowLooper.idleMainLooper();
        RecyclerView targets = (RecyclerView) share.findViewById(R.id.share_recyclerview);
        assertEquals(5, targets.getChildCount());
        targets.getChildAt(0).findViewById(R.id.share_ll).performClick();
        ShadowLooper.idleMainLooper();
        // For the first target the expected outcome is no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        targets.getChildAt(1).findViewById(R.id.share_ll).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("QZONE 分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    /** The layout-only screens open with their title and close by the back arrow; feedback
     * has no layout under its title. */
    @Test
    public void layoutOnlyScreensShowTheirTitle() {
        Class<?>[] screens = {CarsInfoActivity.class, FeedbackActivity.class, PaymentEvaluationActivity.class,
                RightNowEvaluationActivity.class, MySettingActivity.class, MsgMoveCarActivity.class};
        String[] titles = {"车辆信息", "意见反馈", "支付评价", "立即评价", "设置", "挪车消息"};
        for (int i = 0; i < screens.length; i++) {
            // buildActivity needs a Class of an Activity subtype, so the wildcard class from the
            // array is cast unchecked.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            assertEquals(titles[i], DiscoveryTest.title(screen));
            Toolbar bar = (Toolbar) screen.findViewById(R.id.toolbar);
            // Index 1 is FeedbackActivity, whose toolbar is the only child of its parent; each
            // other screen has one view beside the toolbar.
            assertEquals(i == 1 ? 1 : 2, ((android.view.ViewGroup) bar.getParent()).getChildCount());
            // Clicking every ImageButton in the toolbar reaches the back arrow without relying on
            // its position among the toolbar's children.
            for (int c = 0; c < bar.getChildCount(); c++) {
                if (bar.getChildAt(c) instanceof ImageButton) bar.getChildAt(c).performClick();
            }
            assertTrue(screen.isFinishing());
        }
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after the click runs the work the tab switch posted, so the caller sees the mine
        // tab's views filled in.
        main.findViewById(R.id.ll_my).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Returns the class name of the activity that clicking row on from started.
     */
    private static String opened(Activity from, int row) {
        from.findViewById(row).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
