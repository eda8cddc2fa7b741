/*
 * Holds the user data returned by the login call, read only through getters. Gson fills the fields
 * by name, so each field name must match the server's JSON key.
 */
package com.syvovan.park.user.entity.response;

/**
 * The logged-in user, with the session token and the IM token (rToken).
 */
public class LoginResponse {

    private int id;
    private String name;
    private String phone;
    private String token;
    private String rToken;
    private int userType;
    private String iconPath;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getRToken() {
        return rToken;
    }

    public int getUserType() {
        return userType;
    }

    public String getIconPath() {
        return iconPath;
    }
}
