/*
 * Shows the guide layout on a translucent-bar base and sends the start button to the login screen.
 */
package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.TranslucentBarActivity;

/**
 * First-launch screen; its button leads to login.
 */
public class GuideActivity extends TranslucentBarActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The base class sets up its listeners first; this click handler is added after them.
        findViewById(R.id.guide_start_btn).setOnClickListener(v -> gotoActivity(LoginActivity.class, true));
    }
}
