/*
 * Performs one blocking HTTP GET and gives back the whole body as text, or null on any answer
 * other than 200 or any I/O failure, so callers tell success from failure by null alone. Being
 * network I/O, it must run off Android's main thread, which throws on it.
 */
package com.calnolor.weathermausam.Helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

//Helper class to fetch data over HTTP
public class Helper {

    /**
     * Returns the response body when the server answers 200, else null.
     */
    public String getHttpData(String urlString) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so the body comes back as one line.
                body.append(line);
            }
            reader.close();
            return body.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
