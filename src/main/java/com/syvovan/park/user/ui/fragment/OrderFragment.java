/*
 * Hosts the order tabs: a ViewPager filled by TabPagerAdapter, and a TabLayout linked to it. The
 * tab titles come from order_tab_item. This fragment registers itself as the adapter's
 * TabPagerListener, and getFragment maps a page position to a new list fragment. The pages are
 * held by the child fragment manager.
 */
package com.syvovan.park.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseFragment;
import com.syvovan.park.user.base.BaseListFragment;
import com.syvovan.park.user.ui.adapter.TabPagerAdapter;
import com.syvovan.park.user.utils.HongshiUtil;

import java.util.Arrays;

public class OrderFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;

    private TabPagerAdapter tabPagerAdapter;

    public OrderFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_order;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTitleTxt.setText(R.string.order);
        mStatusBarView.setBackgroundColor(getResources().getColor(R.color.title_color));
        String[] odrder_tab_item = getResources().getStringArray(R.array.order_tab_item);
        // The adapter gets the child fragment manager, so its pages are nested under this
        // fragment, along with the count 3 and the tab titles.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 3, Arrays.asList(odrder_tab_item));
        tabPagerAdapter.setListener(this);
        // The indicator change is deferred with post, so it runs on the UI thread after initView
        // returns.
        mTabLayout.post(() -> {
            HongshiUtil.setIndicator(mTabLayout, 30);
        });
        mViewPager.setAdapter(tabPagerAdapter);
        // Runs after setAdapter, so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public Fragment getFragment(int position) {
        BaseListFragment fragment;
        // Each call returns a new instance. For example, position 1 gives NoEvaluateFragment, and
        // any position past 2 falls through to ClaimManagetFragment.
        switch (position) {
            case 0:
                fragment = UnderwayFragment.newInstance();
                break;
            case 1:
                fragment = NoEvaluateFragment.newInstance();
                break;
            case 2:
                fragment = CompleteFragment.newInstance();
                break;
            default:
                fragment = ClaimManagetFragment.newInstance();
                break;
        }
        return fragment;
    }
}
