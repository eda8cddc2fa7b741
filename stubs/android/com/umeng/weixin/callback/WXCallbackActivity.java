/* Stand-in for Umeng's WeChat callback screen: no WeChat sign-in or share is ever started through
   the Umeng stand-in, so there is nothing to hand back and it just closes. */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
