package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.imageio.ImageIO;
import javax.microedition.location.Coordinates;

/**
 * Stand-in for the servers the app reaches over HTTP (not app code; runs in its own JVM or in a
 * test). The app keeps its URLs; its JVM is started with
 * {@code -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT}, so every request arrives here in
 * proxy form (absolute URI) and is answered by host and path:
 * <ul>
 * <li>{@code api.example/API/<Action>}: the app's web service. Users, profiles, sessions (cookie
 * SESSION) and uploaded workouts live in memory while it runs; tracks come from the JSON file
 * given at start (an array of tracks in the shape GetTrack returns). BindLicence and RequestTrial
 * always refuse: this is no licence server.</li>
 * <li>{@code *.tile.openstreetmap.org} map tiles and {@code icons.example} weather icons: blank
 * PNGs.</li>
 * <li>{@code where.yahooapis.com/geocode?q=LAT,LNG} and {@code weather.yahooapis.com/forecastrss?w=WOEID&u=c|f}:
 * the weather lookup and forecast, in Yahoo's XML shape, from the places in the JSON file named by
 * {@code -Dwebservice.weather} (default stubs/data/weather.json; values in C, km, km/h): the lookup
 * answers the place nearest to the asked position, the forecast that place's weather in the asked
 * units, the two forecast days being today and tomorrow.</li>
 * </ul>
 * Start: {@code java -cp <classes> standin.WebService PORT [tracks.json]}.
 */
public final class WebService implements HttpHandler {
    private static final int[] MODULES = {3, 4, 5};

    private final HttpServer server;
    private final List tracks;
    private final List places;
    private final Map users = new HashMap();
    private final Map sessions = new HashMap();
    private final Random random = new Random();
    private int nextWorkoutId = 1;
    private final byte[] tilePng = blankPng(256, 256, false);
    private final byte[] iconPng = blankPng(52, 52, true);

    /** One registered user: the UserInfo fields as sent, and what the user uploaded/published. */
    private static final class User {
        final Map info = new HashMap();
        final List workouts = new ArrayList();
        final List published = new ArrayList();
    }

