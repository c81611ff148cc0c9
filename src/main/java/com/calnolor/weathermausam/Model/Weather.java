/*
 * One entry of RootObject's weather list; icon is what Common.getImage turns into a PNG URL.
 */
package com.calnolor.weathermausam.Model;

//A weather condition with its icon code
public class Weather {

    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
