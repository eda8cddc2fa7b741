/*
 * Fills and clears the five view fields of BaseListActivity: the constructor looks each one up by
 * id in the source view and stores it on the target, and unbind sets them to null so the activity
 * no longer holds those views. Binding is marked for the UI thread.
 */
package com.syvovan.park.user.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;
import com.syvovan.park.user.widget.refresh.HongshiRefreshLayout;

public class BaseListActivity_ViewBinding implements Unbinder {
    private BaseListActivity target;

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target) {
        // With no source given, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name goes into that error message.
        target.mRecyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mRecyclerViewFrame'", HongshiRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclierview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mLoadingtxt = Utils.findRequiredViewAsType(source, R.id.loading_txt, "field 'mLoadingtxt'", TextView.class);
        target.mLoadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'mLoadingImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListActivity target = this.target;
        // target is cleared right after this check, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewFrame = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mLoadingtxt = null;
        target.mLoadingImg = null;
    }
}