    private WebService(int port, String tracksFile) throws IOException {
        tracks = tracksFile == null ? new ArrayList()
                : (List) Json.parse(new String(Files.readAllBytes(Paths.get(tracksFile)), "UTF-8"));
        String weather = System.getProperty("webservice.weather", "stubs/data/weather.json");
        places = !Files.exists(Paths.get(weather)) ? new ArrayList()
                : (List) Json.parse(new String(Files.readAllBytes(Paths.get(weather)), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port); tracksFile may be null. */
    public static WebService start(int port, String tracksFile) throws IOException {
        return new WebService(port, tracksFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** What the user with this e-mail published so far, one line each ("facebook workout ID nolink=..", "twitter STATUS"). */
    public synchronized List published(String email) {
        User user = (User) users.get(email);
        return user == null ? new ArrayList() : new ArrayList(user.published);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: standin.WebService PORT [tracks.json]");
            System.exit(2);
        }
        WebService service = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("web-service stand-in on 127.0.0.1:" + service.getPort()
                + " (app JVM: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + service.getPort() + ")");
    }

    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            }
            host = host.toLowerCase();
            String path = uri.getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (host.equals("api.example") && path.startsWith("/API/")) {
                Map reply;
                synchronized (this) {
                    reply = api(path.substring(5), query(uri.getRawQuery()), ex, body);
                }
                System.out.println("[web-service] " + ex.getRequestMethod() + " " + uri + " -> errorCode "
                        + reply.get("errorCode"));
                send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes("UTF-8"));
            } else if (host.endsWith(".tile.openstreetmap.org")) {
                send(ex, 200, "image/png", tilePng);
            } else if (host.equals("icons.example")) {
                System.out.println("[web-service] GET " + uri + " (blank icon)");
                send(ex, 200, "image/png", iconPng);
            } else if (host.equals("where.yahooapis.com") && path.equals("/geocode")) {
                String xml = geocode(query(uri.getRawQuery()));
                System.out.println("[web-service] GET " + uri + " -> " + tag(xml, "city"));
                send(ex, 200, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
            } else if (host.equals("weather.yahooapis.com") && path.equals("/forecastrss")
                    && forecast(query(uri.getRawQuery())) != null) {
                System.out.println("[web-service] GET " + uri);
                send(ex, 200, "text/xml; charset=utf-8", forecast(query(uri.getRawQuery())).getBytes("UTF-8"));
            } else {
                System.out.println("[web-service] no stand-in for " + uri);
                send(ex, 404, "text/plain", ("No stand-in for " + uri).getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    /** Answers one API call; action is the path after /API/ (e.g. "GetTrack/12"). */
    private Map api(String action, Map query, HttpExchange ex, byte[] body) throws IOException {
        String arg = null;
        int slash = action.indexOf('/');
        if (slash >= 0) {
            arg = action.substring(slash + 1);
            action = action.substring(0, slash);
        }
        String text = new String(body, "UTF-8");
        if (action.equals("Register")) {
            String email = tag(text, "Email");
            String password = tag(text, "Password");
            if (email == null || email.length() == 0 || password == null || password.length() == 0) {
                return error(1, "E-mail and password are required");
            }
            if (users.containsKey(email)) {
                return error(1, "E-mail already registered");
            }
            User user = new User();
            readUserInfo(text, user.info);
            users.put(email, user);
            return startSession(ex, user);
        }
        if (action.equals("Login")) {
            User user = (User) users.get(String.valueOf(tag(text, "Email")));
            if (user == null) {
                return error(1, "No user with this e-mail");
            }
            if (!user.info.get("Password").equals(tag(text, "Password"))) {
                return error(2, "Wrong password");
            }
            Map reply = startSession(ex, user);
            reply.put("palName", user.info.get("Nickname"));
            putNumber(reply, "weight", user.info.get("Weight"));
            putNumber(reply, "height", user.info.get("Height"));
            if (user.info.containsKey("UnitSystem")) { // only UpdateProfile sends one, Register doesn't
                reply.put("unitSystem", Long.valueOf("imperial".equals(user.info.get("UnitSystem")) ? 1 : 0));
            }
            reply.put("birthday", user.info.get("Birthday"));
            putNumber(reply, "hrRest", user.info.get("RestHeartRate"));
            putNumber(reply, "hrMax", user.info.get("MaxHeartRate"));
            reply.put("module", modules());
            return reply;
        }
        if (action.equals("BindLicence")) {
            return error(4, "Invalid license");
        }
        User user = (User) sessions.get(sessionOf(ex));
        if (user == null) {
            return error(1, "Not logged in");
        }
        if (action.equals("RequestTrial")) {
            return error(3, "No trial available");
        }
        if (action.equals("UpdateProfile")) {
            readUserInfo(text, user.info);
            return ok();
        }
        if (action.equals("GetModules")) {
            Map reply = ok();
            reply.put("module", modules());
            return reply;
        }
        if (action.equals("Upload")) {
            return upload(user, "zlib".equals(query.get("compression")) ? inflate(body) : text);
        }
        if (action.equals("SyncWorkouts")) {
            Map reply = ok();
            reply.put("workout", idsAndDates(user.workouts, "id", "dateModified"));
            return reply;
        }
        if (action.equals("GetWorkout")) {
            Map w = findWorkout(user, arg);
            return w == null ? error(1, "No such workout") : workoutReply(w);
        }
        if (action.equals("SyncTracks")) {
            Map reply = ok();
            reply.put("track", idsAndDates(tracks, "Id", "DateModified"));
            return reply;
        }
        if (action.equals("GetTrack")) {
            for (int i = 0; i < tracks.size(); i++) {
                Map t = (Map) tracks.get(i);
                if (String.valueOf(t.get("Id")).equals(arg)) {
                    Map reply = ok();
                    reply.putAll(t);
                    return reply;
                }
            }
            return error(1, "No such track");
        }
        if (action.equals("GetActivePlan")) {
            return activePlan(user);
        }
        if (action.equals("FacebookPublishWorkout")) {
            if (findWorkout(user, arg) == null) {
                return error(1, "No such workout");
            }
            user.published.add("facebook workout " + arg + " nolink=" + query.get("nolink"));
            System.out.println("[web-service] published to Facebook: workout " + arg);
            return ok();
        }
        if (action.equals("TwitterPublish")) {
            user.published.add("twitter " + query.get("status"));
            System.out.println("[web-service] published to Twitter: " + query.get("status"));
            return ok();
        }
        return error(1, "Unknown action " + action);
    }

    private Map startSession(HttpExchange ex, User user) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        sessions.put(token, user);
        ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
        return ok();
    }

    private static String sessionOf(HttpExchange ex) {
        List cookies = ex.getRequestHeaders().get("Cookie");
        for (int i = 0; cookies != null && i < cookies.size(); i++) {
            String[] pairs = ((String) cookies.get(i)).split(";");
            for (int j = 0; j < pairs.length; j++) {
                String pair = pairs[j].trim();
                if (pair.startsWith("SESSION=")) {
                    return pair.substring(8);
                }
            }
        }
        return null;
    }

    private static List modules() {
        List list = new ArrayList();
        for (int i = 0; i < MODULES.length; i++) {
            Map m = new LinkedHashMap();
            m.put("moduleId", Long.valueOf(MODULES[i]));
            m.put("hasTrial", Boolean.FALSE);
            m.put("hasLicence", Boolean.FALSE);
            list.add(m);
        }
        return list;
    }

    /**
     * Stores an uploaded workout: the Workout attributes, the Track id and the Parts' Coords,
     * as numbers; a workout with missing or malformed numbers is refused.
     */
    private Map upload(User user, String xml) {
        int debug = xml.indexOf("<DebugReport");
        if (debug >= 0) {
            xml = xml.substring(0, debug);
        }
        Matcher head = Pattern.compile("<Workout\\b([^>]*)>").matcher(xml);
        if (!head.find()) {
            return error(1, "No Workout element");
        }
        Map a = attributes(head.group(1));
        Map w = new LinkedHashMap();
        try {
            w.put("workType", Long.valueOf((String) a.get("workType")));
            w.put("date", Long.valueOf((String) a.get("date")));
            w.put("distance", Double.valueOf((String) a.get("distance")));
            w.put("time", Double.valueOf((String) a.get("time")));
            w.put("calories", Double.valueOf((String) a.get("calories")));
            String track = tag(xml, "Track");
            if (track != null) {
                w.put("trackId", Long.valueOf(track));
            }
            List parts = new ArrayList();
            Matcher part = Pattern.compile("<Part\\b([^>]*)>(.*?)</Part>", Pattern.DOTALL).matcher(xml);
            while (part.find()) {
                Map p = new LinkedHashMap();
                p.put("isPause", Boolean.valueOf("1".equals(attributes(part.group(1)).get("isPause"))));
                List coords = new ArrayList();
                Matcher coord = Pattern.compile("<Coord\\b([^>]*?)/>").matcher(part.group(2));
                while (coord.find()) {
                    Map c = attributes(coord.group(1));
                    Map n = new LinkedHashMap();
                    n.put("lat", Double.valueOf((String) c.get("lat")));
                    n.put("lng", Double.valueOf((String) c.get("lng")));
                    n.put("alt", Float.valueOf((String) c.get("alt")));
                    n.put("ts", Long.valueOf((String) c.get("ts")));
                    n.put("hr", c.containsKey("hr") ? Double.valueOf((String) c.get("hr")) : Double.valueOf(0));
                    n.put("isCP", Boolean.valueOf("1".equals(c.get("isCP"))));
                    coords.add(n);
                }
                p.put("coords", coords);
                parts.add(p);
            }
            w.put("parts", parts);
        } catch (RuntimeException e) {
            return error(1, "Bad workout data: " + e);
        }
        w.put("id", Long.valueOf(nextWorkoutId++));
        w.put("dateModified", Long.valueOf(System.currentTimeMillis()));
        user.workouts.add(w);
        Map reply = ok();
        reply.put("workoutId", w.get("id"));
        reply.put("workoutURL", "http://api.example/Workout/" + w.get("id"));
        reply.put("dateModified", w.get("dateModified"));
        return reply;
    }

    private static Map findWorkout(User user, String id) {
        for (int i = 0; i < user.workouts.size(); i++) {
            Map w = (Map) user.workouts.get(i);
            if (String.valueOf(w.get("id")).equals(id)) {
                return w;
            }
        }
        return null;
    }

    /**
     * The stored workout in GetWorkout's shape. Distance (DFS, metres) and time (TFS, ms) from
     * the start are summed over the coordinates of the parts that are not pauses.
     */
    private static Map workoutReply(Map w) {
        Map reply = ok();
        reply.put("workoutTypeId", w.get("workType"));
        reply.put("startTime", w.get("date"));
        reply.put("distance", w.get("distance"));
        reply.put("totalTime", w.get("time"));
        reply.put("calories", w.get("calories"));
        reply.put("dateModified", w.get("dateModified"));
        if (w.containsKey("trackId")) {
            reply.put("trackId", w.get("trackId"));
        }
        List map = new ArrayList();
        List parts = (List) w.get("parts");
        Coordinates previous = null;
        long previousTs = 0;
        double dfs = 0;
        long tfs = 0;
        for (int i = 0; i < parts.size(); i++) {
            Map p = (Map) parts.get(i);
            boolean pause = ((Boolean) p.get("isPause")).booleanValue();
            List coords = (List) p.get("coords");
            List out = new ArrayList();
            for (int j = 0; j < coords.size(); j++) {
                Map c = (Map) coords.get(j);
                Coordinates here = new Coordinates(((Double) c.get("lat")).doubleValue(),
                        ((Double) c.get("lng")).doubleValue(), ((Float) c.get("alt")).floatValue());
                long ts = ((Long) c.get("ts")).longValue();
                if (previous != null && !pause) {
                    dfs += previous.distance(here);
                    tfs += ts - previousTs;
                }
                previous = here;
                previousTs = ts;
                Map o = new LinkedHashMap();
                o.put("Lat", c.get("lat"));
                o.put("Lng", c.get("lng"));
                o.put("Alt", c.get("alt"));
                o.put("TS", c.get("ts"));
                o.put("DFS", Double.valueOf(dfs));
                o.put("TFS", Long.valueOf(tfs));
                o.put("HR", c.get("hr"));
                o.put("IsCP", c.get("isCP"));
                out.add(o);
            }
            Map segment = new LinkedHashMap();
            segment.put("IsPause", Boolean.valueOf(pause));
            segment.put("Coordinates", out);
            map.add(segment);
        }
        Map workout = new LinkedHashMap();
        workout.put("map", map);
        reply.put("workout", workout);
        return reply;
    }

    /**
     * No plans can be set through the API, so the user has no targets: the "actual" figures are
     * summed from the uploaded workouts (period in days since the first), all targets are 0.
     */
    private static Map activePlan(User user) {
        double distance = 0;
        double calories = 0;
        long time = 0;
        long first = System.currentTimeMillis();
        TreeSet types = new TreeSet();
        for (int i = 0; i < user.workouts.size(); i++) {
            Map w = (Map) user.workouts.get(i);
            distance += ((Double) w.get("distance")).doubleValue();
            calories += ((Double) w.get("calories")).doubleValue();
            time += ((Double) w.get("time")).longValue();
            first = Math.min(first, ((Long) w.get("date")).longValue());
            types.add(w.get("workType"));
        }
        Map reply = ok();
        reply.put("actualCount", Long.valueOf(user.workouts.size()));
        reply.put("actualDistance", Double.valueOf(distance));
        reply.put("actualTime", Long.valueOf(time));
        reply.put("actualCalories", Double.valueOf(calories));
        reply.put("actualPeriod", Long.valueOf((System.currentTimeMillis() - first) / 86400000L));
        reply.put("actualProgress", Double.valueOf(0));
        reply.put("expectedProgress", Double.valueOf(0));
        String[] zero = {"remainingCount", "remainingDistance", "remainingTime", "remainingCalories",
            "remainingPeriod", "totalDistance", "totalTime", "totalCalories"};
        for (int i = 0; i < zero.length; i++) {
            reply.put(zero[i], Long.valueOf(0));
        }
        reply.put("workoutTypes", new ArrayList(types));
        return reply;
    }

    /**
     * Yahoo PlaceFinder's reverse lookup: the place nearest to q=LAT,LNG (great circle), or error
     * 100 without a readable position or with no places.
     */
    private String geocode(Map query) {
        Map best = null;
        try {
            String[] q = String.valueOf(query.get("q")).split(",");
            Coordinates asked = new Coordinates(Double.parseDouble(q[0].trim()), Double.parseDouble(q[1].trim()), 0);
            double bestDistance = Double.MAX_VALUE;
            for (int i = 0; i < places.size(); i++) {
                Map p = (Map) places.get(i);
                double d = asked.distance(new Coordinates(num(p, "lat"), num(p, "lng"), 0));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = p;
                }
            }
        } catch (RuntimeException e) {
            best = null;
        }
        if (best == null) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResultSet version=\"1.0\"><Error>100</Error>"
                    + "<ErrorMessage>No location parameters</ErrorMessage><Found>0</Found></ResultSet>";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResultSet version=\"1.0\"><Error>0</Error>"
                + "<ErrorMessage>No error</ErrorMessage><Locale>us_US</Locale><Found>1</Found>\n<Result>"
                + "<quality>99</quality><latitude>" + best.get("lat") + "</latitude><longitude>" + best.get("lng")
                + "</longitude><city>" + best.get("city") + "</city><state>" + best.get("region") + "</state><country>"
                + best.get("country") + "</country><woeid>" + best.get("woeid") + "</woeid></Result>\n</ResultSet>";
    }

    /**
     * The Yahoo Weather RSS of the place w=WOEID in units u (f: Fahrenheit, miles, mph; else
     * Celsius, km, km/h); null for an unknown place.
     */
    private String forecast(Map query) {
        Map place = null;
        for (int i = 0; i < places.size(); i++) {
            if (String.valueOf(((Map) places.get(i)).get("woeid")).equals(query.get("w"))) {
                place = (Map) places.get(i);
            }
        }
        if (place == null) {
            return null;
        }
        boolean f = "f".equals(query.get("u"));
        Map now = (Map) place.get("now");
        List days = (List) place.get("forecast");
        java.util.Calendar day = java.util.Calendar.getInstance(java.util.Locale.US);
        java.text.SimpleDateFormat dayName = new java.text.SimpleDateFormat("EEE", java.util.Locale.US);
        java.text.SimpleDateFormat date = new java.text.SimpleDateFormat("d MMM yyyy", java.util.Locale.US);
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\" xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\" xmlns:geo=\"http://www.w3.org/2003/01/geo/wgs84_pos#\">\n<channel>\n"
                + "<title>Yahoo! Weather - " + place.get("city") + ", " + place.get("country") + "</title>\n"
                + "<yweather:location city=\"" + place.get("city") + "\" region=\"" + place.get("region")
                + "\" country=\"" + place.get("country") + "\"/>\n"
                + "<yweather:units temperature=\"" + (f ? "F\" distance=\"mi\" pressure=\"in\" speed=\"mph\"/>\n"
                        : "C\" distance=\"km\" pressure=\"mb\" speed=\"km/h\"/>\n")
                + "<yweather:wind chill=\"" + temp(num(now, "temp"), f) + "\" direction=\"0\" speed=\""
                + decimal(num(now, "wind") / (f ? 1.609344 : 1)) + "\"/>\n"
                + "<yweather:atmosphere humidity=\"" + now.get("humidity") + "\" visibility=\""
                + decimal(num(now, "visibility") / (f ? 1.609344 : 1)) + "\" pressure=\"0\" rising=\"0\"/>\n"
                + "<item>\n<title>Conditions for " + place.get("city") + "</title>\n"
                + "<geo:lat>" + place.get("lat") + "</geo:lat><geo:long>" + place.get("lng") + "</geo:long>\n"
                + "<yweather:condition text=\"" + now.get("text") + "\" code=\"" + now.get("code") + "\" temp=\""
                + temp(num(now, "temp"), f) + "\" date=\"" + date.format(day.getTime()) + "\"/>\n");
        for (int i = 0; i < days.size(); i++) {
            Map d = (Map) days.get(i);
            rss.append("<yweather:forecast day=\"" + dayName.format(day.getTime()) + "\" date=\""
                    + date.format(day.getTime()) + "\" low=\"" + temp(num(d, "low"), f) + "\" high=\""
                    + temp(num(d, "high"), f) + "\" text=\"" + d.get("text") + "\" code=\"" + d.get("code") + "\"/>\n");
            day.add(java.util.Calendar.DATE, 1);
        }
        return rss.append("</item>\n</channel>\n</rss>\n").toString();
    }

    private static double num(Map map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    /** A whole number of degrees, converted to Fahrenheit when asked. */
    private static long temp(double celsius, boolean fahrenheit) {
        return Math.round(fahrenheit ? celsius * 9 / 5 + 32 : celsius);
    }

    /** At most two decimals, none for a whole number. */
    private static String decimal(double d) {
        double r = Math.round(d * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    private static Map ok() {
        return error(0, "");
    }

    private static Map error(int code, String message) {
        Map reply = new LinkedHashMap();
        reply.put("errorCode", Long.valueOf(code));
        reply.put("errorMessage", message);
        return reply;
    }

    /** Puts a number sent as text (whole numbers as such); leaves out what is no number. */
    private static void putNumber(Map reply, String key, Object text) {
        try {
            double d = Double.parseDouble(String.valueOf(text));
            reply.put(key, d == Math.rint(d) ? (Object) Long.valueOf((long) d) : Double.valueOf(d));
        } catch (NumberFormatException e) {
            // left out
        }
    }

    private static void readUserInfo(String xml, Map info) {
        String[] fields = {"Nickname", "Weight", "Height", "Birthday", "Gender", "Email", "Password",
            "MaxHeartRate", "RestHeartRate", "VO2Max", "UnitSystem"};
        for (int i = 0; i < fields.length; i++) {
            String value = tag(xml, fields[i]);
            if (value != null) {
                info.put(fields[i], value);
            }
        }
    }

    /** Text of the first element named name (the app writes its XML unescaped). */
    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    private static Map attributes(String s) {
        Map map = new LinkedHashMap();
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(s);
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }
        return map;
    }

    private static Map query(String raw) throws IOException {
        Map map = new HashMap();
        if (raw != null) {
            String[] pairs = raw.split("&");
            for (int i = 0; i < pairs.length; i++) {
                int eq = pairs[i].indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** Inflates a zlib stream (raw deflate is accepted too). */
    private static String inflate(byte[] data) throws IOException {
        for (int nowrap = 0; nowrap < 2; nowrap++) {
            Inflater inflater = new Inflater(nowrap == 1);
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                while (!inflater.finished()) {
                    int n = inflater.inflate(buffer);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
                if (inflater.finished()) {
                    return new String(out.toByteArray(), "UTF-8");
                }
            } catch (DataFormatException e) {
                // try the other format
            } finally {
                inflater.end();
            }
        }
        throw new IOException("Upload body is not zlib data");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] blankPng(int width, int height, boolean transparent) {
        BufferedImage image = new BufferedImage(width, height,
                transparent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        if (!transparent) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    image.setRGB(x, y, 0xF2EFE9);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The Id/DateModified list that SyncWorkouts and SyncTracks answer, from the stored items' own keys. */
    private static List idsAndDates(List items, String idKey, String dateKey) {
        List list = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            Map item = (Map) items.get(i);
            Map entry = new LinkedHashMap();
            entry.put("Id", item.get(idKey));
            entry.put("DateModified", item.get(dateKey));
            list.add(entry);
        }
        return list;
    }
}
