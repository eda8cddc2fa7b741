/* Stand-in for RongCloud IMLib's RongIMClient: the connect callback and its error codes. */
package io.rong.imlib;

public class RongIMClient {
    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** The stand-in never fails a connect, so it names no error. */
    public enum ErrorCode {
        ;

        public String getMessage() {
            return name();
        }
    }
}
