/*
 * Read-only holder that Gson fills by field name; the two annotated fields take the snake_case
 * keys temp_min and temp_max, and any key absent from the answer leaves its field at 0.
 */
package com.calnolor.weathermausam.Model;

import com.google.gson.annotations.SerializedName;

//Temperatures in °C, humidity in % and pressure in hPa
public class Main {

    private double temp;
    private double pressure;
    private int humidity;
    @SerializedName("temp_min")
    private double tempMin;
    @SerializedName("temp_max")
    private double tempMax;

    public double getTemp() {
        return temp;
    }

    public double getPressure() {
        return pressure;
    }

    public int getHumidity() {
        return humidity;
    }

    public double getTempMin() {
        return tempMin;
    }

    public double getTempMax() {
        return tempMax;
    }
}
