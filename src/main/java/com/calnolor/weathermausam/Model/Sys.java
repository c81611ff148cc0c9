/*
 * Filled from the JSON's sys object; sunrise and sunset suit Common.unixTimeStampToDateTime, which
 * expects seconds.
 */
package com.calnolor.weathermausam.Model;

//Country code, and sunrise and sunset as Unix timestamps in seconds
public class Sys {

    private String country;
    private long sunrise;
    private long sunset;

    public String getCountry() {
        return country;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }
}
