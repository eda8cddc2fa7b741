package com.syvovan.park.user.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * A screen without title bar whose content runs under a translucent status bar.
 */
public abstract class TranslucentBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected boolean isLeftBack() {
        return false;
    }
}
