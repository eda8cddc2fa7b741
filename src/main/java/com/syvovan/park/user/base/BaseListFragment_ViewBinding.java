/*
 * Fills and clears the two list views of a BaseListFragment. The constructor looks them up by id
 * in source and fails if either is missing or of another type. unbind sets them back to null so
 * the views can be released.
 */
package com.syvovan.park.user.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;
import com.syvovan.park.user.widget.refresh.HongshiRefreshLayout;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.mRecyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mRecyclerViewFrame'", HongshiRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclierview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewFrame = null;
    target.mRecyclerView = null;
  }
}
