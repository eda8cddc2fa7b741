/*
 * Parcelable holder of a view's screen rectangle, so it can travel in fragment arguments to the
 * image pager, which scales in from it.
 */
package com.syvovan.park.user.widget.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a PhotoView sits on screen (left, top, width, height in pixels), so the image pager can
 * open from that spot.
 */
public class ImageInfo implements Parcelable {

    public int left;
    public int top;
    public int width;
    public int height;

    public ImageInfo(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in createFromParcel: left, top, width, height.
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads fill left, top, width and
            // height in the order they were written.
            return new ImageInfo(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
