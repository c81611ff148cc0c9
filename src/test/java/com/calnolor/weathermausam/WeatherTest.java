/*
 * Runs MainActivity's weather look-up end to end against WeatherStub's local HTTP server, which
 * starts once for the class and is reached through the weather.url property, so both the data
 * request and the icon download go to it. Assertions read the shown text and one pixel of the
 * shown icon, which needs the NATIVE graphics mode. Common's time formatting and Helper's failure
 * path are checked directly, without the activity.
 */
package com.calnolor.weathermausam;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.weathermausam.Common.Common;
import com.calnolor.weathermausam.Helper.Helper;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import stubs.WeatherStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

//The weather lookup, against the stand-in for the weather service
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {

    private static HttpServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress so the URL matches.
        server = WeatherStub.start(0);
        System.setProperty("weather.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop(0);
        // Clearing it sends later test classes in the same JVM back to the default host.
        System.clearProperty("weather.url");
    }

    //Colour at the middle of the image that ivWeather shows
    private static int shownColor(MainActivity activity) {
        ImageView ivWeather = (ImageView) activity.findViewById(R.id.ivWeather);
        return ((BitmapDrawable) ivWeather.getDrawable()).getBitmap().getPixel(12, 12);
    }

    private static String shownText(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvWeather)).getText().toString();
    }

    @Test
    public void cityShowsItsWeatherInCelsiusAndItsIcon() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.lookUp(activity, "New Delhi");

        String text = shownText(activity);
        // The expected values are WeatherStub's New Delhi answer as the activity formats it:
        // temperatures with two decimals, wind direction with four.
        assertTrue(text, text.contains("Name:\tNew Delhi\nCountry:\tIN\nLatitude:\t28.67\nLongitude:\t77.22"));
        assertTrue(text, text.contains("Description:\tclear sky\nCloudiness %:\t0"));
        assertTrue(text, text.contains("Current Temperature:\t18.60 °C\nMax./Min. Temperature:\t20.10/17.00 °C\nHumidity %:\t52"));
        assertTrue(text, text.contains("Wind speed:\t\t2.06 meter/sec\nWind direction:\t300.0000"));
        //The stand-in's icon for 01d is amber
        assertEquals(0xFFFFB300, shownColor(activity));
    }

    @Test
    public void emptyOrUnknownCityClearsTheWeatherAndShowsTheErrorIcon() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[][] cases = {{"Atlantis", "Please check the city name!"}, {"", "Enter a city name"}};
        for (String[] c : cases) {
            // London first fills the text and icon, so the failing look-up must really clear the
            // text and swap in the error icon.
            Start.lookUp(activity, "London");
            Start.lookUp(activity, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals("", shownText(activity));
            assertEquals(0xFFD32F2F, shownColor(activity));
        }
    }

    @Test
    public void timestampsShowInTheDevicesTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // 1797379200 s is exactly 20803 days, so midnight UTC; Kolkata is 5 h 30 min ahead, so
            // the clock reads 05:30.
            assertEquals("16-12-2026 05:30", Common.unixTimeStampToDateTime(1797379200L));
        } finally {
            // The default zone is JVM-wide, so it is put back even when the assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void unreachableServiceGivesNull() throws Exception {
        // Started and stopped at once, it leaves a port where nothing listens, so the connection
        // fails with an IOException that getHttpData turns into null.
        HttpServer stopped = WeatherStub.start(0);
        stopped.stop(0);
        assertNull(new Helper().getHttpData("http://127.0.0.1:" + stopped.getAddress().getPort() + "/data/2.5/weather?q=London"));
    }
}
