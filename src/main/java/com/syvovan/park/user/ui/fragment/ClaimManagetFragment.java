/*
 * Declares an order-list fragment whose adapter factory returns null, so the base list fragment
 * gets no adapter from it; newInstance is its only factory.
 */
package com.syvovan.park.user.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovan.park.user.base.BaseListFragment;
import com.syvovan.park.user.entity.response.OrderListResponse;

public class ClaimManagetFragment extends BaseListFragment<OrderListResponse.ListBean> {

    public static ClaimManagetFragment newInstance(){
        return new ClaimManagetFragment();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return null;
    }
}
