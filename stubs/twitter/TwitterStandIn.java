package twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for Twitter's REST API, which can't be had. It binds to 127.0.0.1 and answers the two
 * friendship calls that twitter4j makes, POST 1.1/friendships/create.json?user_id= and
 * destroy.json?user_id=, with the user JSON twitter4j reads; it keeps the followed user ids in
 * memory. It checks no OAuth signature, only that the request carries one.
 *
 * Start it alone with: java -cp target/test-classes:ANDROID_ALL_JAR twitter.TwitterStandIn [port]
 */
public class TwitterStandIn {

    private final HttpServer mServer;

    private final Set<Long> mFollowed = ConcurrentHashMap.newKeySet();

    public TwitterStandIn(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/1.1/friendships/create.json", exchange -> friendship(exchange, true));
        mServer.createContext("/1.1/friendships/destroy.json", exchange -> friendship(exchange, false));
        mServer.createContext("/1.1/search/tweets.json", this::search);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        TwitterStandIn standIn = new TwitterStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Twitter stand-in on " + standIn.getBaseUrl());
    }

    /**
     * The REST base URL to give twitter4j.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/1.1/";
    }

    public boolean isFollowing(long userId) {
        return mFollowed.contains(userId);
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * Follows or unfollows the user_id of the query and answers that user; 401 without an OAuth
     * header.
     */
    private void friendship(HttpExchange exchange, boolean follow) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        JSONObject body = new JSONObject();
        try {
            if (auth == null || !auth.startsWith("OAuth ")) {
                status = 401;
                body.put("errors", new JSONArray().put(new JSONObject().put("code", 32).put("message", "Could not authenticate you.")));
            } else {
                long userId = Long.parseLong(query.replaceAll(".*user_id=(\\d+).*", "$1"));
                if (follow) {
                    mFollowed.add(userId);
                } else {
                    mFollowed.remove(userId);
                }
                body.put("id", userId).put("id_str", String.valueOf(userId)).put("following", follow);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, status, body);
    }

    /**
     * GET 1.1/search/tweets.json?q=: the tweets of tweets.json whose text holds q, case aside.
     */
    private void search(HttpExchange exchange) throws IOException {
        String q = exchange.getRequestURI().getQuery().replaceAll("(.*&)?q=([^&]*).*", "$2").toLowerCase();
        try {
            JSONArray tweets = new JSONArray(Files.readString(Path.of("stubs/twitter/tweets.json")));
            for (int i = tweets.length() - 1; i >= 0; i--) {
                if (!tweets.getJSONObject(i).getString("text").toLowerCase().contains(q)) {
                    tweets.remove(i);
                }
            }
            send(exchange, 200, new JSONObject().put("statuses", tweets).put("search_metadata", new JSONObject()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
