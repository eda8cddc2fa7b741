/*
 * Loads images into ImageViews with Glide through one shared instance that getInstance returns
 * from a holder class. Every load uses the application context from HskjApplication, and
 * R.mipmap.loading is both the placeholder and the error image. Resource ids are first turned into
 * android.resource URIs by resourceIdToUri, and local paths get a file scheme. The circle variants
 * add GlideCircleTransform before the image is drawn.
 */
package com.syvovan.park.user.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.widget.others.GlideCircleTransform;

public class ImageUtils {

    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    /**
     * 私有化 ImageUtils 构造方法
     */
    private ImageUtils() {

    }

    /**
     * 单例模式
     *
     * @return ImageUtils
     */
    public static ImageUtils getInstance() {
        return ImageUtilsHolder.instance;
    }

    /**
     * 将 resource id 转化为 Uri
     *
     * @param context
     * @param resId
     * @return
     */
    public Uri resourceIdToUri(Context context, int resId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resId);
    }

    /**
     * 支持普通的loadUrlImage
     *
     * @param url
     * @param target
     */
    public void loadUrlImage(String url, ImageView target) {
        Glide.with(HskjApplication.getInstance().getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .crossFade()
                .into(target);
    }

    /**
     * 支持加载资源图片
     *
     * @param resId
     * @param target
     */
    public void loadResImage(int resId, ImageView target) {
        Glide.with(HskjApplication.getInstance().getApplicationContext())
                .load(resourceIdToUri(HskjApplication.getInstance().getApplicationContext(), resId))
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .crossFade()
                .dontAnimate()
                .into(target);
    }

    /**
     * 加载圆形图片
     *
     * @param url
     * @param target
     */
    public void loadCircleImage(String url, ImageView target) {
        Glide.with(HskjApplication.getInstance().getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .crossFade()
                .transform(new GlideCircleTransform(HskjApplication.getInstance().getApplicationContext()))
                .into(target);
    }

    /**
     * 加载圆形图片
     *
     * @param resurceId
     * @param target
     */
    public void loadCircleResImage(int resurceId, ImageView target) {
        Glide.with(HskjApplication.getInstance().getApplicationContext())
                .load(resourceIdToUri(HskjApplication.getInstance().getApplicationContext(), resurceId))
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .crossFade()
                .transform(new GlideCircleTransform(HskjApplication.getInstance().getApplicationContext()))
                .into(target);
    }

    /**
     * 加载本地图片
     * @param path
     * @param target
     */
    public void loadLocalImage(String path,ImageView target){
        Glide.with(HskjApplication.getInstance().getApplicationContext())
                .load("file://"+path)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .crossFade()
                .into(target);

    }

    /**
     * 静态内部类持有单例
     */
    private static class ImageUtilsHolder {
        /**
         * Created when the holder class is first initialized, on the first getInstance call; the
         * JVM runs that initialization once, even across threads.
         */
        private static ImageUtils instance = new ImageUtils();
    }
}
