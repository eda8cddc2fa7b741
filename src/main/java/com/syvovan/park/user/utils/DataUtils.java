/*
 * Null-safe emptiness checks. A null or empty collection and a null or empty string both count as
 * empty.
 */
package com.syvovan.park.user.utils;

import android.text.TextUtils;

import java.util.Collection;

public class DataUtils {

    public static boolean notEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean notEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
