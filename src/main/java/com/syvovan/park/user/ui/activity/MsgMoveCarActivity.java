/*
 * Shows the activity_msg_move_car layout under a title bar with a back arrow; BaseActivity builds
 * both.
 */
package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;

public class MsgMoveCarActivity extends BaseActivity {

    @Override
    protected String setTitle() {
        // Non-null, so BaseActivity builds the bar that the back arrow needs.
        return getString(R.string.msg_move_car);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_move_car;
    }
}
