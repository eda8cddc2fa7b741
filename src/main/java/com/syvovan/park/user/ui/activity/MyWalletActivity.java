/*
 * Wallet screen whose two rows open the recharge screen and the coupon screen.
 */
package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;

/**
 * Wallet: rows leading to recharge and coupons.
 */
public class MyWalletActivity extends BaseActivity {

    @Override
    protected String setTitle() {
        return getString(R.string.my_wallet);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initListener() {
        // The base class's listeners are set up first; the two row listeners are added after, and
        // each row opens its screen without extras.
        super.initListener();
        findViewById(R.id.wallet_recharge_rl).setOnClickListener(v -> gotoActivity(AccountRechargeActivity.class));
        findViewById(R.id.wallet_coupon_rl).setOnClickListener(v -> gotoActivity(CouponActivity.class));
    }
}
