package com.galdetia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the brand's booking server (and its staff server), which cannot be had here: a
 * small HTTP server on 127.0.0.1 that loads its own data from stubs/booking-data.json (stores,
 * opening hours, a week of schedules with seats, point types and the member's balances,
 * partners, bookings, staff ids, the current app version) and computes every answer from that
 * data and the request, keeping bookings and balances in memory. Errors are HTTP 400 with the
 * app's ErrorResponse shape.
 */
public class BookingServerStub {
    private static final String PREFIX = "/api/v2/app/brands/";
    private final HttpServer server;
    private final JsonObject data;
    private final LocalDate today = LocalDate.now();
    private int nextBookingId = 100;

    public BookingServerStub(String dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a stub on a free port with the data file of stubs/.
     */
    public static BookingServerStub start() throws IOException {
        BookingServerStub stub = new BookingServerStub("stubs/booking-data.json");
        stub.server.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The data as it stands now (balances and bookings change as the app books).
     */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        BookingServerStub stub = start();
        System.out.println("Booking server stub on " + stub.url());
    }

    private static final class Answer extends RuntimeException {
        final int status;
        final JsonElement body;

        Answer(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonElement body;
        int status = 200;
        try {
            body = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()),
                    JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)));
        } catch (Answer answer) {
            status = answer.status;
            body = answer.body;
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private JsonElement route(String method, String path, Map<String, String> query, JsonElement request) {
        if (path.equals("/employee/checkStaffId")) {
            return checkStaff(request.isJsonObject() ? request.getAsJsonObject() : new JsonObject());
        }
        if (!path.startsWith(PREFIX)) {
            throw new Answer(404, error(0, "Not found: " + path, null));
        }
        String[] parts = path.substring(PREFIX.length()).split("/");
        if (!parts[0].equals(data.get("brandId").getAsString())) {
            throw new Answer(400, error(0, "Unknown brand " + parts[0], null));
        }
        String rest = path.substring(PREFIX.length() + parts[0].length());
        JsonObject body = request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        if (rest.equals("/checkVersion")) return checkVersion(query.get("version"));
        if (rest.equals("/home/baseSettingsImmediate")) return data.get("home");
        if (rest.equals("/home/homeAfterLogin")) return bookings();
        if (rest.equals("/store")) return storeInfo(data.getAsJsonObject("brand"));
        if (rest.startsWith("/stores/")) return storeInfo(store(parts[2]));
        if (rest.equals("/schedule")) return timetable(query.get("storeId"));
        if (rest.startsWith("/userInfo/")) return method.equals("POST") ? saveProfile(body) : profile();
        if (rest.startsWith("/schedule/")) {
            JsonObject schedule = scheduleById(parts[2]);
            switch (parts[3]) {
                case "startTimeConfirm":
                    return startTimeConfirm(schedule);
                case "availablePayment":
                    return payMethods(schedule);
                case "addBooking":
                    return book(schedule, method.equals("PATCH"), body, pointCost(body));
                case "depositAndBooking2":
                    return book(schedule, method.equals("PATCH"), body, null);
                default:
                    break;
            }
        }
        throw new Answer(404, error(0, "Not found: " + path, null));
    }

    // ---- answers ----

    private JsonElement checkVersion(String version) {
        JsonObject current = data.getAsJsonObject("version");
        JsonObject answer = new JsonObject();
        answer.addProperty("currentVersion", current.get("current").getAsString());
        answer.addProperty("isForce", current.get("force").getAsBoolean());
        answer.addProperty("isLastestVersion", version != null && compareVersions(version, current.get("current").getAsString()) >= 0);
        return answer;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private JsonObject store(String storeId) {
        for (JsonElement store : data.getAsJsonArray("stores")) {
            if (store.getAsJsonObject().get("storeId").getAsString().equals(storeId)) return store.getAsJsonObject();
        }
        throw new Answer(400, error(0, "Unknown store " + storeId, null));
    }

    private JsonElement storeInfo(JsonObject store) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"storeId", "name", "facebook", "youtube", "instagram", "line", "website", "memo"}) {
            info.add(key, store.get(key));
        }
        JsonArray photos = new JsonArray();
        photos.add(object("url", store.get("photo").getAsString()));
        info.add("photos", photos);
        info.add("phone", object("text", store.get("phone").getAsString()));
        info.add("address", object("text", store.get("address").getAsString()));
        info.add("openTime", object("text", store.get("openTime").getAsString()));
        String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        JsonArray detail = new JsonArray();
        JsonArray hours = store.getAsJsonArray("hours");
        for (int i = 0; i < 7; i++) {
            JsonObject row = object("dayOfWeek", days[i]);
            row.addProperty("openTimeDesc", hours.get(i).getAsString());
            // today's row is marked
            row.addProperty("color", today.getDayOfWeek().getValue() == i + 1 ? "#E0531F" : "");
            detail.add(row);
        }
        info.add("openTimeDetail", detail);
        return info;
    }

    private JsonObject scheduleById(String scheduleId) {
        for (JsonElement s : data.getAsJsonArray("schedules")) {
            if (s.getAsJsonObject().get("scheduleId").getAsString().equals(scheduleId)) return s.getAsJsonObject();
        }
        throw new Answer(400, error(0, "Unknown schedule " + scheduleId, null));
    }

    /**
     * Two weeks from today, each day with its sessions (of one store when a store's storeId is
     * given; the brand's own storeId stands for every store).
     */
    private JsonElement timetable(String storeId) {
        if (data.getAsJsonObject("brand").get("storeId").getAsString().equals(storeId)) storeId = null;
        JsonObject dateMap = new JsonObject();
        for (int d = 0; d < 14; d++) {
            dateMap.add(today.plusDays(d).toString(), new JsonArray());
        }
        for (JsonElement element : data.getAsJsonArray("schedules")) {
            JsonObject s = element.getAsJsonObject();
            if (storeId != null && !storeId.equals(s.get("storeId").getAsString())) continue;
            JsonObject session = new JsonObject();
            for (String key : new String[]{"scheduleId", "title", "teacherName", "storeId", "storeHasInvoice"}) {
                session.add(key, s.get(key));
            }
            session.addProperty("scheduleTime", s.get("time").getAsString());
            session.addProperty("freeSeat", freeSeats(s));
            dateMap.getAsJsonArray(date(s)).add(session);
        }
        return object("dateMap", dateMap);
    }

    private String date(JsonObject schedule) {
        return today.plusDays(schedule.get("dayOffset").getAsInt()).toString();
    }

    private int freeSeats(JsonObject schedule) {
        int taken = 0;
        for (JsonElement b : data.getAsJsonArray("bookings")) {
            if (b.getAsJsonObject().get("scheduleId").getAsString().equals(schedule.get("scheduleId").getAsString())) {
                taken += b.getAsJsonObject().get("count").getAsInt();
            }
        }
        return schedule.get("seats").getAsInt() - taken;
    }

    private int balance(String key) {
        JsonElement balance = data.getAsJsonObject("member").getAsJsonObject("balances").get(key);
        return balance == null ? 0 : balance.getAsInt();
    }

    private JsonObject point(JsonObject type, int count, boolean custom) {
        int cost = type.get("cost").getAsInt() * count;
        JsonObject point = new JsonObject();
        point.addProperty("pointType", custom ? 3 : type.get("pointType").getAsInt());
        if (custom) point.addProperty("custPointId", type.get("custPointId").getAsString());
        point.addProperty("pointName", type.get("pointName").getAsString());
        point.addProperty("pointCost", String.valueOf(cost));
        point.addProperty("description", type.get("description").getAsString());
        point.addProperty("descriptionAll", String.valueOf(cost));
        String key = custom ? type.get("custPointId").getAsString() : type.get("pointType").getAsString();
        point.addProperty("hasEnoughPoint", type.get("pointType") != null && type.get("pointType").getAsInt() == 0 || balance(key) >= cost);
        if (type.has("alert")) {
            point.add("alertDialog", error(1, type.get("pointName").getAsString(), type.get("alert").getAsString(),
                    button("Cancel", "DISMISS", null), button("Continue", "DISMISS", null)));
        }
        return point;
    }

    private JsonElement payMethods(JsonObject schedule) {
        int free = freeSeats(schedule);
        int max = Math.min(schedule.get("maxBooking").getAsInt(), free);
        JsonArray counts = new JsonArray();
        for (int n = 1; n <= max; n++) {
            JsonArray points = new JsonArray();
            for (JsonElement type : data.getAsJsonArray("pointTypes")) points.add(point(type.getAsJsonObject(), n, false));
            JsonArray custom = new JsonArray();
            for (JsonElement type : data.getAsJsonArray("customPoints")) custom.add(point(type.getAsJsonObject(), n, true));
            JsonObject entry = new JsonObject();
            entry.addProperty("bookingCount", n);
            entry.add("pointList", points);
            entry.add("customPointList", custom);
            counts.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("maxBooking", max);
        answer.addProperty("canPayMax", max);
        answer.addProperty("appFreeSeat", free);
        answer.add("bookingCountToPointList", counts);
        answer.add("partnerList", data.getAsJsonObject("member").get("partners"));
        return answer;
    }

    private JsonElement startTimeConfirm(JsonObject schedule) {
        return error(1, "Start time", schedule.get("title").getAsString() + " starts " + date(schedule) + " " + schedule.get("time").getAsString() + ".",
                button("Continue", "GOTO", "RESERVATION"), button("Cancel", "DISMISS", null));
    }

    /**
     * The balance key and the cost of one seat for an addBooking body.
     */
    private String[] pointCost(JsonObject body) {
        int pointType = body.has("pointType") ? body.get("pointType").getAsInt() : -1;
        String custPointId = body.has("custPointId") && !body.get("custPointId").isJsonNull() ? body.get("custPointId").getAsString() : null;
        for (JsonElement t : data.getAsJsonArray(custPointId != null ? "customPoints" : "pointTypes")) {
            JsonObject type = t.getAsJsonObject();
            if (custPointId != null ? custPointId.equals(type.get("custPointId").getAsString()) : type.get("pointType").getAsInt() == pointType) {
                return new String[]{custPointId != null ? custPointId : String.valueOf(pointType), type.get("cost").getAsString()};
            }
        }
        throw new Answer(400, error(0, "Unknown point type", null));
    }

    /**
     * Books with points (cost given) or paid online (cost null): seat and point checks, then an
     * "already booked" dialog unless forced, then the booking is recorded.
     */
    private JsonElement book(JsonObject schedule, boolean force, JsonObject body, String[] cost) {
        int count = body.has("bookingCount") ? body.get("bookingCount").getAsInt() : 0;
        if (count < 1 || count > freeSeats(schedule)) {
            throw new Answer(400, error(1, "Not enough seats", freeSeats(schedule) + " seats are left.", button("OK", "DISMISS", null)));
        }
        if (cost != null && !cost[0].equals("0")) {
            int need = Integer.parseInt(cost[1]) * count;
            if (balance(cost[0]) < need) {
                throw new Answer(400, error(1, "Not enough points", "This booking needs " + need + " and you have " + balance(cost[0]) + ".",
                        button("OK", "DISMISS", null)));
            }
        }
        String scheduleId = schedule.get("scheduleId").getAsString();
        if (!force) {
            for (JsonElement b : data.getAsJsonArray("bookings")) {
                if (b.getAsJsonObject().get("scheduleId").getAsString().equals(scheduleId)) {
                    throw new Answer(400, error(1, "Already booked", "You already hold " + schedule.get("title").getAsString() + ". Book again?",
                            button("Book again", "ForcedBooking", null), button("Cancel", "DISMISS", null)));
                }
            }
        }
        if (cost != null && !cost[0].equals("0")) {
            JsonObject balances = data.getAsJsonObject("member").getAsJsonObject("balances");
            balances.addProperty(cost[0], balance(cost[0]) - Integer.parseInt(cost[1]) * count);
        }
        JsonObject booking = object("bookingOrderId", "b" + nextBookingId++);
        booking.addProperty("scheduleId", scheduleId);
        booking.addProperty("count", count);
        data.getAsJsonArray("bookings").add(booking);
        JsonObject answer = object("message", "Booked " + schedule.get("title").getAsString() + " x" + count);
        answer.addProperty("route", "my");
        return answer;
    }

    private JsonElement bookings() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("bookings")) {
            JsonObject schedule = scheduleById(element.getAsJsonObject().get("scheduleId").getAsString());
            JsonObject order = object("bookingOrderId", element.getAsJsonObject().get("bookingOrderId").getAsString());
            order.addProperty("courseName", schedule.get("title").getAsString());
            order.addProperty("teacherName", schedule.get("teacherName").getAsString());
            order.addProperty("startTime", date(schedule) + " " + schedule.get("time").getAsString());
            list.add(order);
        }
        JsonObject answer = new JsonObject();
        answer.add("bookingOrderList", list);
        answer.addProperty("days", list.size());
        answer.add("email", data.getAsJsonObject("member").get("email"));
        return answer;
    }

    private JsonElement profile() {
        JsonObject member = data.getAsJsonObject("member");
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"name", "email", "account", "birthday", "city", "address"}) {
            profile.add(key, member.get(key));
        }
        return profile;
    }

    private JsonElement saveProfile(JsonObject body) {
        String name = body.has("name") ? body.get("name").getAsString().trim() : "";
        String email = body.has("email") ? body.get("email").getAsString().trim() : "";
        if (name.isEmpty()) {
            throw new Answer(400, error(1, "Profile", "Name is required.", button("OK", "DISMISS", null)));
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Answer(400, error(1, "Profile", "\"" + email + "\" is not an e-mail address.", button("OK", "DISMISS", null)));
        }
        data.getAsJsonObject("member").addProperty("name", name);
        data.getAsJsonObject("member").addProperty("email", email);
        return object("message", "Saved the profile of " + name);
    }

    private JsonElement checkStaff(JsonObject body) {
        String staffId = body.has("staffId") ? body.get("staffId").getAsString().trim() : "";
        JsonObject answer = new JsonObject();
        if (staffId.isEmpty()) {
            answer.addProperty("code", 400);
            answer.add("errorMsg", object("errorMsg", "A staff id is required"));
            return answer;
        }
        for (JsonElement staff : data.getAsJsonArray("staff")) {
            if (staff.getAsJsonObject().get("staffId").getAsString().equals(staffId)) {
                answer.addProperty("code", 200);
                answer.add("errorMsg", object("errorMsg", "Verified " + staff.getAsJsonObject().get("name").getAsString()));
                return answer;
            }
        }
        answer.addProperty("code", 404);
        answer.add("errorMsg", object("errorMsg", "Unknown staff id " + staffId));
        return answer;
    }

    // ---- shapes ----

    private static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject button(String title, String action, String target) {
        JsonObject button = object("title", title);
        button.addProperty("androidAction", action);
        button.addProperty("androidTargetView", target);
        return button;
    }

    /**
     * The app's ErrorResponse: type 0 is a toast of the title, type 1 a dialog with buttons.
     */
    private static JsonObject error(int type, String title, String content, JsonObject... buttons) {
        JsonObject message = object("title", title);
        message.addProperty("type", type);
        message.addProperty("content", content);
        if (buttons != null) {
            JsonArray list = new JsonArray();
            for (JsonObject button : buttons) list.add(button);
            message.add("buttons", list);
        }
        JsonObject error = object("message", message);
        error.addProperty("errorCode", 400);
        return error;
    }
}
