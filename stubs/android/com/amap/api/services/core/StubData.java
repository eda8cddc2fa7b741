/* Data of the AMap stand-ins (AMap's servers are not reachable here): the places that input tips
   and location results name, and the weather per city; plus main-thread delivery of answers. */
package com.amap.api.services.core;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public final class StubData {
    public static final int NAME = 0, ADDRESS = 1, DISTRICT = 2, ADCODE = 3, CITY = 4, LAT = 5, LON = 6;
    /** name, address, district, adcode, city, latitude, longitude */
    public static final String[][] PLACES = {
            {"天府广场", "人民南路一段86号", "青羊区", "510105", "成都市", "30.657420", "104.065837"},
            {"春熙路", "春熙路步行街", "锦江区", "510104", "成都市", "30.655822", "104.080989"},
            {"宽窄巷子", "长顺上街127号", "青羊区", "510105", "成都市", "30.663750", "104.055870"},
            {"武侯祠", "武侯祠大街231号", "武侯区", "510107", "成都市", "30.645590", "104.047870"},
            {"环球中心", "天府大道北段1700号", "武侯区", "510107", "成都市", "30.570890", "104.064200"},
            {"成都东站", "邛崃山路333号", "成华区", "510108", "成都市", "30.629430", "104.141010"},
            {"成都双流国际机场", "机场东一路", "双流区", "510116", "成都市", "30.578530", "103.947140"},
            {"天安门广场", "东长安街", "东城区", "110101", "北京市", "39.903090", "116.397580"},
            {"王府井", "王府井大街", "东城区", "110101", "北京市", "39.914130", "116.410930"},
            {"国贸", "建国门外大街1号", "朝阳区", "110105", "北京市", "39.908700", "116.459420"},
            {"颐和园", "新建宫门路19号", "海淀区", "110108", "北京市", "39.999990", "116.275500"},
            {"北京南站", "永外大街车站路12号", "丰台区", "110106", "北京市", "39.865190", "116.378630"},
            {"北京首都国际机场", "首都机场路", "顺义区", "110113", "北京市", "40.079870", "116.603120"},
    };
    /** city, weather, temperature, wind direction, wind power, humidity, days "weather,dayTemp,nightTemp;..." */
    public static final String[][] WEATHER = {
            {"成都市", "多云", "19", "东北", "≤3", "78", "多云,22,15;小雨,20,14;阴,21,15;晴,25,16"},
            {"北京市", "晴", "12", "西北", "4", "30", "晴,16,4;多云,15,5;雾,13,6;小雪,3,-4"},
    };

    /** The place nearest to the point within the given metres, or null. */
    public static String[] nearest(double lat, double lon, float within) {
        String[] best = null;
        float[] d = new float[1];
        for (String[] p : PLACES) {
            Location.distanceBetween(lat, lon, Double.parseDouble(p[LAT]), Double.parseDouble(p[LON]), d);
            if (d[0] <= within) {
                within = d[0];
                best = p;
            }
        }
        return best;
    }

    /** The weather row of a city named with or without its "市", or null. */
    public static String[] weather(String city) {
        for (String[] w : WEATHER) {
            if (city != null && !city.isEmpty() && w[0].startsWith(city)) {
                return w;
            }
        }
        return null;
    }

    /** Answers arrive later on the main thread, like the SDK's asynchronous calls. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
