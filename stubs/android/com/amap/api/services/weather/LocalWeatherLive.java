/* Stand-in for AMap's live weather (weather servers not reachable here): a city's row of the
   stand-in data, reported at the current hour. */
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String[] row;
    private final String reportTime;

    LocalWeatherLive(String[] row, String reportTime) {
        this.row = row;
        this.reportTime = reportTime;
    }

    public String getCity() {
        return row[0];
    }

    public String getWeather() {
        return row[1];
    }

    public String getTemperature() {
        return row[2];
    }

    public String getWindDirection() {
        return row[3];
    }

    public String getWindPower() {
        return row[4];
    }

    public String getHumidity() {
        return row[5];
    }

    public String getReportTime() {
        return reportTime;
    }
}
