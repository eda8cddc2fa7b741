/*
 * Declares the feedback screen, with the feedback string as its title and a back button, and
 * leaves the rest to BaseActivity.
 */
package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;

/**
 * 意见反馈
 *
 */

public class FeedbackActivity extends BaseActivity {
    @Override
    protected String setTitle() {
        return getString(R.string.feedback);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return 0;
    }
}
