package com.syvovan.park.user.entity.response;

/**
 * Envelope of every server answer: code (1200 success, 1500 failure), msg and the payload t.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T t;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getT() {
        return t;
    }
}
