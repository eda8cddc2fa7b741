/*
 * WeChat callback entry activity whose behavior comes wholly from Umeng's WXCallbackActivity.
 */
package com.syvovan.park.user.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
