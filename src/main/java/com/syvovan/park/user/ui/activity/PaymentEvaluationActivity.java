/*
 * Screen shell that gives BaseActivity its title string, the back-arrow flag and the layout to
 * inflate, with no behavior of its own.
 */
package com.syvovan.park.user.ui.activity;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;

public class PaymentEvaluationActivity extends BaseActivity {
    @Override
    protected String setTitle() {
        return getString(R.string.paymentevaluation);
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_paymentevaluation;
    }
}
