/*
 * LinearLayout subclass whose constructors all chain to the three-argument one, which calls
 * showViews, a method with no body.
 */
package com.syvovan.park.user.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class MyActvityLabelLayout extends LinearLayout{
    private LayoutInflater inflater;

    public MyActvityLabelLayout(Context context) {
        this(context,null);
        // The inflater is assigned only here, after the chained constructors finish, so instances
        // inflated from XML never set it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public MyActvityLabelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyActvityLabelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showViews();
    }

    private void showViews() {

    }
}
