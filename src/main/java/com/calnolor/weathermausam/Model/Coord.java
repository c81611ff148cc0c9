/*
 * Read-only position filled from the JSON keys lat and lon; absent keys leave 0.0.
 */
package com.calnolor.weathermausam.Model;

//Latitude and longitude of the city
public class Coord {

    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
