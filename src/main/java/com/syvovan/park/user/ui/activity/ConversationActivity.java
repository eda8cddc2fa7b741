/*
 * Hosts a conversation screen with a back button and the activity_conversation layout. Its title
 * is the title query parameter of the launching intent's data URI.
 */
package com.syvovan.park.user.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.syvovan.park.user.R;
import com.syvovan.park.user.base.BaseActivity;

/**
 * 会话界面
 */

public class ConversationActivity extends BaseActivity{
    @Override
    protected String setTitle() {
        String sName = getIntent().getData().getQueryParameter("title");
        // A missing or empty title becomes null, so setTitle never returns an empty string.
        if (!TextUtils.isEmpty(sName)) {
            Log.d("zjp","sName = "+sName);
        } else {
            sName = null;
        }
        return sName;
    }

    @Override
    protected boolean isLeftBack() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
