/*
 * Shows the user's coupons as a paged list that grows as the user scrolls. initEvent sends userId,
 * pageNo and pageSize to couponuser on IO schedulers. A reply with code 1200 and a non-empty list
 * replaces the adapter's rows on page 1, and on later pages it appends them after DELAY_MILLIS. An
 * empty page ends paging when it is not the first page, and shows the empty view when it is. Any
 * other code shows the failure view. onLoadMoreRequested advances pageNo and calls initEvent
 * again, so pageNo is state shared between each request and its reply.
 */
package com.syvovan.park.user.ui.activity;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseListActivity;
import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.entity.response.CouponResponse;
import com.syvovan.park.user.ui.adapter.CouponAdapter;
import com.syvovan.park.user.utils.DataUtils;
import com.syvovan.park.user.utils.SchedulersCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * 优惠券
 *
 */

public class CouponActivity extends BaseListActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private CouponAdapter couponAdapter;
    /**
     * Holds only the latest page received; the adapter keeps the rows gathered so far.
     */
    private List<CouponResponse.ListBean> couponResponseList;


    @Override
    protected String setTitle() {
        return getString(R.string.coupon);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected void initAdapter() {
        // Starts empty; the first page fills it through setNewData.
        couponAdapter = new CouponAdapter(new ArrayList<>());
        couponAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(couponAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        Observable<BaseResponse<CouponResponse>> call = api.couponuser(map);

        call.compose(SchedulersCompat.<BaseResponse<CouponResponse>>applyIoSchedulers())
                .subscribe(new Action1<BaseResponse<CouponResponse>>() {
                    @Override
                    public void call(BaseResponse<CouponResponse> couponResponseBaseResponse) {
                        // Called first, so the refresh indicator stops whatever the reply holds.
                        mRecyclerViewFrame.refreshComplete();
                        if (null != couponResponseBaseResponse) {


                            // 1200 is the success code checked here. Any other code, on any page,
                            // switches the screen to the failure view.
                            if (couponResponseBaseResponse.getCode() == 1200) {
                                CouponResponse couponResponse = couponResponseBaseResponse.getT();

                                if (null != couponResponse) {
                                    couponResponseList = couponResponse.getList();

                                    if (DataUtils.notEmpty(couponResponseList)) {

                                        mRecyclerViewFrame.setVisibility(View.VISIBLE);
                                        mEmptyView.setVisibility(View.GONE);
                                        mRecyclerView.setVisibility(View.VISIBLE);

                                        // A pageNo above 1 means this reply answers a load-more
                                        // request. For example, after two onLoadMoreRequested
                                        // calls pageNo is 3, and these rows are appended to the
                                        // ones shown.
                                        if (pageNo > 1) {
                                            final List<CouponResponse.ListBean> page = couponResponseList;
                                            mRecyclerViewFrame.postDelayed(new Runnable() {//加载更多延迟1.5秒
                                                @Override
                                                public void run() {
                                                    // Appends the page received here, whatever the field
                                                    // holds when the runnable runs 1500 ms later.
                                                    couponAdapter.addData(page);
                                                    // Marks the current load-more as finished so the
                                                    // adapter can ask for the next page.
                                                    couponAdapter.loadMoreComplete();
                                                }
                                            }, DELAY_MILLIS);

                                        } else {
                                            // setNewData discards any rows shown before and starts
                                            // the list from this page.
                                            couponAdapter.setNewData(couponResponseList);
                                        }

                                    } else {
                                        // An empty later page means there is nothing more, and
                                        // loadMoreEnd stops further load-more requests. An empty
                                        // first page means the user has no coupons.
                                        if (pageNo > 1) {
                                            couponAdapter.loadMoreEnd();
                                        } else {
                                            mRecyclerViewFrame.setVisibility(View.GONE);
                                            mEmptyView.setVisibility(View.VISIBLE);
                                            mRecyclerView.setVisibility(View.GONE);
                                            mLoadingtxt.setText("暂无内容");
                                            mLoadingImg.setImageResource(R.mipmap.empty_img);
                                        }
                                    }
                                }
                            } else {
                                mRecyclerViewFrame.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                mLoadingtxt.setText("加载失败");
                                mLoadingImg.setImageResource(R.mipmap.fail_img);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an error, the list frame is hidden and any load-more in progress is
                        // marked complete.
                        mRecyclerViewFrame.refreshComplete();
                        mRecyclerViewFrame.setVisibility(View.GONE);
                        couponAdapter.loadMoreComplete();
                        showToast("throwable=" + throwable.toString());
                        Log.d("zjp", "throwable=" + throwable.toString());
                    }
                });

    }

    @Override
    protected void initListener() {
        super.initListener();
        // couponAdapter must already exist here; initAdapter creates it.
        couponAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before calling initEvent, which reads pageNo when it builds the request map.
        // For example, page 1 becomes page 2 for the next request.
        pageNo++;
        initEvent();
    }
}
