package com.syvovan.park.user.entity.request;

/**
 * @Title: Album
 * @Package com.syvovan.park.user.entity.request
 */
public class Album {
    public String mName;
    public String mNum;
    public String mCoverUrl;
}
