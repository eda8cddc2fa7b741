/*
 * Shows an alert dialog with a single confirm button on a white background with 5 dp corners. The
 * listener passed to setPositiveButton is stored and only attached to the button in onCreateView,
 * so it must be set before the view is built. A null listener is ignored and the earlier one is
 * kept.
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

public class NotifyCarmenDialog extends BaseAlertDialog<NotifyCarmenDialog> {
    @BindView(R.id.sure)
    TextView mSure;

    private View.OnClickListener positiveListener;

    public NotifyCarmenDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        View inflate = View.inflate(HskjApplication.getInstance().getApplicationContext(), R.layout.notify_car_dialog_layout, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        mSure.setOnClickListener(positiveListener);
        return inflate;
    }

    public NotifyCarmenDialog setPositiveButton(View.OnClickListener positiveListener) {
        if (positiveListener != null) {
            this.positiveListener = positiveListener;
        }
        return this;
    }

}
