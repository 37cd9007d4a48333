/*
 * Builds the URL from the event's base URL setting plus the path, sends a GET, or a POST with a
 * JSON body when one is given, and returns the answer parsed as a JSON object. Failure to connect,
 * a non-2xx status and an answer that is not a JSON object all reach the caller as IOException.
 */
package com.dralatix.core.platform;

import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One JSON call to the platform, whose base URL is the event's "platformBaseUrl" setting. Runs on
 * the calling thread; an answer other than 2xx is an IOException.
 */
public final class PlatformRequest {

    public static final String BASE_URL_SETTING = "platformBaseUrl";

    private PlatformRequest() {
    }

    public static JSONObject get(QMQuickEvent quickEvent, String path) throws IOException {
        return call(quickEvent, path, null);
    }

    public static JSONObject post(QMQuickEvent quickEvent, String path, JSONObject body) throws IOException {
        return call(quickEvent, path, body);
    }

    private static JSONObject call(QMQuickEvent quickEvent, String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(quickEvent.getSetting(BASE_URL_SETTING) + path).openConnection();
        try {
            // Turning on output makes HttpURLConnection send a POST instead of a GET.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Sends the request and waits for the status; status / 100 keeps any 2xx, so 204
            // passes while 304 or 404 throws.
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("Platform answered " + status + " to " + path);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // An empty answer body fails to parse, so it too becomes an IOException.
            return new JSONObject(answer.toString("UTF-8"));
        } catch (JSONException e) {
            throw new IOException("Platform answered no JSON to " + path, e);
        } finally {
            // Runs on every path, including thrown exceptions.
            connection.disconnect();
        }
    }
}
