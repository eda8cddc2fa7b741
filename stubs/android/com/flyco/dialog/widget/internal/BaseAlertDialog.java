/* Stand-in for FlycoDialog's BaseAlertDialog: a centred BaseDialog at 88% of the screen width.
   The app's alerts supply their whole view in onCreateView(), so the library's own title/content
   views, which setUiBeforShow() fills in the library, do not exist here. */
package com.flyco.dialog.widget.internal;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public void setUiBeforShow() {
    }
}
