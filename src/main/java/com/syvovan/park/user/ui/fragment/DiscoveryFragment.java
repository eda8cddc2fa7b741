/*
 * Builds a discovery screen with a tabbed pager and two shortcut rows. TabPagerAdapter calls back
 * into getFragment for each page. Position 0 gets a new NearbyFragment, and every other position
 * gets one RongIM conversation list fragment that is created once and then reused. The shortcut
 * rows either open MsgMoveCarActivity or start a RongIM private chat.
 */
package com.syvovan.park.user.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseFragment;
import com.syvovan.park.user.ui.activity.MsgMoveCarActivity;
import com.syvovan.park.user.ui.adapter.TabPagerAdapter;
import com.syvovan.park.user.utils.HongshiUtil;
import com.syvovan.park.user.widget.view.NoScrollViewPager;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.Arrays;

public class DiscoveryFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener, View.OnClickListener {

    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    private TabPagerAdapter tabPagerAdapter;
    @BindView(R.id.msgmovecar_rel)
    View mMsgmoveRel;
    @BindView(R.id.nearbycar_rel)
    View mNearbyRel;

    /**
     * Caches the conversation list fragment; initConversationList fills it on the first request
     * and returns the same instance on every later one.
     */
    private Fragment mConversationFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_find;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTitleTxt.setText(R.string.find);
        mStatusBarView.setBackgroundColor(getResources().getColor(R.color.title_color));
        String[] tab_item = getResources().getStringArray(R.array.find_tab_item);
        // The child fragment manager is used because the pager's pages are nested inside this
        // fragment.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 2, Arrays.asList(tab_item));
        tabPagerAdapter.setListener(this);
        // The indicator change is posted, so it runs only after the current setup code has
        // returned.
        mTabLayout.post(() -> HongshiUtil.setIndicator(mTabLayout, 45));
        mViewPager.setAdapter(tabPagerAdapter);
        // Linking happens after setAdapter so that the TabLayout builds its tabs from the
        // adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mMsgmoveRel.setOnClickListener(this);
        mNearbyRel.setOnClickListener(this);
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = NearbyFragment.newInstance();
                break;
            // Every position other than 0 lands here, so all of them share the single cached
            // conversation list.
            default:
                fragment = initConversationList();
                break;
        }
        return fragment;
    }

    private Fragment initConversationList() {
        if (mConversationFragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + mthis.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationList")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                    .build();
            listFragment.setUri(uri);
            mConversationFragment = listFragment;
            return listFragment;
        } else {
            return mConversationFragment;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msgmovecar_rel:
                gotoActivity(MsgMoveCarActivity.class);
                break;
            case R.id.nearbycar_rel:
                // The private chat starts only when RongIM.getInstance() returns non-null;
                // otherwise the tap does nothing.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(getActivity(), "U1000000000000", "私人聊天");
                }
                break;
        }
    }
}
