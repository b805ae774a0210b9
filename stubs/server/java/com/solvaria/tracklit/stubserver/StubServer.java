// Stand-in for the TrackLit server: answers the app's /gps/myapi/ calls from in-memory state fed by a data file, and serves the store listing page.
package com.solvaria.tracklit.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every API call is a POST under /gps/myapi/ answered with HTTP 200 and one JSON object whose
 * {@code code} carries the outcome. Uploaded images and generated reports are served under /files/.
 */
public final class StubServer {
    private static final String API = "/gps/myapi/";
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
    private static final long ONLINE_MS = 10 * 60_000L;
    private static final Fix NO_FIX = new Fix();

    static {
        NO_FIX.speed = NO_FIX.data_type = "";
    }

    /** Per-device settings: list path, write path, payload key, id key, fields "Stored[:requestKey][=default]" (request key defaults to the lower-cased name). */
    private static final String[][] SETTINGS = {
            {"devicesoslist", "devicesos", "sosdata", "sosid", "Status=0;Number1:sos1;Number2:sos2;Number3:sos3"},
            {"devicefamilymemberlist", "devicefamilymember", "familydata", "familyid", "Status=0;" + seq("Name%1$d;Number%1$d", 3)},
            {"devicewhitelistnumberlist", "devicewhitelistnumber", "whitelistdata", "devicewhitelistid", "Status=0;" + seq("Name%1$d;Number%1$d", 15)},
            {"devicegpsworkingperiodlist", "devicegpsworkingperiod", "gpsworkingperioddata", "gpsworkingperiodid", slots()},
            {"deviceclasstimesettinglist", "deviceclasstimesetting", "classtimedata", "deviceclasssettingid", "status=0;" + slots()},
            {"deviceringtonesettinglist", "deviceringtonesetting", "ringtonesettingdata", "ringtonsettingeid", "RingType=1"},
            {"deviceringtonemodesettinglist", "deviceringtonemodesetting", "ringtonesettingmodedata", "ringtonmodesettingid", "mode=Ringtone"},
            {"devicegpspositioningtimesettinglist", "devicegpspositioningtimesetting", "positioningtimedata", "positioningtimeid", "mode:positioningtime=10 Min"},
    };

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final String version;
    private final File files;
    private final long t0 = System.currentTimeMillis();
    private final Random random = new Random();
    private final List<User> users = new ArrayList<>();
    private final List<Device> devices = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private final List<String> mails = new ArrayList<>();
    private int seq = 1;

    /** The data file: {"users": [...], "devices": [...]}. */
    private static final class Data {
        List<User> users = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
    }

    private static final class User {
        String id, loginname, password, email = "", mobile = "", nickname, address = "", usertype = "parent", passcode, istemppass = "0", img = "", pushid;
        final Map<String, String> sys = new LinkedHashMap<>();

        User() {
            sys.put("message", "1");
            sys.put("sound", "1");
            sys.put("dnd", "0");
            sys.put("StartDnD", "");
            sys.put("EndDnD", "");
        }
    }

    private static final class Device {
        /** owner: a loginname in the data file, a user id once loaded; null = free to bind. */
        String id, imei, name = "", sim = "", owner, gender = "", expire = "", img = "";
        List<Fix> fixes = new ArrayList<>();
        List<Alarm> alarms = new ArrayList<>();
        final Set<String> grants = new HashSet<>();
        final Map<String, Map<String, String>> settings = new HashMap<>();
        final List<Fence> fences = new ArrayList<>();
    }

    /** time: "yyyy-MM-dd HH:mm:ss" or relative to server start ("-15m", "-5h", "-2d"). */
    private static class Timed {
        String time;
        transient long t;
    }

    private static final class Fix extends Timed {
        String lat = "", lng = "", speed = "0", battery = "", data_type = "GPS", address = "";
    }

    private static final class Alarm extends Timed {
        String Msg = "", MessageType = "";
    }

    private static final class Fence {
        String id, name = "", address = "", inout = "", status = "Active", radius = "", lat = "", lng = "";
    }

    private static final class Request {
        String by, owner, device, phone, message, status = "0", responce = "";
        long t;
    }

    private static final class Part {
        String filename;
        byte[] data;
    }

    /** Thrown to end a call early with the given answer. */
    private static final class Answer extends RuntimeException {
        final JsonObject body;

