package com.syvovan.park.user.entity.request;

/**
 * @Title: ShareItem
 * @Package com.syvovan.park.user.entity.request
 */
public class ShareItem {

    /**
     * Pairs a drawable resource id with its label. drawableId stays 0 until it is set.
     */
    public int drawableId;
    public String text;

}
