/*
 * Top of the parsed answer: Gson fills each field from the JSON key of the same name and nests the
 * other Model classes under it. Keys with no field are dropped, and absent keys leave fields null
 * or 0, so callers must check before following them.
 */
package com.calnolor.weathermausam.Model;

import java.util.List;

//Current weather of a city, as the weather API's JSON gives it
public class RootObject {

    private Coord coord;
    private List<Weather> weather;
    private Main main;
    private Wind wind;
    private Clouds clouds;
    private long dt;
    private Sys sys;
    private String name;

    public Coord getCoord() {
        return coord;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public long getDt() {
        return dt;
    }

    public Sys getSys() {
        return sys;
    }

    public String getName() {
        return name;
    }
}
