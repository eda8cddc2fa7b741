/*
 * Builds a white dialog with rounded corners that holds a nickname text field and confirm and
 * cancel labels, on top of the flyco BaseAlertDialog. Callers pass click listeners through the
 * chained setters. onCreateView attaches whatever listeners are stored at that moment, so the
 * setters must be called before the view is created.
 */
package com.syvovan.park.user.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;

public class ReviseNickNameDilaog extends BaseAlertDialog<ReviseNickNameDilaog> {
    @BindView(R.id.txt_sure)
    TextView mSure;
    @BindView(R.id.txt_cancel)
    TextView mCancel;
    @BindView(R.id.et_revise_nickname)
    public EditText mEtReviseNickname;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public ReviseNickNameDilaog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Inflated with the application context, then bound so the three annotated fields are
        // filled before they are used below.
        View inflate = View.inflate(HskjApplication.getInstance().getApplicationContext(), R.layout.revise_nickname_dialog, null);
        ButterKnife.bind(this, inflate);
        // The corner radius is 5 dp, which the base class converts to pixels.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        mSure.setOnClickListener(positiveListener);
        mCancel.setOnClickListener(negativeListener);
        return inflate;
    }

    public ReviseNickNameDilaog setPositiveButton(View.OnClickListener listener) {
        // A null listener is ignored and keeps any earlier one; if none was ever set, the label
        // gets a null click listener.
        if (listener != null) {
            positiveListener = listener;
        }
        return this;
    }

    public ReviseNickNameDilaog setNegativeButton(View.OnClickListener listener) {
        if (listener != null) {
            negativeListener = listener;
        }
        return this;
    }
}
