/*
 * Shows a full-width bottom sheet with three text actions: take a photo, pick an image, and
 * cancel. Each setter stores a click listener and returns the dialog for chaining. onCreateView
 * inflates and binds the layout, and setUiBeforShow then attaches the stored listeners to the
 * bound views. Because the listeners are copied at that point, the setters have to run before
 * setUiBeforShow does.
 */
package com.syvovan.park.user.ui.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;

public class UploadImgDialog extends BottomBaseDialog<UploadImgDialog> {

    @BindView(R.id.take_photo_txt)
    TextView mTakePhotoTxt;
    @BindView(R.id.select_img_txt)
    TextView mSelectImgtxt;
    @BindView(R.id.cancel_txt)
    TextView mCancelTxt;

    private View.OnClickListener ontakePhotoClick;
    private View.OnClickListener onSelectedImgClick;
    private View.OnClickListener negativeListener;

    public UploadImgDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // A width scale of 1.0 makes the sheet span the full screen width.
        widthScale(1.0f);
        View inflate = View.inflate(HskjApplication.getInstance().getApplicationContext(), R.layout.uploadimg_dialog_layout, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), 0));
        return inflate;
    }

    /**
     * A null argument is ignored, so an earlier listener stays in place; the other two setters
     * follow the same rule.
     */
    public UploadImgDialog onTakePhotoClick(View.OnClickListener ontakePhotoClick) {
        if (ontakePhotoClick != null) {
            this.ontakePhotoClick = ontakePhotoClick;
        }
        return this;
    }

    public UploadImgDialog onSelectedImgClick(View.OnClickListener onSelectedImgClick) {
        if (onSelectedImgClick != null) {
            this.onSelectedImgClick = onSelectedImgClick;
        }
        return this;
    }

    public UploadImgDialog setCancelClick(View.OnClickListener negativeListener) {
        if (negativeListener != null) {
            this.negativeListener = negativeListener;
        }
        return this;
    }

    @Override
    public void setUiBeforShow() {
        // Runs after onCreateView has bound the views, so the fields are set here; an action whose
        // listener was never given gets no click handling.
        mTakePhotoTxt.setOnClickListener(ontakePhotoClick);
        mSelectImgtxt.setOnClickListener(onSelectedImgClick);
        mCancelTxt.setOnClickListener(negativeListener);
    }

}