        Answer(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    public static StubServer start(int port, File dataFile, String storeVersion) throws IOException {
        return new StubServer(port, dataFile, storeVersion);
    }

    private StubServer(int port, File dataFile, String storeVersion) throws IOException {
        version = storeVersion;
        Data data;
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, Data.class);
        }
        for (User u : data.users) addUser(u);
        for (Device d : data.devices) {
            if (d.id == null) d.id = String.valueOf(seq++);
            if (d.owner != null) {
                User u = byLogin(d.owner);
                if (u == null) throw new IOException("Unknown owner " + d.owner + " of device " + d.imei);
                d.owner = u.id;
            }
            load(d.fixes);
            load(d.alarms);
            devices.add(d);
        }
        files = Files.createTempDirectory("tracklit-stub").toFile();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String apiUrl() {
        return base + API;
    }

    public String storeUrl() {
        return base + "/store/apps/details?id=com.solvaria.tracklit";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] stored = files.listFiles();
        if (stored != null) for (File f : stored) f.delete();
        files.delete();
    }

    public synchronized List<String> mails() {
        return new ArrayList<>(mails);
    }

    public synchronized String pushId(String userid) {
        for (User u : users) if (u.id.equals(userid)) return u.pushid;
        return null;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : 8080,
                new File(args.length > 0 ? args[0] : "stubs/server/data/example.json"), args.length > 2 ? args[2] : "1.0");
        System.out.println("TrackLit stub server: " + s.apiUrl() + "  store page: " + s.storeUrl());
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                byte[] body = readAll(ex.getRequestBody());
                JsonObject r;
                synchronized (this) {
                    r = api(path.substring(API.length()), ex.getRequestHeaders().getFirst("Content-Type"), body);
                }
                send(ex, r == null ? 404 : 200, "application/json; charset=utf-8",
                        (r == null ? env("ERROR", "Unknown endpoint " + path) : r).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/store/apps/details")) {
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>TrackLit</title></head><body><h1>TrackLit</h1>"
                        + "<div>Current Version</div><div itemprop=\"softwareVersion\">" + version + "</div></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                File f = new File(files, path.substring(path.lastIndexOf('/') + 1));
                if (path.startsWith("/files/") && path.indexOf('/', 7) < 0 && f.isFile()) send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                else send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String name) {
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".csv")) return "text/csv; charset=utf-8";
        return name.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    /** Parses the body (JSON, or multipart for the image uploads), runs the call, logs it; null for an unknown path. */
    private JsonObject api(String name, String contentType, byte[] body) {
        JsonObject q = new JsonObject(), r;
        try {
            Part picture = null;
            if (contentType != null && contentType.startsWith("multipart/")) {
                Map<String, Part> parts = multipart(body, contentType);
                picture = parts.remove("picture");
                for (Map.Entry<String, Part> e : parts.entrySet()) q.addProperty(e.getKey(), new String(e.getValue().data, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                q = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            r = call(name, q, picture);
        } catch (Answer a) {
            r = a.body;
        } catch (RuntimeException | IOException e) {
            r = env("ERROR", "Bad request: " + e);
        }
        if (r != null && name.endsWith("imageupload") && !r.has("img")) r.addProperty("img", "");
        String in = q.toString();
        System.out.println("[stub] " + name + " " + (in.length() > 300 ? in.substring(0, 300) + "..." : in) + " -> " + (r == null ? "404" : r.get("code").getAsString()));
        return r;
    }

    private JsonObject call(String name, JsonObject q, Part picture) throws IOException {
        switch (name) {
            case "signup": return signup(q);
            case "applogin": return login(q);
            case "forgotpassword": return forgotPassword(q);
            case "resetchangepassword": return setPassword(user(q, "userid"), null, s(q, "newpass"));
            case "changepassword": return setPassword(user(q, "userid"), s(q, "oldpass"), s(q, "newpass"));
            case "userdetail": return with(ok("User details"), "data", profile(user(q, "userid")));
            case "accountsetting": return accountSetting(q);
            case "userimageupload": return userImage(q, sent(picture));
            case "userimagedelete": return userImage(q, null);
            case "systemsettinglist": return systemSettings(q, false);
            case "systemsetting": return systemSettings(q, true);
            case "registerdevice": return registerDevice(q);
            case "updatedevicedetail": return updateDevice(q);
            case "unbinddevice": return unbind(q);
            case "devicelist": return deviceList(q);
            case "deviceinfo": {
                User u = user(q, "userid");
                return with(ok("Device details"), "data", info(u, device(q, u, false)));
            }
            case "deviceimageupload": return deviceImage(q, sent(picture));
            case "deviceimagedelete": return deviceImage(q, null);
            case "allcurrentcoordinates": return allCoordinates(q);
            case "currentcoordinates": return coordinates(q);
            case "historyplay": return history(q);
            case "alarmmessages": return alarmMessages(q);
            case "alarmreport": return alarmReport(q);
            case "distancereport": return distanceReport(q);
            case "pdfforapp": return distanceFile(q);
            case "nonfamilydevicerequest": return request(q);
            case "nonfamilydevicerequestlist": return requestList(q);
            case "nonfamilydeviceresponce": return respond(q);
            case "geofencingtoweb":
            case "listgeofencing":
            case "updategeofencing":
            case "deletegeofencing":
            case "activeinactivegeofencing": return geofence(name, q);
            case "apppushid": {
                user(q, "userid").pushid = s(q, "pushid");
                return ok("Push id saved");
            }
            default:
                for (String[] spec : SETTINGS) if (name.equals(spec[0]) || name.equals(spec[1])) return setting(spec, name.equals(spec[1]), q);
                return null;
        }
    }

    // ---- Accounts

    private JsonObject signup(JsonObject q) {
        String name = s(q, "username"), password = s(q, "password");
        if (name.isEmpty() || password.isEmpty()) throw fail("User name and password are required");
        if (byLogin(name) != null) throw fail("The user name " + name + " is already taken");
        if (!password.equals(s(q, "confirmpassword"))) throw fail("The passwords do not match");
        User u = new User();
        u.loginname = name;
        u.password = password;
        u.email = s(q, "email");
        u.mobile = s(q, "mobile");
        addUser(u);
        return ok("Registration successful, please log in");
    }

    private JsonObject login(JsonObject q) {
        User u = byLogin(s(q, "loginname"));
        if (u == null || !u.password.equals(s(q, "password"))) return env("FAIL", "Wrong user name or password");
        JsonObject r = put(ok("Login successful"), "userid", u.id, "passcode", u.passcode, "istemppass", u.istemppass);
        r.addProperty("devicecount", visible(u).size());
        return with(r, "data", profile(u));
    }

    private JsonObject forgotPassword(JsonObject q) {
        User u = byLogin(s(q, "username"));
        if (u == null || !u.email.equalsIgnoreCase(s(q, "email"))) throw fail("No user with this user name and email");
        u.password = String.format("t%07d", random.nextInt(10_000_000));
        u.istemppass = "1";
        String mail = "To: " + u.email + "\nSubject: TrackLit temporary password\n\nHello " + u.nickname
                + ",\nyour temporary password is: " + u.password + "\nPlease change it after logging in.";
        mails.add(mail);
        System.out.println("[stub mail] " + mail);
        return ok("A temporary password has been sent to " + u.email);
    }

    /** resetchangepassword (old null) and changepassword. */
    private JsonObject setPassword(User u, String old, String password) {
        if (old != null && !old.equals(u.password)) throw fail("The old password is wrong");
        if (password.isEmpty()) throw fail("The new password is required");
        u.password = password;
        u.istemppass = "0";
        return ok("Password changed, please log in again");
    }

    private JsonObject accountSetting(JsonObject q) {
        User u = user(q, "userid");
        u.nickname = given(q, "username", u.nickname);
        u.email = given(q, "emailid", u.email);
        u.mobile = given(q, "phone", u.mobile);
        u.address = or(s(q, "address"), u.address);
        return ok("Profile updated");
    }

    /** userimageupload (picture given) and userimagedelete. */
    private JsonObject userImage(JsonObject q, Part picture) throws IOException {
        User u = user(q, "userid");
        if (picture == null && u.img.isEmpty()) throw fail("There is no profile image");
        drop(u.img);
        u.img = picture == null ? "" : store(picture);
        return put(ok(picture == null ? "Profile image deleted" : "Profile image uploaded"), "img", u.img);
    }

    private JsonObject systemSettings(JsonObject q, boolean write) {
        User u = user(q, "userid");
        if (write) {
            u.sys.replaceAll((k, v) -> given(q, k.toLowerCase(Locale.ROOT), v));
            return put(ok("Settings saved"), "systemsettingid", u.id);
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : u.sys.entrySet()) data.addProperty(e.getKey(), e.getValue());
        return with(ok("Settings loaded"), "systemsettingdata", data);
    }

    private static JsonObject profile(User u) {
        return put(new JsonObject(), "userid", u.id, "parentname", u.loginname, "username", u.nickname, "usertype", u.usertype,
                "address", u.address, "mobile", u.mobile, "email", u.email, "profileimgpath", u.img);
    }

    // ---- Devices

    private JsonObject registerDevice(JsonObject q) {
        User u = user(q, "userid");
        String imei = s(q, "imei");
        Device d = null;
        for (Device x : devices) if (x.imei.equals(imei)) d = x;
        if (d == null) throw fail("No device with IMEI " + imei + " is known");
        if (u.id.equals(d.owner)) throw fail("This device is already added");
        if (d.grants.contains(u.id)) throw fail("You already have access to this device");
        JsonObject r;
        if (d.owner == null) {
            d.owner = u.id;
            r = put(ok("Device added"), "device_type", "family");
        } else {
            r = put(ok("This device belongs to another user: send a request for access"), "device_type", "nonfamily");
        }
        return put(r, "device_id", d.id);
    }

    private JsonObject updateDevice(JsonObject q) {
        Device d = device(q, user(q, "userid"), true);
        d.name = or(s(q, "devicename"), d.name);
        d.sim = given(q, "devicesim", d.sim);
        d.gender = or(s(q, "gender"), d.gender);
        return put(ok("Device details updated"), "deviceid", d.id, "devicename", d.name, "devicesim", d.sim, "deviceimei", d.imei, "deviceimage", d.img);
    }

    private JsonObject unbind(JsonObject q) {
        Device d = device(q, user(q, "userid"), true);
        d.owner = null;
        d.grants.clear();
        requests.removeIf(x -> x.device.equals(d.id));
        return put(ok("Device unbound"), "device_id", d.id);
    }

    private JsonObject deviceList(JsonObject q) {
        User u = user(q, "userid");
        JsonArray a = new JsonArray();
        for (Device d : visible(u)) a.add(info(u, d));
        return list(a.size() + " device(s)", "devicelist", a);
    }

    /** A devicelist row and the deviceinfo data (Disabled and is_online as numbers, which the String fields of deviceinfo accept too). */
    private JsonObject info(User u, Device d) {
        JsonObject o = put(new JsonObject(), "DeviceID", d.id, "SerialNumber", d.imei, "DeviceName", d.name, "CellPhone", d.sim,
                "ExpireByUser", d.expire, "AvatarImage", d.img, "DeviceType", type(u, d), "Gender", d.gender);
        o.addProperty("Disabled", expired(d) ? 1 : 0);
        o.addProperty("is_online", online(d));
        return o;
    }

    /** deviceimageupload (picture given) and deviceimagedelete. */
    private JsonObject deviceImage(JsonObject q, Part picture) throws IOException {
        Device d = device(q, user(q, "userid"), true);
        if (picture == null && d.img.isEmpty()) throw fail("There is no device image");
        drop(d.img);
        d.img = picture == null ? "" : store(picture);
        return put(ok(picture == null ? "Device image deleted" : "Device image uploaded"), "img", d.img);
    }

    // ---- Positions, alarms, reports

    private JsonObject allCoordinates(JsonObject q) {
        User u = user(q, "userid");
        JsonArray a = new JsonArray();
        for (Device d : visible(u)) a.add(coordinates(d, type(u, d)));
        return with(ok(a.size() + " device(s)"), "data", a);
    }

    /** currentcoordinates carries no userid on the wire: device_type is relative to userid when sent, else "". */
    private JsonObject coordinates(JsonObject q) {
        if (!q.has("userid")) return with(ok("Current position"), "data", coordinates(device(s(q, "deviceid")), ""));
        User u = user(q, "userid");
        Device d = device(q, u, false);
        return with(ok("Current position"), "data", coordinates(d, type(u, d)));
    }

    private JsonObject coordinates(Device d, String type) {
        Fix f = d.fixes.isEmpty() ? NO_FIX : d.fixes.get(d.fixes.size() - 1);
        JsonObject o = put(new JsonObject(), "deviceid", d.id, "imei", d.imei, "devicename", d.name, "lat", f.lat, "lng", f.lng,
                "address", f.address, "subdate", f == NO_FIX ? "" : format(f.t), "deviceimg", d.img, "speed", f.speed,
                "battery_status", f.battery, "disabled", expired(d) ? "1" : "0", "device_sim", d.sim, "data_type", f.data_type, "device_type", type);
        o.addProperty("is_online", online(d));
        return o;
    }

    private JsonObject history(JsonObject q) {
        Device d = device(q, user(q, "userid"), false);
        boolean lbs = s(q, "islbs").equalsIgnoreCase("yes");
        List<Fix> points = new ArrayList<>();
        for (Fix f : in(d.fixes, range(q))) if (lbs || !f.data_type.equalsIgnoreCase("LBS")) points.add(f);
        if (points.isEmpty()) throw fail("There is no data to display");
        JsonArray a = new JsonArray();
        for (int i = 0; i < points.size(); i++) {
            Fix f = points.get(i);
            a.add(put(new JsonObject(), "lat", f.lat, "lng", f.lng, "imei", d.imei, "address", f.address, "logtime", format(f.t),
                    "battery_status", f.battery, "speed", f.speed, "total_distance", i + 1 < points.size() ? km(km(f, points.get(i + 1))) : "0"));
        }
        return with(ok(a.size() + " point(s)"), "history_data", a);
    }

    private JsonObject alarmMessages(JsonObject q) {
        User u = user(q, "userid");
        Device d = device(q, u, false);
        JsonArray a = new JsonArray();
        for (int i = d.alarms.size() - 1; i >= 0; i--) {
            Alarm al = d.alarms.get(i);
            a.add(put(new JsonObject(), "DeviceID", d.id, "UserID", u.id, "DeviceName", d.name, "SerialNumber", d.imei,
                    "Msg", al.Msg, "MessageType", al.MessageType, "ReceiveDate", format(al.t)));
        }
        return list(a.size() + " alarm(s)", "data", a);
    }

    private JsonObject alarmReport(JsonObject q) throws IOException {
        Device d = device(s(q, "deviceid"));
        List<Alarm> alarms = in(d.alarms, range(q));
        JsonArray a = new JsonArray();
        List<String[]> rows = new ArrayList<>();
        for (Alarm al : alarms) {
            a.add(put(new JsonObject(), "Msg", al.Msg, "MessageType", al.MessageType, "ReceiveDate", format(al.t)));
            rows.add(new String[]{format(al.t), al.MessageType, al.Msg});
        }
        JsonObject r = with(ok(alarms.isEmpty() ? "No alarms in this period" : alarms.size() + " alarm(s)"), "alarm_report", a);
        if (alarms.isEmpty()) return r;
        String title = "Alarm report " + d.name + " (" + d.imei + ") " + s(q, "fromdate") + " - " + s(q, "todate");
        String[] head = {"Time", "Type", "Message"};
        return put(r, "download_uri_pdf", report("pdf", title, head, rows), "download_uri_excel", report("excel", title, head, rows));
    }

    /** distancereport: one row per day; "no data" is SUCCESS without the list. */
    private JsonObject distanceReport(JsonObject q) {
        List<JsonObject> rows = days(device(s(q, "deviceid")), range(q));
        if (rows.isEmpty()) return ok("No data in this period");
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return with(ok(a.size() + " day(s)"), "distance_report", a);
    }

    /** Per day of the range: where the device was at its last fix that day and the km it covered that day. */
    private List<JsonObject> days(Device d, long[] range) {
        List<Fix> fixes = in(d.fixes, range);
        List<JsonObject> rows = new ArrayList<>();
        double km = 0;
        for (int i = 0; i < fixes.size(); i++) {
            Fix f = fixes.get(i);
            if (i > 0) km += km(fixes.get(i - 1), f);
            if (i + 1 == fixes.size() || !day(fixes.get(i + 1).t).equals(day(f.t))) {
                rows.add(put(new JsonObject(), "Latitude", f.lat, "Longitude", f.lng, "ServerTime", format(f.t), "Distance", km(km)));
                km = 0;
            }
        }
        return rows;
    }

    /** pdfforapp: the rows the app sends (addresses filled in by the phone), or the device's rows for the range. */
    private JsonObject distanceFile(JsonObject q) throws IOException {
        String type = or(s(q, "report"), s(q, "filetype"));
        if (!type.equals("pdf") && !type.equals("excel")) throw fail("Unknown report type " + type);
        Device d = device(s(q, "deviceid"));
        List<JsonObject> rows = new ArrayList<>();
        if (q.has("data")) for (JsonElement e : q.getAsJsonArray("data")) rows.add(e.getAsJsonObject());
        else rows = days(d, range(q));
        if (rows.isEmpty()) throw fail("No data in this period");
        List<String[]> lines = new ArrayList<>();
        double total = 0;
        for (JsonObject o : rows) {
            String km = or(s(o, "Distance"), or(s(o, "distance"), "0"));
            total += Double.parseDouble(km);
            lines.add(new String[]{String.valueOf(lines.size() + 1), s(o, "ServerTime"), s(o, "address"), s(o, "Latitude"), s(o, "Longitude"), km});
        }
        lines.add(new String[]{"", "Total", "", "", "", km(total)});
        String title = "Distance report " + d.name + " (" + d.imei + ") " + s(q, "fromdate") + " - " + s(q, "todate");
        return put(ok("Report ready"), "download_uri", report(type, title, new String[]{"#", "Time", "Address", "Latitude", "Longitude", "Distance (km)"}, lines));
    }

    /** Writes a PDF or (for "excel") a CSV file and gives its URL. */
    private String report(String type, String title, String[] head, List<String[]> rows) throws IOException {
        List<String[]> all = new ArrayList<>();
        all.add(head);
        all.addAll(rows);
        StringBuilder csv = new StringBuilder();
        List<String> lines = new ArrayList<>();
        lines.add(title);
        lines.add("");
        for (String[] row : all) {
            List<String> quoted = new ArrayList<>();
            for (String cell : row) quoted.add('"' + cell.replace("\"", "\"\"") + '"');
            csv.append(String.join(",", quoted)).append('\n');
            lines.add(String.join("   ", row));
        }
        String name = "report" + seq++ + (type.equals("pdf") ? ".pdf" : ".csv");
        Files.write(new File(files, name).toPath(), type.equals("pdf") ? Pdf.of(lines) : csv.toString().getBytes(StandardCharsets.UTF_8));
        return base + "/files/" + name;
    }

    // ---- Non-family access requests

    private JsonObject request(JsonObject q) {
        User u = user(q, "requested_by");
        Device d = device(s(q, "device_id"));
        if (d.owner == null) throw fail("This device has no owner: add it with its IMEI");
        if (d.owner.equals(u.id)) throw fail("You own this device");
        Request old = find(u.id, d.owner, d.id);
        if (old != null && !old.status.equals("2")) throw fail(old.status.equals("1") ? "You already have access to this device" : "A request for this device is already pending");
        requests.remove(old);
        Request x = new Request();
        x.by = u.id;
        x.owner = d.owner;
        x.device = d.id;
        x.phone = s(q, "phone");
        x.message = s(q, "message");
        x.t = System.currentTimeMillis();
        requests.add(0, x);
        return ok("Your request has been sent to the owner of the device");
    }

    private JsonObject requestList(JsonObject q) {
        User u = user(q, "userid");
        JsonArray a = new JsonArray();
        for (Request x : requests) {
            if (!x.owner.equals(u.id)) continue;
            a.add(put(new JsonObject(), "requested_by", x.by, "requested_by_name", byId(x.by).nickname, "device_owner", x.owner,
                    "device_owner_name", u.nickname, "device_id", x.device, "device_imei", device(x.device).imei, "status", x.status,
                    "responce", x.responce, "request_date", format(x.t), "phone", x.phone, "message", x.message));
        }
        return list(a.size() + " request(s)", "nonfamilydevicerequestlist", a);
    }

    private JsonObject respond(JsonObject q) {
        Device d = device(s(q, "device_id"));
        String by = s(q, "requested_by"), status = s(q, "status");
        if (!s(q, "device_owner").equals(d.owner)) throw fail("Only the owner of the device can answer this request");
        Request x = find(by, d.owner, d.id);
        if (x == null) throw fail("No such request");
        if (status.equals("1")) d.grants.add(by);
        else if (status.equals("2")) d.grants.remove(by);
        else throw fail("Unknown answer " + status);
        x.status = status;
        x.responce = status.equals("1") ? "Agreed" : "Refused";
        return ok("Request " + x.responce.toLowerCase(Locale.ROOT));
    }

    private Request find(String by, String owner, String device) {
        for (Request x : requests) if (x.by.equals(by) && x.owner.equals(owner) && x.device.equals(device)) return x;
        return null;
    }

    // ---- Geofences

    /** Every geofence call answers with geofenceid and the device's full list; only listing is open to non-owners. */
    private JsonObject geofence(String name, JsonObject q) {
        Device d = device(q, user(q, "userid"), !name.equals("listgeofencing"));
        Fence f = null;
        if (name.equals("geofencingtoweb")) {
            f = new Fence();
            f.id = String.valueOf(seq++);
        } else if (!name.equals("listgeofencing")) {
            for (Fence x : d.fences) if (x.id.equals(s(q, "GeoFenceID"))) f = x;
            if (f == null) throw fail("Geofence not found");
        }
        String message = d.fences.size() + " geofence(s)";
        if (name.equals("deletegeofencing")) {
            d.fences.remove(f);
            message = "Geofence deleted";
        } else if (f != null) {
            String fenceName = given(q, "GeoFenceName", f.name), status = given(q, "GeoFenceStatus", f.status);
            String radius = number(q, "Radious", f.radius), lat = number(q, "lat", f.lat), lng = number(q, "lng", f.lng);
            if (!status.equals("Active") && !status.equals("InActive")) throw fail("Unknown status " + status);
            if (fenceName.isEmpty() || radius.isEmpty() || lat.isEmpty() || lng.isEmpty()) throw fail("A geofence needs a name, a centre and a radius");
            f.name = fenceName;
            f.status = status;
            f.radius = radius;
            f.lat = lat;
            f.lng = lng;
            f.address = given(q, "GeoFenceAddress", f.address);
            f.inout = given(q, "GeoFenceIsInclusion", f.inout);
            if (!d.fences.contains(f)) d.fences.add(f);
            message = name.equals("geofencingtoweb") ? "Geofence added" : name.equals("updategeofencing") ? "Geofence updated" : "Geofence " + f.status;
        }
        JsonArray a = new JsonArray();
        for (Fence g : d.fences) {
            JsonObject o = put(new JsonObject(), "GeoFenceID", g.id, "geofenceid", g.id, "device_id", d.id, "GeoFenceName", g.name,
                    "GeoFenceAddress", g.address, "GeoFenceType", "Circle", "GeoFenceCoordinates", g.lat + "," + g.lng,
                    "GeoFenceIsInclusion", g.inout, "GeoFenceStatus", g.status, "Radious", g.radius, "lat", g.lat, "lng", g.lng);
            o.addProperty("radious", Double.parseDouble(g.radius));
            a.add(o);
        }
        return with(put(ok(message), "geofenceid", f == null ? "" : f.id), "geolist", a);
    }

    private static String number(JsonObject q, String key, String old) {
        if (!q.has(key)) return old;
        try {
            Double.parseDouble(s(q, key));
            return s(q, key);
        } catch (NumberFormatException e) {
            throw fail(key + " must be a number");
        }
    }

    // ---- Per-device settings

    private JsonObject setting(String[] spec, boolean write, JsonObject q) {
        Device d = device(q, user(q, "userid"), true);
        Map<String, String> stored = d.settings.computeIfAbsent(spec[2], k -> new HashMap<>());
        JsonObject data = new JsonObject();
        for (String field : spec[4].split(";")) {
            String[] kv = field.split("=", 2), names = kv[0].split(":");
            String key = names.length > 1 ? names[1] : names[0].toLowerCase(Locale.ROOT);
            if (write && q.has(key)) stored.put(names[0], s(q, key));
            data.addProperty(names[0], stored.containsKey(names[0]) ? stored.get(names[0]) : kv.length > 1 ? kv[1] : "");
        }
        return write ? put(ok("Settings saved"), spec[3], d.id) : with(ok("Settings loaded"), spec[2], data);
    }

    private static String seq(String format, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++) b.append(i > 1 ? ";" : "").append(String.format(format, i));
        return b.toString();
    }

    private static String slots() {
        return seq("works%1$d=00:00,00:00;saturdays%1$d=00:00,00:00;sundays%1$d=00:00,00:00", 8);
    }

    // ---- State helpers

    private void addUser(User u) {
        u.id = String.valueOf(seq++);
        if (u.nickname == null) u.nickname = u.loginname;
        u.passcode = String.format("%06d", random.nextInt(1_000_000));
        users.add(u);
    }

    private User byLogin(String loginname) {
        for (User u : users) if (u.loginname.equalsIgnoreCase(loginname)) return u;
        return null;
    }

    private User byId(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        throw fail("Invalid user");
    }

    private User user(JsonObject q, String key) {
        return byId(s(q, key));
    }

    private Device device(String id) {
        for (Device d : devices) if (d.id.equals(id)) return d;
        throw fail("Device not found");
    }

    /** The device named by deviceid, which u must own, or (owner false) at least see. */
    private Device device(JsonObject q, User u, boolean owner) {
        Device d = device(s(q, "deviceid"));
        if (owner ? !u.id.equals(d.owner) : !u.id.equals(d.owner) && !d.grants.contains(u.id))
            throw fail(owner ? "Only the owner of the device can do this" : "Device not found");
        return d;
    }

    /** Owned devices (family) and granted ones (nonfamily). */
    private List<Device> visible(User u) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices) if (u.id.equals(d.owner) || d.grants.contains(u.id)) list.add(d);
        return list;
    }

    private static String type(User u, Device d) {
        return u.id.equals(d.owner) ? "family" : "nonfamily";
    }

    private static boolean expired(Device d) {
        return !d.expire.isEmpty() && LocalDate.parse(d.expire).isBefore(LocalDate.now());
    }

    /** 1 online (last fix under 10 minutes old), 0 offline, 2 no fix yet or expired. */
    private static int online(Device d) {
        if (expired(d) || d.fixes.isEmpty()) return 2;
        return System.currentTimeMillis() - d.fixes.get(d.fixes.size() - 1).t < ONLINE_MS ? 1 : 0;
    }

    private String store(Part p) throws IOException {
        String ext = p.filename != null && p.filename.lastIndexOf('.') > 0 ? p.filename.substring(p.filename.lastIndexOf('.')) : ".jpg";
        String name = "image" + seq++ + ext.replaceAll("[^.A-Za-z0-9]", "");
        Files.write(new File(files, name).toPath(), p.data);
        return base + "/files/" + name;
    }

    private static Part sent(Part picture) {
        if (picture == null) throw fail("No picture was sent");
        return picture;
    }

    private void drop(String url) {
        if (url.startsWith(base + "/files/")) new File(files, url.substring(base.length() + 7)).delete();
    }

    // ---- Times and distances

    private <T extends Timed> void load(List<T> items) {
        for (T x : items) {
            String v = x.time.trim();
            if (v.startsWith("-") || v.startsWith("+")) {
                long n = Long.parseLong(v.substring(0, v.length() - 1).replace("+", ""));
                char unit = v.charAt(v.length() - 1);
                x.t = t0 + n * (unit == 'd' ? 86_400_000L : unit == 'h' ? 3_600_000L : unit == 'm' ? 60_000L : 1000L);
            } else {
                x.t = LocalDateTime.parse(v, OUT).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
        }
        items.sort(Comparator.comparingLong(x -> x.t));
    }

    /** fromdate..todate ("dd-MM-yyyy HH:mm"), todate taken to the end of its minute; swapped when reversed. */
    private static long[] range(JsonObject q) {
        long from = parse(s(q, "fromdate")), to = parse(s(q, "todate"));
        return from <= to ? new long[]{from, to + 59_999} : new long[]{to, from + 59_999};
    }

    private static long parse(String date) {
        try {
            return LocalDateTime.parse(date, IN).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw fail("Dates must look like 05-03-2024 10:15, not " + date);
        }
    }

    private static <T extends Timed> List<T> in(List<T> items, long[] range) {
        List<T> list = new ArrayList<>();
        for (T x : items) if (x.t >= range[0] && x.t <= range[1]) list.add(x);
        return list;
    }

    private static String format(long t) {
        return OUT.format(Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()));
    }

    private static LocalDate day(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Great-circle distance in km. */
    private static double km(Fix a, Fix b) {
        double la1 = Math.toRadians(Double.parseDouble(a.lat)), la2 = Math.toRadians(Double.parseDouble(b.lat));
        double dla = la2 - la1, dlo = Math.toRadians(Double.parseDouble(b.lng) - Double.parseDouble(a.lng));
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String km(double km) {
        return String.format(Locale.US, "%.3f", km);
    }

    // ---- JSON helpers

    private static String s(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The value sent under key, or old when the key is missing. */
    private static String given(JsonObject q, String key, String old) {
        return q.has(key) ? s(q, key) : old;
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    private static JsonObject env(String code, String message) {
        return put(new JsonObject(), "status", code.equals("SUCCESS") ? "1" : "0", "code", code, "message", message);
    }

    private static JsonObject ok(String message) {
        return env("SUCCESS", message);
    }

    private static Answer fail(String message) {
        return new Answer(env("ERROR", message));
    }

    /** Adds string pairs; a null value goes out as "" (the app never gets JSON null). */
    private static JsonObject put(JsonObject o, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    /** An empty list is left out: the device list, alarm and request screens show "No record found" only for a missing one. */
    private static JsonObject list(String message, String key, JsonArray a) {
        return a.size() == 0 ? ok(message) : with(ok(message), key, a);
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, Part> multipart(byte[] body, String contentType) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, Part> parts = new HashMap<>();
        for (String segment : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int h = segment.indexOf("\r\n\r\n");
            String name = h < 0 ? null : attribute(segment.substring(0, h), "name");
            if (name == null) continue;
            Part p = new Part();
            p.filename = attribute(segment.substring(0, h), "filename");
            String content = segment.substring(h + 4);
            p.data = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content).getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name, p);
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
