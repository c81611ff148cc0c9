/*
 * Static helpers with no state: both URL builders read their base address anew on each call, so a
 * property changed later, as the tests do, applies at once and points data and icons at the same
 * host.
 */
package com.calnolor.weathermausam.Common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//Common class to build the weather API's URLs and format its timestamps
public class Common {

    /**
     * The service's address and API key are settings (system properties weather.url and
     * weather.key); the address defaults to the real service.
     */
    public static String apiRequest(String city) {
        try {
            return System.getProperty("weather.url", "https://api.openweathermap.org") + "/data/2.5/weather?q="
                    + URLEncoder.encode(city, "UTF-8") + "&units=metric&appid=" + System.getProperty("weather.key", "");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    //Date and time of a Unix timestamp in seconds, in the device's time zone
    public static String unixTimeStampToDateTime(long unixTimeStamp) {
        // A fresh formatter on every call, since SimpleDateFormat is not thread-safe; it takes the
        // default time zone in force at call time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        return dateFormat.format(new Date(unixTimeStamp * 1000));
    }

    //URL of the condition's icon
    public static String getImage(String icon) {
        return System.getProperty("weather.url", "https://openweathermap.org") + "/img/w/" + icon + ".png";
    }
}
