/*
 * Drives MainActivity's discovery tab under Robolectric. It clicks the tab, checks the two tab
 * titles, and checks that the pager holds the map page first and then a ListView page once the
 * second tab is selected. It then follows two shortcut rows to the screens they start. title reads
 * the title bar text of any screen.
 */
package com.syvovan.park.user;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.park.user.ui.activity.ConversationActivity;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.ui.activity.MsgMoveCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /** The discovery tab pages between the nearby map and the conversation list; its
     * shortcuts open the move-car messages and a private chat whose title comes from the chat URI. */
    @Test
    public void discoveryTabShowsPagesAndOpensMessagesAndChat() throws Exception {
        TestSupport.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_find).performClick();
        // Runs posted fragment transactions and pager layout, so the tab views exist before they
        // are looked up.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.mTabLayout);
        assertEquals("附近", tabs.getTabAt(0).getText());
        assertEquals("最近聊天", tabs.getTabAt(1).getText());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertNotNull(pager.findViewById(R.id.textureMapview));
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // Takes the pager's last child as the page created when the second tab was selected.
        assertEquals(ListView.class, pager.getChildAt(pager.getChildCount() - 1).getClass());
        assertEquals(1, pager.getCurrentItem());

        main.findViewById(R.id.msgmovecar_rel).performClick();
        // TestSupport.next is given the screen class expected from the started intent.
        assertEquals("挪车消息", title(TestSupport.next(main, MsgMoveCarActivity.class)));

        main.findViewById(R.id.nearbycar_rel).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        while (chat.getData() == null) chat = shadowOf(main).getNextStartedActivity(); // permission requests
        // Resolving through the package manager checks that the chat intent, which carries a URI,
        // maps to ConversationActivity.
        assertEquals(ConversationActivity.class.getName(),
                main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The title must be taken from the chat URI in the intent, because the screen is built
        // from that intent alone.
        assertEquals("私人聊天", title(Robolectric.buildActivity(ConversationActivity.class, chat).setup().get()));
    }

    /**
     * Package-visible, so other tests can read a screen's title bar the same way.
     */
    static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_txt)).getText().toString();
    }
}
