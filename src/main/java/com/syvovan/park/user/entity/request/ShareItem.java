package com.syvovan.park.user.entity.request;

/**
 * @Title: ShareItem
 * @Package com.syvovan.park.user.entity.request
 */
public class ShareItem {

    public int drawableId;
    public String text;

}
