package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

/**
 * STAND-IN for the event platform that the app talks to over HTTP and JSON; the real one can't be
 * had. It binds to 127.0.0.1 and computes its answers from the JSON data files in its data folder
 * (read again on each request) and from the requests. Its sign-in is a plain stand-in: it accepts
 * the accounts listed in accounts.json and refuses every other.
 *
 * Start it alone with: java -cp target/test-classes:ANDROID_ALL_JAR platform.PlatformStandIn [port]
 */
public class PlatformStandIn {

    private final HttpServer mServer;

    private final File mDataFolder;

    public PlatformStandIn(File dataFolder, int port) throws IOException {
        mDataFolder = dataFolder;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/logon", exchange -> answer(exchange, () -> logOn(readJson(exchange))));
        mServer.createContext("/apps/", exchange -> answer(exchange, () -> appStatus(exchange.getRequestURI().getPath())));
        mServer.createContext("/maps/", this::mapFile);
        mServer.createContext("/containers/", exchange -> answer(exchange, () -> containerEvents(exchange.getRequestURI().getPath())));
        mServer.createContext("/packages/", exchange -> answer(exchange, () -> eventPackage(exchange.getRequestURI().getPath())));
        mServer.createContext("/questions", exchange -> answer(exchange, () -> addQuestion(readJson(exchange))));
        mServer.createContext("/attendees/", exchange -> answer(exchange, () -> saveProfile(exchange.getRequestURI().getPath(), readJson(exchange))));
        mServer.createContext("/likeminded", exchange -> answer(exchange, this::likeMinded));
        mServer.createContext("/meetings", exchange -> answer(exchange, () -> createMeeting(readJson(exchange))));
        mServer.createContext("/checkins", exchange -> answer(exchange, () -> checkIn(readJson(exchange))));
        mServer.createContext("/checkins/", exchange -> answer(exchange, () -> checkIns(exchange.getRequestURI().getPath())));
        mServer.createContext("/reports", exchange -> answer(exchange, () -> addReport(readJson(exchange))));
        mServer.createContext("/surveys", exchange -> answer(exchange, () -> addSurvey(readJson(exchange))));
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PlatformStandIn standIn = new PlatformStandIn(new File("stubs/platform"), port);
        System.out.println("Platform stand-in on " + standIn.getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * POST /logon {"appId", "username", "password"}: the account's attendee id, or 401.
     */
    private Response logOn(JSONObject request) throws IOException, JSONException {
        JSONArray accounts = readData("accounts.json").getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("username").equals(request.optString("username"))
                    && account.getString("password").equals(request.optString("password"))) {
                return new Response(200, new JSONObject().put("attendeeId", account.getString("attendeeId")));
            }
        }
        return new Response(401, new JSONObject().put("error", "Unknown user name or password"));
    }

    /**
     * GET /apps/{appId}/status: the app's status from apps.json, or 404 for an unknown app.
     */
    private Response appStatus(String path) throws IOException, JSONException {
        String[] parts = path.split("/");
        JSONObject app = parts.length == 4 && parts[3].equals("status") ? readData("apps.json").optJSONObject(parts[2]) : null;
        if (app == null) {
            return new Response(404, new JSONObject().put("error", "Unknown app"));
        }
        return new Response(200, new JSONObject().put("status", app.getString("status")));
    }

