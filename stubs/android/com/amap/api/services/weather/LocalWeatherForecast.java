/* Stand-in for AMap's weather forecast (weather servers not reachable here): a city's days. */
package com.amap.api.services.weather;

import java.util.List;

public class LocalWeatherForecast {
    /**
     * The library's forecast also gives province and adcode; this stub doesn't.
     */
    private final String city;
    private final String reportTime;
    private final List<LocalDayWeatherForecast> days;

    LocalWeatherForecast(String city, String reportTime, List<LocalDayWeatherForecast> days) {
        this.city = city;
        this.reportTime = reportTime;
        this.days = days;
    }

    public String getCity() {
        return city;
    }

    public String getReportTime() {
        return reportTime;
    }

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return days;
    }
}
