/*
 * Builds a centered alert dialog with a text line and cancel and confirm buttons, drawn on a white
 * background with 5 dp corners. Callers chain setPositiveButton and setNegativeButton to store
 * listeners, and onCreateView attaches them to the bound buttons, so the setters only take effect
 * if called before the view is created.
 */
package com.syvovan.park.user.ui.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;

public class DialDialog extends BaseAlertDialog<DialDialog> {

    @BindView(R.id.dial_txt)
    public TextView mDialTxt;
    @BindView(R.id.txt_cancel)
    TextView mCancel;
    @BindView(R.id.txt_sure)
    TextView mSure;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public DialDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(HskjApplication.getInstance().getApplicationContext(), R.layout.dial_layout, null);
        // Binding has to come first because mSure and mCancel stay null until ButterKnife fills
        // them from this view.
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        mSure.setOnClickListener(positiveListener);
        mCancel.setOnClickListener(negativeListener);
        return inflate;
    }

    /**
     * A null listener is ignored, so an earlier listener stays and cannot be cleared here;
     * setNegativeButton follows the same rule.
     */
    public DialDialog setPositiveButton(View.OnClickListener positiveListener) {
        if (positiveListener != null) {
            this.positiveListener = positiveListener;
        }
        return this;
    }

    public DialDialog setNegativeButton(View.OnClickListener negativeListener) {
        if (negativeListener != null) {
            this.negativeListener = negativeListener;
        }
        return this;
    }
}
