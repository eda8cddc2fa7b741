/* Stand-in for RongCloud IMKit's RongIM (the IM cloud is not reachable here): connect() answers on
   the main thread, onTokenIncorrect for an empty token, else onSuccess with the token's user id (the
   part before the first ':', or the whole token); startPrivateChat opens the app's conversation
   screen through rong://<package>/conversation/private?targetId=..&title=.. */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static Context sContext;
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;
    private UserInfo currentUserInfo;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                callback.onTokenIncorrect();
            } else {
                int colon = token.indexOf(':');
                callback.onSuccess(colon < 0 ? token : token.substring(0, colon));
            }
        });
    }

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }
}
