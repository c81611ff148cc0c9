/*
 * Read-only; speed is in meter/sec only because Common.apiRequest asks for units=metric.
 */
package com.calnolor.weathermausam.Model;

//Wind speed in meter/sec and direction in degrees
public class Wind {

    private double speed;
    private double deg;

    public double getSpeed() {
        return speed;
    }

    public double getDeg() {
        return deg;
    }
}
