package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * The user's cars; t is the list itself.
 */
public class UserCarResponse extends BaseResponse<List<UserCarResponse.TBean>> {

    public static class TBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