    /**
     * POST /meetings {"organizerId", "attendeeIds", "title", ...}: adds the meeting, with a new
     * objectId, to meetings.json and answers that objectId; 403 when the organizer is no account's
     * attendee.
     */
    private synchronized Response createMeeting(JSONObject meeting) throws IOException, JSONException {
        JSONArray accounts = readData("accounts.json").getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("attendeeId").equals(meeting.optString("organizerId"))) {
                File file = new File(mDataFolder, "meetings.json");
                JSONObject data = file.isFile() ? readData("meetings.json") : new JSONObject().put("meetings", new JSONArray());
                JSONArray meetings = data.getJSONArray("meetings");
                meeting.put("objectId", String.valueOf(meetings.length() + 1));
                meetings.put(meeting);
                Files.write(file.toPath(), data.toString(2).getBytes(StandardCharsets.UTF_8));
                return new Response(200, new JSONObject().put("objectId", meeting.getString("objectId")));
            }
        }
        return new Response(403, new JSONObject().put("error", "Unknown organizer"));
    }

    /**
     * GET /maps/{name}: the PNG image of that name in the data folder's maps folder, or 404.
     */
    private void mapFile(HttpExchange exchange) throws IOException {
        File file = new File(new File(mDataFolder, "maps"), new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * GET /containers/{appId}/events: the snap events of events.json, {"appDeletedFromQP": true}
     * when apps.json says the container is deleted, or 404 for an unknown app.
     */
    private Response containerEvents(String path) throws IOException, JSONException {
        String[] parts = path.split("/");
        JSONObject app = parts.length == 4 && parts[3].equals("events") ? readData("apps.json").optJSONObject(parts[2]) : null;
        if (app == null) {
            return new Response(404, new JSONObject().put("error", "Unknown app"));
        }
        if (app.getString("status").equals("deleted")) {
            return new Response(200, new JSONObject().put("appDeletedFromQP", true));
        }
        return new Response(200, readData("events.json"));
    }

    /**
     * GET /packages/{appId}: the event app's package (apps/{appId}.json: its configuration and
     * its data rows by table), or 404 unless events.json lists the app as active. An image path
     * ("/maps/...") is served with this stand-in's address before it.
     */
    private Response eventPackage(String path) throws IOException, JSONException {
        String appId = path.substring("/packages/".length());
        JSONArray events = readData("events.json").getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            if (event.getString("appId").equals(appId) && event.getString("status").equals("active")) {
                return new Response(200, new JSONObject(Files.readString(new File(mDataFolder, "apps/" + appId + ".json").toPath())
                        .replace("\"/maps/", "\"" + getBaseUrl() + "/maps/")));
            }
        }
        return new Response(404, new JSONObject().put("error", "No such active event"));
    }

    /**
     * POST /questions {"appId", "eventId", "attendeeId", "question"}: keeps the question under the
     * event's id in questions.json (made when missing) and answers how many the event has, or 400
     * without an event id or question.
     */
    private synchronized Response addQuestion(JSONObject request) throws IOException, JSONException {
        String eventId = request.optString("eventId");
        String question = request.optString("question").trim();
        if (eventId.isEmpty() || question.isEmpty()) {
            return new Response(400, new JSONObject().put("error", "An event id and a question are needed"));
        }
        JSONObject questions = new File(mDataFolder, "questions.json").exists() ? readData("questions.json") : new JSONObject();
        JSONArray eventQuestions = questions.optJSONArray(eventId);
        if (eventQuestions == null) {
            eventQuestions = new JSONArray();
            questions.put(eventId, eventQuestions);
        }
        eventQuestions.put(new JSONObject().put("question", question).put("attendeeId", request.optString("attendeeId")));
        Files.write(new File(mDataFolder, "questions.json").toPath(), questions.toString(2).getBytes(StandardCharsets.UTF_8));
        return new Response(200, new JSONObject().put("eventId", eventId).put("count", eventQuestions.length()));
    }

    /**
     * POST /attendees/{attendeeId}/profile {field: value}: merges the fields into that attendee's
     * entry of profiles.json and answers the entry; 404 for an attendee without an account.
     */
    private Response saveProfile(String path, JSONObject fields) throws IOException, JSONException {
        String[] parts = path.split("/");
        boolean known = false;
        JSONArray accounts = readData("accounts.json").getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            known |= parts.length == 4 && accounts.getJSONObject(i).getString("attendeeId").equals(parts[2]);
        }
        if (!known || !parts[3].equals("profile")) {
            return new Response(404, new JSONObject().put("error", "Unknown attendee"));
        }
        File file = new File(mDataFolder, "profiles.json");
        JSONObject profiles = file.isFile() ? readData("profiles.json") : new JSONObject();
        JSONObject profile = profiles.has(parts[2]) ? profiles.getJSONObject(parts[2]) : new JSONObject();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            profile.put(key, fields.get(key));
        }
        Files.write(file.toPath(), profiles.put(parts[2], profile).toString(2).getBytes(StandardCharsets.UTF_8));
        return new Response(200, profile);
    }

    /**
     * GET /likeminded: the like-minded sets of likeminded.json, each with its interests.
     */
    private Response likeMinded() throws IOException, JSONException {
        return new Response(200, new JSONObject().put("likeMinded", readData("likeminded.json").getJSONArray("likeMinded")));
    }

    /**
     * POST /checkins {"appId", "attendeeId", "code"}: checks the attendee in to the event of
     * apps/{appId}.json whose checkInCode is the code, kept in checkins.json (made when missing),
     * and answers that event's id; 404 when no event of the app has that code.
     */
    private synchronized Response checkIn(JSONObject request) throws IOException, JSONException {
        File app = new File(new File(mDataFolder, "apps"), new File(request.optString("appId") + ".json").getName());
        JSONArray events = app.isFile() ? readData("apps/" + app.getName()).getJSONObject("data").getJSONArray("events") : new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            if (event.optString("checkInCode").equals(request.optString("code"))) {
                JSONObject checkIns = new File(mDataFolder, "checkins.json").isFile() ? readData("checkins.json") : new JSONObject();
                String key = request.optString("appId") + "/" + request.optString("attendeeId");
                JSONArray eventIds = checkIns.has(key) ? checkIns.getJSONArray(key) : new JSONArray();
                if (!eventIds.toString().contains(JSONObject.quote(event.getString("objectId")))) {
                    checkIns.put(key, eventIds.put(event.getString("objectId")));
                    Files.write(new File(mDataFolder, "checkins.json").toPath(), checkIns.toString(2).getBytes(StandardCharsets.UTF_8));
                }
                return new Response(200, new JSONObject().put("eventId", event.getString("objectId")));
            }
        }
        return new Response(404, new JSONObject().put("error", "Unknown check-in code"));
    }

    /**
     * GET /checkins/{appId}/{attendeeId}: the ids of the events the attendee checked in to, from
     * checkins.json.
     */
    private Response checkIns(String path) throws IOException, JSONException {
        JSONObject checkIns = new File(mDataFolder, "checkins.json").isFile() ? readData("checkins.json") : new JSONObject();
        JSONArray eventIds = checkIns.optJSONArray(path.substring("/checkins/".length()));
        return new Response(200, new JSONObject().put("eventIds", eventIds != null ? eventIds : new JSONArray()));
    }

    /**
     * POST /reports {"appId", "attendeeId", "contentType", "contentId"}: keeps the report in
     * reports.json (made when missing) and answers how many reports the content has, or 400
     * without a content type or id.
     */
    private synchronized Response addReport(JSONObject request) throws IOException, JSONException {
        if (request.optString("contentType").isEmpty() || request.optString("contentId").isEmpty()) {
            return new Response(400, new JSONObject().put("error", "A content type and id are needed"));
        }
        File file = new File(mDataFolder, "reports.json");
        JSONArray reports = file.isFile() ? readData("reports.json").getJSONArray("reports") : new JSONArray();
        reports.put(request);
        Files.write(file.toPath(), new JSONObject().put("reports", reports).toString(2).getBytes(StandardCharsets.UTF_8));
        int count = 0;
        for (int i = 0; i < reports.length(); i++) {
            JSONObject report = reports.getJSONObject(i);
            count += report.optString("contentType").equals(request.optString("contentType"))
                    && report.optString("contentId").equals(request.optString("contentId")) ? 1 : 0;
        }
        return new Response(200, new JSONObject().put("count", count));
    }

    /**
     * POST /surveys: keeps the survey answers in surveys.json (made when missing) and answers
     * them.
     */
    private synchronized Response addSurvey(JSONObject request) throws IOException, JSONException {
        File file = new File(mDataFolder, "surveys.json");
        JSONArray surveys = file.isFile() ? readData("surveys.json").getJSONArray("surveys") : new JSONArray();
        Files.write(file.toPath(), new JSONObject().put("surveys", surveys.put(request)).toString(2).getBytes(StandardCharsets.UTF_8));
        return new Response(200, request);
    }

    private JSONObject readData(String name) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(new File(mDataFolder, name).toPath()), StandardCharsets.UTF_8));
    }

    private static JSONObject readJson(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        try {
            return body.size() == 0 ? new JSONObject() : new JSONObject(body.toString(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private interface Handler {
        Response handle() throws IOException, JSONException;
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        Response response;
        try {
            response = handler.handle();
        } catch (JSONException e) {
            response = new Response(500, new JSONObject());
        }
        byte[] body = response.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(response.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Response {
        final int status;
        final JSONObject body;

        Response(int status, JSONObject body) {
            this.status = status;
            this.body = body;
        }
    }
}
