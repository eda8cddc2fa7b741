/* Stand-in for AMap's weather search (weather servers not reachable here): answers from the
   stand-in data for the query's city on the main thread, 1000 on success and 1901 for a city the
   data does not hold (the result is then null). Forecast days start today. */
package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StubData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Both searches read the same StubData row, and reportTime cuts the current clock to the hour;
 * each forecast entry moves the Calendar one day on, and week maps Sunday's DAY_OF_WEEK of 1 to 7
 * and Monday's 2 to 1.
 */
public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        String[] row = StubData.weather(query.getCity());
        int rCode = row == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        Calendar c = Calendar.getInstance();
        String reportTime = new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.CHINA).format(c.getTime());
        OnWeatherSearchListener l = listener;
        if (query.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
            LocalWeatherLiveResult r = row == null ? null : new LocalWeatherLiveResult(new LocalWeatherLive(row, reportTime));
            StubData.post(() -> l.onWeatherLiveSearched(r, rCode));
        } else {
            LocalWeatherForecastResult r = null;
            if (row != null) {
                List<LocalDayWeatherForecast> days = new ArrayList<>();
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                for (String day : row[6].split(";")) {
                    String week = String.valueOf((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
                    days.add(new LocalDayWeatherForecast(date.format(c.getTime()), week, day.split(",")));
                    c.add(Calendar.DAY_OF_MONTH, 1);
                }
                r = new LocalWeatherForecastResult(new LocalWeatherForecast(row[0], reportTime, days));
            }
            LocalWeatherForecastResult result = r;
            StubData.post(() -> l.onWeatherForecastSearched(result, rCode));
        }
    }
}
