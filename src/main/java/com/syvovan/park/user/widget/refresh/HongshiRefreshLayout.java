/*
 * Pull-to-refresh container built on PtrFrameLayout that, from each of its constructors, installs
 * a HongshiRefreshHeader as its header.
 */
package com.syvovan.park.user.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HongshiRefreshLayout extends PtrFrameLayout {

    HongshiRefreshHeader mHeaderView;

    public HongshiRefreshLayout(Context context) {
        super(context);
        initView();
    }

    public HongshiRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HongshiRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mHeaderView = new HongshiRefreshHeader(getContext());
        setHeaderView(mHeaderView);
        // The header is also registered as a UI handler, so it gets the pull and refresh state
        // callbacks as well as being shown.
        addPtrUIHandler(mHeaderView);
    }
}
