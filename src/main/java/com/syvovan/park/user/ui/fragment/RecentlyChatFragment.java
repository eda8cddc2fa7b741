/*
 * Inflates recentlychat_layout through BaseFragment and adds no setup of its own: newInstance
 * returns a plain instance, and both init hooks are empty.
 */
package com.syvovan.park.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseFragment;

public class RecentlyChatFragment extends BaseFragment {


    public static RecentlyChatFragment newInstance() {
        return new RecentlyChatFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.recentlychat_layout;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }
}
