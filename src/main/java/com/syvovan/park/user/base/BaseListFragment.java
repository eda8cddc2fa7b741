/*
 * Base fragment for pull-to-refresh lists of T: initView reads the stored user id, sets a vertical
 * linear layout, takes the adapter from getListAdapter with a scale-in animation and links the
 * refresh frame to reLoadData. initEvent starts an automatic refresh that runs the same handler,
 * so every load resets pageNo to 1 and ends in the subclass's initData. Requests held in
 * subscriptions are dropped when the view is destroyed.
 */
package com.syvovan.park.user.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvovan.park.user.R;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.widget.refresh.HongshiRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.subscriptions.CompositeSubscription;

/**
 * @Title: BaseListFragment
 * @Package com.syvovan.park.user.base
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    public static final int DELAY_MILLIS = 1500;

    @BindView(R.id.recycler_view_frame)
    protected HongshiRefreshLayout mRecyclerViewFrame;

    @BindView(R.id.recyclierview)
    protected RecyclerView mRecyclerView;

    protected BaseQuickAdapter<T, BaseViewHolder> listAdapter;

    protected String userId;    //userid

    protected int pageNo = 1;    //初始页码

    protected int pageSize = 10;

    /**
     * Becoming visible to the user sets this true; nothing in this class sets it back to false.
     */
    protected boolean isLazyLoad;

    /**
     * The list requests under way; dropped with the view, whose next creation loads again.
     */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.baselistfragment_recycler_layout;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //获取userId
        PreferenceUtils utils = PreferenceUtils.getInstance();
        userId = utils.getUserId();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));

        //实例化adapter
        listAdapter = getListAdapter();
        listAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(listAdapter);
        //刷新
        mRecyclerViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //启动刷新
                mRecyclerViewFrame.refreshComplete();
                reLoadData();
            }
        });
    }

    @Override
    protected void initEvent() {
        // 350 pixels of pull are needed before release refreshes; autoRefresh relies on the
        // handler set in initView.
        mRecyclerViewFrame.setOffsetToRefresh(350);
        mRecyclerViewFrame.autoRefresh();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isLazyLoad = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike unsubscribe, ends the pending requests but leaves this final composite
        // usable for the next view.
        subscriptions.clear();
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> getListAdapter();


    public void reLoadData() {
        pageNo = 1;
        initData();
    }

    /**
     * 用于子类各自 实现的事件
     */
    protected void initData() {

    }
}
