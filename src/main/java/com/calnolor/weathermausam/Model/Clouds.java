/*
 * Filled from the JSON key all; an absent key leaves it at 0.
 */
package com.calnolor.weathermausam.Model;

//Cloudiness in %
public class Clouds {

    private int all;

    public int getAll() {
        return all;
    }
}
