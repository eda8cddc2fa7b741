package com.syvovan.park.user.entity.request;

/**
 * @Title: Album
 * @Package com.syvovan.park.user.entity.request
 */
public class Album {
    /**
     * Plain holder with public fields. mNum is text rather than a number, so nothing checks it
     * numerically.
     */
    public String mName;
    public String mNum;
    public String mCoverUrl;
}
