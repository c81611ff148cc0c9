// Stand-in for the online current-weather service, which can't be had here: a plain HTTP
// server that answers the requests Common builds for the cities in stubs/cities.csv (404 for
// others) and serves stubs/icons/<icon>.png. Run it alone with: java stubs/WeatherStub.java <port>
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherStub {

    public static HttpServer start(int port) throws IOException {
        //One row a city, keyed by its lower-case name; the first line names the columns
        List<String> lines = Files.readAllLines(Paths.get("stubs", "cities.csv"));
        Map<String, String[]> cities = new HashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] r = line.split(",");
            cities.put(r[0].toLowerCase(Locale.ROOT), r);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            // Only whole city names match here, while the service also takes a name with a comma
            // and a country code; appid is never read, so any key passes, where the service
            // answers 401 for a missing or invalid one.
            String[] r = cities.get(String.valueOf(query.get("q")).toLowerCase(Locale.ROOT));
            if (r == null) {
                send(exchange, 404, "application/json", "{\"cod\":\"404\",\"message\":\"city not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            //The data are in °C; without units=metric the service answers in kelvin
            double k = "metric".equals(query.get("units")) ? 0 : 273.15;
            String json = String.format(Locale.ROOT, "{\"coord\":{\"lon\":%s,\"lat\":%s},"
                            + "\"weather\":[{\"description\":\"%s\",\"icon\":\"%s\"}],"
                            + "\"main\":{\"temp\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f,\"pressure\":%s,\"humidity\":%s},"
                            + "\"wind\":{\"speed\":%s,\"deg\":%s},\"clouds\":{\"all\":%s},\"dt\":%s,"
                            + "\"sys\":{\"country\":\"%s\",\"sunrise\":%s,\"sunset\":%s},\"name\":\"%s\",\"cod\":200}",
                    r[3], r[2], r[6], r[7],
                    Double.parseDouble(r[9]) + k, Double.parseDouble(r[10]) + k, Double.parseDouble(r[11]) + k, r[13], r[12],
                    r[14], r[15], r[8], r[16], r[1], r[4], r[5], r[0]);
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/w/", exchange -> {
            Path icon = Paths.get("stubs", "icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Weather stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
