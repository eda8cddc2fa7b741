/*
 * Feeds a list of image URLs to an AdapterView as square thumbnails of fixed size. Each getView
 * call builds a new PhotoView, sets its size and crop, turns off its enabled state and touch, and
 * starts loading the URL into it through ImageUtils.
 */
package com.syvovan.park.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvovan.park.user.utils.ImageUtils;
import com.syvovan.park.user.widget.others.PhotoView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    //存储图片的集合
    private ArrayList<String> imgList;
    private Context mContext;

    public ImageAdapter(ArrayList<String> imgList, Context mContext) {
        this.imgList = imgList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL stored there.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // convertView is not reused, so a new view is built on every call.
        PhotoView photoView = new PhotoView(mContext);
        //设置图片的大小
        photoView.setLayoutParams(new AbsListView.LayoutParams((int)(100 * mContext.getResources().getDisplayMetrics().density), (int)(100 * mContext.getResources().getDisplayMetrics().density)));
        //图片的显示方式
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setEnabled(false);
        ImageUtils.getInstance().loadUrlImage(imgList.get(position), photoView);
        photoView.touchEnable(false);
        return photoView;
    }
}
