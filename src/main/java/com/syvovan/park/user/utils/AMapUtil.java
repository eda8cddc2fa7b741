package com.syvovan.park.user.utils;

import java.util.Locale;

public class AMapUtil {

    /**
     * Metres as "850米" below a kilometre, else "3.2公里".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter < 1000) {
            return lenMeter + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", lenMeter / 1000.0);
    }

    /**
     * Seconds as "1小时5分钟" from an hour up, else "12分钟" (started minutes count).
     */
    public static String getFriendlyTime(int second) {
        int minutes = (second + 59) / 60;
        if (minutes >= 60) {
            return minutes / 60 + "小时" + minutes % 60 + "分钟";
        }
        return minutes + "分钟";
    }
}
