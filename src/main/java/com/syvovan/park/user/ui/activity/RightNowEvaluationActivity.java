/*
 * Shows the evaluation screen using the rightnow_evalu layout, with its title from string
 * resources and a back control on the left.
 */
package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;

public class RightNowEvaluationActivity extends BaseActivity {
    @Override
    protected String setTitle() {
        return getResources().getString(R.string.evaluate);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.rightnow_evalu;
    }
}
