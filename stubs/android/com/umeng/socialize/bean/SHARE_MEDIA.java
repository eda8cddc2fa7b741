/* Stand-in for Umeng share's SHARE_MEDIA: the platforms the app offers, each with the package of
   the client app it needs. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq"), WEIXIN("com.tencent.mm");

    public final String clientPackage;

    SHARE_MEDIA(String clientPackage) {
        this.clientPackage = clientPackage;
    }
}
