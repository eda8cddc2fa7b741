/* Stand-in for AMap's one-day forecast (weather servers not reachable here). */
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    private final String date;
    private final String week;
    private final String[] day;

    /** day: weather, day temperature, night temperature */
    LocalDayWeatherForecast(String date, String week, String[] day) {
        this.date = date;
        this.week = week;
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    /** 1 for Monday to 7 for Sunday. */
    public String getWeek() {
        return week;
    }

    public String getDayWeather() {
        return day[0];
    }

    public String getDayTemp() {
        return day[1];
    }

    public String getNightTemp() {
        return day[2];
    }
}
