/*
 * Holds the WeChat app id used to create the pay API.
 */
package com.syvovan.park.user.wxapi;

public class WxPayConfig {
    //微信APP ID
    public static final String APP_ID = "YOUR_WX_APP_ID";
}
