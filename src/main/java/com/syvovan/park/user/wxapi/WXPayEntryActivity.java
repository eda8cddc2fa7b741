/*
 * Handles WeChat Pay results. The activity shows the pay_result layout, creates a WeChat API
 * object from the configured app id and passes it the launching intent, which leads to the onResp
 * callback. Pay responses show a toast and close the activity, while other response types leave it
 * open.
 */
package com.syvovan.park.user.wxapi;

import android.content.Intent;
import android.util.Log;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected boolean isLeftBack() {
        return false;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.pay_result;
    }

    @Override
    protected void initView() {
        super.initView();
        api = WXAPIFactory.createWXAPI(this, WxPayConfig.APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it, then hands it to the same
        // API object created in initView.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntry", "onPayFinish, errCode = " + resp.errCode);
        // Only pay-type responses are acted on. An error code outside the three cases shows no
        // toast but still finishes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK://成功
                    showToast("支付成功");
                    break;
                case BaseResp.ErrCode.ERR_COMM://错误
                    showToast("支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    showToast("支付取消");
                    break;
            }
            finish();
        }
    }
}
