/*
 * Shows the user's in-progress orders as a paged list, requested with type 1. initData puts
 * pageNo, pageSize and userId (fields inherited from the base list fragment) into the request map
 * and calls api.orderList on IO schedulers. The first page replaces the adapter rows, and later
 * pages are appended after a delay. onLoadMoreRequested advances pageNo before reloading. Failures
 * step pageNo back, and the empty view's click calls reLoadData.
 */
package com.syvovan.park.user.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseListFragment;
import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.entity.response.OrderListResponse;
import com.syvovan.park.user.ui.activity.OrderDetailsActivity;
import com.syvovan.park.user.ui.adapter.UnderwayAdapter;
import com.syvovan.park.user.utils.SchedulersCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>进行中订单</p>
 *
 */

public class UnderwayFragment extends BaseListFragment<OrderListResponse.ListBean> implements BaseQuickAdapter.RequestLoadMoreListener {

    public static UnderwayFragment newInstance() {
        return new UnderwayFragment();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Assigns the inherited listAdapter field as well as returning it, so every other method
        // here works on this same instance; it starts with no rows and is given 1, the same value
        // as the request's type.
        return listAdapter = new UnderwayAdapter(new ArrayList<OrderListResponse.ListBean>(), 1);
    }




    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("userId", userId);
        map.put("type", 1);

        // The subscription is added to subscriptions so it is held alongside the fragment's other
        // requests.
        subscriptions.add(api.orderList(map).compose(SchedulersCompat.<BaseResponse<OrderListResponse>>applyIoSchedulers()).subscribe(response -> {
            // Stops the pull-to-refresh indicator first, whatever the response holds; a null
            // response ends here with no empty view.
            mRecyclerViewFrame.refreshComplete();
            if (null != response) {
                // Only code 1200 is read as data; any other code goes to the else branch.
                if (response.getCode() == 1200) {
                    final OrderListResponse t = response.getT();
                    if (t != null) {
                        final List<OrderListResponse.ListBean> list = t.getList();
                        if (null != list && list.size() > 0) {
                            // Rebinds item clicks; clicked positions index into all the adapter's
                            // rows, whatever page they came with.
                            initAdapterClick(list);
                            // For pageNo 3 the rows are appended after DELAY_MILLIS and the
                            // load-more footer is then closed; for pageNo 1 setNewData replaces
                            // every existing row.
                            if (pageNo > 1) {
                                mRecyclerViewFrame.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        listAdapter.addData(list);
                                        listAdapter.loadMoreComplete();
                                    }
                                }, DELAY_MILLIS);//延迟1.5s
                            } else {
                                listAdapter.setNewData(list);
                            }
                        } else {//数据为空时
                            if (pageNo > 1) {
                                // A later page with no rows ends load-more; pageNo is left on that
                                // empty page.
                                listAdapter.loadMoreEnd();//第几页无数据
                            } else {
                                if (mRecyclerViewFrame.isRefreshing()) {
                                    mRecyclerViewFrame.refreshComplete();
                                }
                                addEmptyView();
                            }
                        }
                    }
                } else {
                    if (pageNo > 1) pageNo--;  // the failed page is asked for again
                    // A non-1200 code shows the empty view even when it was a later page that
                    // failed.
                    addEmptyView();
                }
            }
        }, throwable -> {
            // On failure both indicators are stopped, a failed later page is stepped back from so
            // that load-more asks for it again, and no empty view is added.
            mRecyclerViewFrame.refreshComplete();
            listAdapter.loadMoreComplete();//加载更多完成
            if (pageNo > 1) pageNo--;
        }));
    }

    /**
     * Inflates a fresh loading_empty view filling the list on each call and sets it on the
     * adapter, so tapping it retries through reLoadData.
     */
    public void addEmptyView() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.loading_empty, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listAdapter.setEmptyView(contentView);
        contentView.setOnClickListener(v -> {
            reLoadData();
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Registers this fragment as the adapter's load-more listener, which is what makes
        // onLoadMoreRequested fire.
        listAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 自动触发，上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so it asks for the next page, e.g. 1 becomes 2; initData
        // steps it back on failure.
        pageNo++;
        initData();
    }

    private void initAdapterClick(List<OrderListResponse.ListBean> list) {
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The order id comes from the adapter's current rows at click time and is passed to
            // OrderDetailsActivity under the key "orderid".
            int orderId = listAdapter.getData().get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putInt("orderid", orderId);
            gotoActivity(OrderDetailsActivity.class, false, bundle);
        });
    }
}
