/*
 * Shows a paged list of the user's orders, requested with type 3, inside BaseListFragment's
 * refresh frame. initData sends pageNo, pageSize and userId to api.orderList through
 * SchedulersCompat.applyIoSchedulers. It then replaces, appends to, ends or empties the adapter's
 * data. onLoadMoreRequested moves pageNo forward before calling initData again, and tapping an
 * order opens OrderDetailsActivity with its id.
 */
package com.syvovan.park.user.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseListFragment;
import com.syvovan.park.user.entity.response.OrderListResponse;
import com.syvovan.park.user.ui.activity.OrderDetailsActivity;
import com.syvovan.park.user.ui.adapter.UnderwayAdapter;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.utils.SchedulersCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoEvaluateFragment extends BaseListFragment<OrderListResponse.ListBean> implements UnderwayAdapter.OnOrderDetailClick, BaseQuickAdapter.RequestLoadMoreListener {
    private List<OrderListResponse.ListBean> list;

    public static NoEvaluateFragment newInstance() {
        return new NoEvaluateFragment();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter starts with an empty list, so rows arrive only through initData.
        listAdapter = new UnderwayAdapter(new ArrayList(), 3);
        return listAdapter;
    }

    @Override
    public void initData() {
        super.initData();

        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        String userID = preferenceUtils.getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("userId", userID);
        map.put("type", 3);
        subscriptions.add(api.orderList(map)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(v -> {
                            // Both result paths stop the refresh and load-more indicators first,
                            // so neither stays visible whatever the response holds.
                            mRecyclerViewFrame.refreshComplete();
                            listAdapter.loadMoreComplete();
                            if (v != null) {
                                // Only code 1200 counts as success. A successful response with a
                                // null body leaves the adapter's data unchanged.
                                if (v.getCode() == 1200) {
                                    OrderListResponse t = v.getT();
                                    if (t != null) {
                                        list = t.getList();
                                        if (list != null && list.size() > 0) {
                                            // Later pages are appended after 1500 ms, while page 1
                                            // replaces the data so a refresh drops old rows. The
                                            // runnable appends the page received here, whatever the
                                            // list field holds when it runs.
                                            if (pageNo > 1) {
                                                final List<OrderListResponse.ListBean> page = list;
                                                mRecyclerViewFrame.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        listAdapter.addData(page);
                                                        listAdapter.loadMoreComplete();
                                                    }
                                                }, DELAY_MILLIS);
                                            } else {
                                                listAdapter.setNewData(list);
                                            }
                                        } else {
                                            // An empty later page means there is nothing more to
                                            // load. An empty first page means the user has no such
                                            // orders, so the empty view is shown.
                                            if (pageNo > 1) {
                                                listAdapter.loadMoreEnd();
                                            } else {
                                                addEmptyView();
                                            }
                                        }
                                    }
                                } else {
                                    if (pageNo > 1) pageNo--;  // the failed page is asked for again
                                    addEmptyView();
                                }

                            }
                        }, throwable -> {
                            mRecyclerViewFrame.refreshComplete();
                            listAdapter.loadMoreComplete();
                            // A failed later page is asked for again by the next load-more.
                            if (pageNo > 1) pageNo--;
                        }
                ));
    }

    private void addEmptyView() {
        // The view is inflated with no parent, so its layout params are set explicitly next. Each
        // call inflates a fresh view.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.loading_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listAdapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // This uses listAdapter, so getListAdapter must have run before this method.
        listAdapter.setOnLoadMoreListener(this);
        ((UnderwayAdapter) listAdapter).setOnOrderDetailClick(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo goes up before the request. For example, 1 becomes 2 and page 2 is fetched; if
        // that fails, the handlers put pageNo back to 1.
        pageNo++;
        initData();
    }

    @Override
    public void onItemClick(View view, int orderId) {
        Bundle b = new Bundle();
        b.putInt("orderid", orderId);
        // The order id travels to OrderDetailsActivity under the key "orderid".
        gotoActivity(OrderDetailsActivity.class, false, b);
    }
}
