/*
 * Small UI and formatting helpers: an emptiness check for collections, decimal formatting without
 * trailing zeros, and short toasts shown with the application context. It also re-lays out a
 * TabLayout's tabs so each gets an equal share of the width minus side margins.
 */
package com.syvovan.park.user.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvovan.park.user.application.HskjApplication;

import java.math.BigDecimal;
import java.util.Collection;

public class HongshiUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The number without trailing zeros: 0.0 gives "0", 0.80 gives "0.8".
     */
    public static String getStr(double value) {
        // toPlainString keeps stripped values out of exponent form. For example, 100.0 strips to
        // 1E+2 but prints as "100".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static void showToast(String msg) {
        Toast.makeText(HskjApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives every tab a margin of marginDip on both sides, so the indicator under it is narrower
     * than the tab's share of the width.
     */
    public static void setIndicator(TabLayout tabs, int marginDip) {
        // The TabLayout's first child is taken as the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDip,
                tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip evenly, so with a 10 dip margin each tab is
            // 20 dip narrower than an even split of the full width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
