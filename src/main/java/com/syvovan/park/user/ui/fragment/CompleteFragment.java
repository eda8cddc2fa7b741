/*
 * Shows a paged list of orders requested with type 2 and opens an order's details when an item is
 * tapped. initData builds each request from the base class's pageNo, pageSize and userId. Its
 * success callback replaces the list for the first page and appends later pages after
 * DELAY_MILLIS. onLoadMoreRequested advances pageNo before calling initData, and a bad code or a
 * thrown error steps pageNo back so that the same page is asked for again. An empty or failed
 * first load swaps in a placeholder view, and tapping it calls reLoadData.
 */
package com.syvovan.park.user.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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

public class CompleteFragment extends BaseListFragment<OrderListResponse.ListBean>
        implements UnderwayAdapter.OnOrderDetailClick, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds the items of the most recent successful page; each response that carries a list object
     * overwrites it.
     */
    private List<OrderListResponse.ListBean> list;

    public static CompleteFragment newInstance() {
        return new CompleteFragment();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter is both returned and kept in listAdapter, which the data callbacks and
        // initClickListener use directly.
        return listAdapter = new UnderwayAdapter(new ArrayList<OrderListResponse.ListBean>(), 2);
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("userId", userId);
        map.put("type", 2);
        subscriptions.add(api.orderList(map)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe((BaseResponse response) -> {
                    // Both the refresh and load-more indicators stop before the response is
                    // inspected, so they end even when the response is null or holds no order
                    // data.
                    mRecyclerViewFrame.refreshComplete();
                    listAdapter.loadMoreComplete();
                    if (response != null) {
                        // Only code 1200 counts as success; any other code goes to the error
                        // branch.
                        if (response.getCode() == 1200) {
                            OrderListResponse orderListResponse = (OrderListResponse) response.getT();
                            // If getT() yields null, nothing changes beyond the stopped
                            // indicators.
                            if (orderListResponse != null) {
                                list = orderListResponse.getList();
                                if (list != null && list.size() > 0) {
                                    if (pageNo > 1) {
                                        // The page is copied into a final local because the
                                        // delayed Runnable runs later, by which time the list
                                        // field may already hold a newer response.
                                        final List<OrderListResponse.ListBean> page = list;
                                        mRecyclerViewFrame.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                listAdapter.addData(page);
                                                listAdapter.loadMoreComplete();
                                            }
                                        }, DELAY_MILLIS);
                                    } else {
                                        // A first page replaces whatever the adapter held, so a
                                        // pull-to-refresh does not stack onto older rows.
                                        listAdapter.setNewData(list);
                                    }
                                } else {
                                    // An empty later page marks the end of load-more, while an
                                    // empty first page shows the empty placeholder instead.
                                    if (pageNo > 1) {
                                        listAdapter.loadMoreEnd();  //显示没有更多数据
                                    } else {
                                        addEmptyView("empty");
                                    }
                                }
                            }
                        } else {
                            if (pageNo > 1) pageNo--;  // the failed page is asked for again
                            addEmptyView("error");
                        }
                    }
                }, (Throwable throwable) -> {
                    // On a request failure, stop both indicators, step back from a failed later
                    // page so that load-more asks for it again, and show the error view.
                    mRecyclerViewFrame.refreshComplete();
                    listAdapter.loadMoreComplete();
                    if (pageNo > 1) pageNo--;
                    addEmptyView("error");
                }));
    }

    /**
     * Inflates loading_empty, sets its image and text for "empty" or "error", and installs it as
     * the adapter's empty view; any other state keeps the layout's own defaults.
     */
    private void addEmptyView(String state) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.loading_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView mLoadingImg = ButterKnife.findById(view, R.id.loading_img);
        TextView mLoadingTxt = ButterKnife.findById(view, R.id.loading_txt);
        switch (state) {
            case "empty":
                mLoadingImg.setImageResource(R.mipmap.empty_img);
                mLoadingTxt.setText("暂无内容");
                break;

            case "error":
                mLoadingImg.setImageResource(R.mipmap.loading_error);
                mLoadingTxt.setText("加载失败");
                break;
        }
        listAdapter.setEmptyView(view);
        // Tapping the placeholder retries through reLoadData.
        view.setOnClickListener(view1 -> reLoadData());
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // This cast relies on listAdapter being the UnderwayAdapter that getListAdapter creates.
        listAdapter.setOnLoadMoreListener(this);
        ((UnderwayAdapter) listAdapter).setOnOrderDetailClick(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageNo at 1, a load-more asks for page 2; if that request fails, pageNo
        // drops back to 1, so the next load-more asks for page 2 again.
        pageNo++;
        initData();
    }

    @Override
    public void onItemClick(View view, int orderid) {
        // The tapped order's id travels to OrderDetailsActivity in a Bundle under the key
        // "orderid".
        Bundle b = new Bundle();
        b.putInt("orderid", orderid);
        gotoActivity(OrderDetailsActivity.class, false, b);
    }
}
