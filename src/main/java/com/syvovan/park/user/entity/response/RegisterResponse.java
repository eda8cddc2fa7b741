/*
 * Answer of the register call. Like LoginResponse it carries rToken for chat, but it has no
 * session token field.
 */
package com.syvovan.park.user.entity.response;

/**
 * The user just registered.
 */
public class RegisterResponse {

    private int id;
    private String name;
    private String phone;
    private String rToken;
    private int userType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRToken() {
        return rToken;
    }

    public int getUserType() {
        return userType;
    }
}
