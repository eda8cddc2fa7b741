/*
 * Builds each tab page's view, binds its fields, then passes control to the subclass hooks. Pages
 * that implement IEventBus are also handed to the default EventBus. onCreateView sets mthis and
 * api first so the hooks can use them. The EventBus registration made there is undone in
 * onDestroyView, so each view creation and destruction pair up. The navigation helpers start
 * screens from the host activity.
 */
package com.syvovan.park.user.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.syvovan.park.user.common.IEventBus;
import com.syvovan.park.user.http.ApiService;
import com.syvovan.park.user.http.RetrofitClient;

/**
 * Base of the tab pages: a status-bar-high view (mStatusBarView) on top of the layout of
 * getLayoutId(), since the host draws under a translucent status bar. After binding the views it
 * runs initView, initClickListener and initEvent in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Host activity, set in onCreateView; it is null before that call, so showToast and
     * gotoActivity must not run earlier.
     */
    protected Activity mthis;
    protected ApiService api;
    protected View mStatusBarView;

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected void initClickListener() {
    }

    protected void initEvent() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mthis = getActivity();
        api = RetrofitClient.getInstance().getApi();
        LinearLayout root = new LinearLayout(mthis);
        root.setOrientation(LinearLayout.VERTICAL);
        mStatusBarView = new View(mthis);
        // Asks the platform for its own status_bar_height resource; id is 0 when it is not found,
        // and the spacer then gets height 0 instead of failing.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        root.addView(mStatusBarView, ViewGroup.LayoutParams.MATCH_PARENT,
                id > 0 ? getResources().getDimensionPixelSize(id) : 0);
        // attachToRoot true places the page layout below the spacer inside root, so the inflater's
        // return value is not needed.
        inflater.inflate(getLayoutId(), root, true);
        // Binds against root, so views are found in the whole tree; it must come before initView,
        // which may use bound fields.
        ButterKnife.bind(this, root);

        initView(savedInstanceState);
        initClickListener();
        initEvent();
        // Registers after the hooks, so subscriber methods only run once the page's views are set
        // up.
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    public void showToast(String msg) {
        Toast.makeText(mthis, msg, Toast.LENGTH_SHORT).show();
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    /** Opens cls with the extras in bundle; finish also closes the host screen. */
    public void gotoActivity(Class<?> cls, boolean finish, Bundle bundle) {
        Intent intent = new Intent(mthis, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Closes the activity that hosts this page, not only the page.
        if (finish) {
            mthis.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so a page whose view is recreated is never
        // registered twice.
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }
}
