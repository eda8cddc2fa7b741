/*
 * Grid of photo views followed by an add button. Tapping the button is forwarded to the registered
 * AddPhotoCallback. New photos are inserted just before the button, and the button is taken out
 * when the third photo arrives and put back when a photo is removed.
 */
package com.syvovan.park.user.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.syvovan.park.user.R;

public class AddPhotoGridLayout extends GridLayout {

    public static final int DEFAULT_MAX_PHOTO = 3;

    protected View mDefaultAddImageView;//添加图片的view

    private AddPhotoCallback mAddPhotoCallback;

    public AddPhotoCallback getmAddPhotoCallback() {
        return mAddPhotoCallback;
    }

    public void setmAddPhotoCallback(AddPhotoCallback mAddPhotoCallback) {
        this.mAddPhotoCallback = mAddPhotoCallback;
    }

    public AddPhotoGridLayout(Context context) {
        this(context, null);
    }

    public AddPhotoGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AddPhotoGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the view gets its layout params only when addView puts it
        // into this grid.
        mDefaultAddImageView = View.inflate(context, R.layout.item_photo, null);
        ((ImageView) mDefaultAddImageView.findViewById(R.id.img)).setImageResource(R.mipmap.add_license);
        addView(mDefaultAddImageView);
        mDefaultAddImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, a tap on the add button does nothing.
                if(mAddPhotoCallback != null){
                    mAddPhotoCallback.onClickAddPhoto();
                }
            }
        });

    }


    public void removePhoto(View photoImage) {
        removeView(photoImage);
        // The third photo took the add button's place; a removed photo gives it back.
        if (mDefaultAddImageView.getParent() == null) {
            addView(mDefaultAddImageView);
        }
    }

    public void addPhoto(View photoImage) {

        // While the button is present, the count is children minus one. For example, two photos
        // plus the button give 2, which equals DEFAULT_MAX_PHOTO - 1, so the photo goes in at
        // index 2 ahead of the button and the button is then removed.
        if (getPhotoCount() == (DEFAULT_MAX_PHOTO - 1)) {
            addView(photoImage, getPhotoCount());//添加并且替换
            removeView(mDefaultAddImageView);
        } else {
            addView(photoImage, getPhotoCount());
        }
    }

    public int getPhotoCount() {
        // Subtracts one child for the add button.
        return getChildCount() - 1;
    }

    public interface AddPhotoCallback{

        void onClickAddPhoto();
    }

}
