package com.syvovan.park.user.entity.response;

/**
 * The order just created; only its id is read.
 */
public class SendOrderResponse {

    private String id;

    public String getId() {
        return id;
    }
}
