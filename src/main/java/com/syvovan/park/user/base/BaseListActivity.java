/*
 * Base screen for pull-to-refresh lists: initView reads the stored user id, gives the RecyclerView
 * a vertical linear layout, lets the subclass build its adapter in initAdapter and links the
 * refresh frame to reLoadData. initData starts an automatic refresh that runs the same handler, so
 * every load resets pageNo and ends in the subclass's initEvent.
 */
package com.syvovan.park.user.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvovan.park.user.R;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.widget.refresh.HongshiRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * @Package com.syvovan.park.user.base
 * @Description: 公共partent类
 */
public abstract class BaseListActivity extends BaseActivity {
    public static final int DELAY_MILLIS = 1500;

    @BindView(R.id.recycler_view_frame)
    protected HongshiRefreshLayout mRecyclerViewFrame;

    @BindView(R.id.recyclierview)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    protected View mEmptyView;

    @BindView(R.id.loading_txt)
    protected TextView mLoadingtxt;

    @BindView(R.id.loading_img)
    protected ImageView mLoadingImg;

    protected String userId;    //userid

    /**
     * reLoadData puts this back to 1, so after a subclass has paged to 3, a pull starts again at
     * page 1.
     */
    protected int pageNo = 1;    //初始页码

    protected int pageSize = 10;

    @Override
    protected int getInflaterLayout() {
        return R.layout.baselistactivity_recycler_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        //获取userId
        PreferenceUtils utils = PreferenceUtils.getInstance();
        userId = utils.getUserId();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));

        //实例化adapter
        initAdapter();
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

    protected abstract void initAdapter();

    @Override
    protected void initData() {
        // 350 is the pull distance, in pixels, past which releasing refreshes; autoRefresh fires
        // the handler set in initView, so that handler must already be in place.
        mRecyclerViewFrame.setOffsetToRefresh(350);
        mRecyclerViewFrame.autoRefresh();
    }


    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * 用于子类各自 实现的事件
     */
    protected void initEvent() {

    }

    public void reLoadData(){
        pageNo = 1;
        initEvent();
    }

}
