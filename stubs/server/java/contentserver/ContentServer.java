/*
 * Stand-in for the app's content servers (a local replacement, not the real service).
 *
 * A small HTTP server on loopback that answers these calls:
 * the config document, landing feeds, item documents (recipes, shows, episodes, chefs, classes,
 * collections), paged search with filters and suggestions, web-link lookup, per-user saves,
 * boards, shopping list, personal recipes, reviews and notes (kept in memory), the GraphQL
 * operations by operation name, the accounts calls, and the service keys of the older loaders.
 * Every answer is computed from the one data file beside it (stubs/server/data.json); every link
 * it hands out is absolute and built from its own base URL.
 *
 * In-process:  ContentServer server = ContentServer.start(0);  server.configUrl(); server.stop();
 * Standalone:  java -cp gson.jar stubs/server/java/contentserver/ContentServer.java [port] [dataDir]
 * Only the JDK and Gson.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance owns the bound HTTP server, the parsed data tree and every caller's in-memory
 * state. A request flows handle → dispatch → the first Route whose method and pattern fit → its
 * handler. The handler's return value (null, a Raw, or anything j can turn into JSON) becomes the
 * response.
 */
public final class ContentServer {

    /** The path the app asks for by default; {@link #configUrl()} is the absolute form of it. */
    public static final String CONFIG_PATH = "/itk/v4/config?device_type=android&version=6";
    /** The app's preference file and the config path key that takes {@link #configUrl()} (read on every config fetch). */
    public static final String PREFS_FILE = "com.fenbevex.android.foodnetwork.prefs";
    public static final String CONFIG_PATH_KEY = "com.inthekitchen.sni.itk.util.PREFS_CONFIG_PATH_KEY";
    /** The older loaders' config base (BaseConfig.getConfigUrl) takes {@link #legacyConfigUrl()} under this key. */
    public static final String LEGACY_CONFIG_URL_KEY = "com.inthekitchen.sni.itk.util.PREFS_LEGACY_CONFIG_URL_KEY";
    /** The rate-the-app feedback (com.torlator.brag.BragManager) posts to {@link #baseUrl()} under this key. */
    public static final String FEEDBACK_HOST_KEY = "com.torlator.brag.PREFS_FEEDBACK_HOST_KEY";
    /** Search pages hold this many items unless the request says page_size. */
    static final int PAGE_SIZE = 10;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    /**
     * The whole data file as one tree, read once in the constructor. find, list and the card
     * builders scan it on every call, so nothing is indexed and each lookup costs a pass over an
     * array.
     */
    private final JsonObject data;
    /**
     * The data directory. After start-up only file() reads from it, resolving images/<name>.png
     * beneath it.
     */
    private final Path dir;
    /**
     * The http scheme, the loopback host and the port actually bound, so after start(0) it holds
     * the port the system chose. Every link the server hands out is built on it, so those links
     * are valid only for this run's port.
     */
    private final String base;
    /**
     * Filled once by defineRoutes. dispatch walks it in registration order and stops at the first
     * match, so a specific path must be registered before any pattern that would also match it.
     */
    private final List<Route> routes = new ArrayList<>();
    /**
     * Maps an identity key (see user) to that caller's state. An entry is made on a caller's first
     * request and none is ever removed, so saves, boards, lists and reviews last until the process
     * ends.
     */
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /**
     * Set by dispatch before each handler runs and not cleared afterwards. classCard reads it
     * because it is reached through cardOf, searchable and other builders that carry no Req.
     */
    private final ThreadLocal<User> caller = new ThreadLocal<>();            // the user whose request this thread answers (class cards carry their progress)
    /**
     * One counter behind newId for every prefix and every caller. incrementAndGet makes the first
     * id of a run 1001, e.g. card-1001, then folder-1002.
     */
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, String> passwords = new ConcurrentHashMap<>();  // e-mail -> password: the data's accounts, then each sign-up
    /**
     * Feedback tickets from every caller, in arrival order. Every read and write happens inside
     * synchronized (tickets), since an ArrayList has no locking of its own.
     */
    private final List<JsonObject> tickets = new ArrayList<>();
    /**
     * Analytics events from every caller, kept in arrival order and guarded the same way by
     * synchronized (events).
     */
    private final List<JsonObject> events = new ArrayList<>();

    // ------------------------------------------------------------------ start and stop

    /** Starts on loopback with the data directory found by {@link #defaultDir()}; port 0 picks a free port. */
    public static ContentServer start(int port) throws IOException {
        return start(port, defaultDir());
    }

    public static ContentServer start(int port, Path dataDir) throws IOException {
        // The constructor already binds the socket through HttpServer.create, so a port in use
        // fails here with an IOException before anything starts.
        ContentServer server = new ContentServer(port, dataDir);
        // Requests are accepted only from this call on. The routes were defined inside the
        // constructor, so no request can meet an empty route list.
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        // A non-numeric port argument throws NumberFormatException. Port 0 binds a free port,
        // which the printed URLs then show.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = args.length > 1 ? Paths.get(args[1]) : defaultDir();
        ContentServer server = start(port, dir);
        System.out.println("Content server at " + server.baseUrl());
        System.out.println("Config URL: " + server.configUrl());
    }

    /** System property contentserver.dir, else stubs/server under the working directory or one above it. */
    public static Path defaultDir() {
        String prop = System.getProperty("contentserver.dir");
        if (prop != null) return Paths.get(prop);
        Path here = Paths.get("").toAbsolutePath();
        // Walks from the working directory up through every ancestor to the root and takes the
        // first stubs/server that holds data.json. E.g. from /w/app/sub it tries
        // /w/app/sub/stubs/server, then /w/app/stubs/server, then /w/stubs/server.
        for (Path p = here; p != null; p = p.getParent()) {
            Path candidate = p.resolve("stubs/server");
            if (Files.exists(candidate.resolve("data.json"))) return candidate;
        }
        // When nothing is found, the unchecked default is returned anyway, and the constructor's
        // read of data.json then fails with an IOException.
        return here.resolve("stubs/server");
    }

    private ContentServer(int port, Path dataDir) throws IOException {
        this.dir = dataDir;
        // The data file is read and parsed before the socket is bound, so a missing or malformed
        // file fails start-up without taking a port. Malformed JSON throws Gson's
        // JsonSyntaxException rather than an IOException.
        this.data = JsonParser.parseString(Files.readString(dataDir.resolve("data.json"))).getAsJsonObject();
        // Seeds the password map from the data's accounts array, which must exist: list throws a
        // NullPointerException for a key the data lacks.
        for (JsonObject account : list("accounts")) passwords.put(s(account, "email"), s(account, "password"));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Bound to loopback only, so the server answers this machine alone. A backlog of 0 leaves
        // the queue length to the system default.
        this.http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        // The port is read back from the bound address, not taken from the argument, so port 0
        // yields the real chosen port here.
        this.base = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
        // One context covers every path. The JDK server does no routing of its own; dispatch
        // matches the path against routes.
        http.createContext("/", this::handle);
        defineRoutes();
    }

    public String baseUrl() {
        return base;
    }

    /** The absolute config URL to store in the config path preference. */
    public String configUrl() {
        // The version=6 query marks the current generation, which config answers with no ad slots.
        // A request with no version gets the middle generation's slots.
        return base + CONFIG_PATH;
    }

    /** The older loaders' config (a services map of URL templates); BaseConfig appends its query. */
    public String legacyConfigUrl() {
        return base + "/legacy/config";
    }

    public void stop() {
        // A delay of 0 closes the listener and any open exchanges without waiting for running
        // handlers to finish.
        http.stop(0);
    }

    // ------------------------------------------------------------------ requests

    static final class Req {
        /**
         * Upper-cased by dispatch, so route methods must be registered in upper case.
         */
        String method;
        /**
         * The raw, still percent-encoded path. Routes match a decoded copy, but handlers that echo
         * req.path in a self link (recipesOf, searchCollection) hand back this raw form.
         */
        String path;
        /**
         * The winning route's matcher, set just before its handler runs. A Req built by lookupReq
         * has none, so g must not be called on one.
         */
        Matcher m;
        /**
         * Each key keeps every value in arrival order, e.g. ?a=1&a=2 gives a → [1, 2].
         */
        Map<String, List<String>> query = new LinkedHashMap<>();
        Map<String, List<String>> form = new LinkedHashMap<>();
        /**
         * Stays JsonNull unless the body parsed as JSON, so handlers test isJsonObject before
         * reading members.
         */
        JsonElement json = JsonNull.INSTANCE;
        /**
         * Never null once dispatch has run, because user() falls back to the guest identity.
         */
        User user;

        /**
         * Looks in the query string, then the form body, then a top-level member of a JSON body.
         * The JSON is consulted only when neither map has the key, and an object or array member
         * comes back as its JSON text. E.g. ?id=r1 with body {"id":"r2"} gives r1, and
         * {"ids":[1,2]} gives "[1,2]" for ids. A key sent with no '=' gives "" rather than null.
         */
        String q(String key) {
            List<String> v = query.get(key);
            if (v == null) v = form.get(key);
            if ((v == null || v.isEmpty()) && json.isJsonObject() && json.getAsJsonObject().has(key)) {
                JsonElement e = json.getAsJsonObject().get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /**
         * Collects key and key[] from the query and the form (not from JSON), then splits every
         * value on ',' or '|', trims it and drops blanks. E.g.
         * ?filter_id=course:main|diet:vegan&filter_id[]=x gives [course:main, diet:vegan, x]. A
         * missing key gives an empty list that callers may add to.
         */
        List<String> all(String key) {
            List<String> out = new ArrayList<>();
            for (String k : new String[]{key, key + "[]"}) {
                if (query.containsKey(k)) out.addAll(query.get(k));
                if (form.containsKey(k)) out.addAll(form.get(k));
            }
            List<String> split = new ArrayList<>();
            for (String s : out) for (String p : s.split("[,|]")) if (!p.isBlank()) split.add(p.trim());
            return split;
        }

        /**
         * Capture group i of the route pattern, taken from the decoded path, so a %20 in the URL
         * already reads as a space here.
         */
        String g(int i) {
            return m.group(i);
        }
    }

    /** A response other than a JSON document. */
    static final class Raw {
        /**
         * Sent as it stands by handle. 204 is the one status whose body is not written.
         */
        final int status;
        final byte[] body;
        final String type;

        Raw(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    /**
     * Shared by every miss. The byte arrays of both constants go straight to the socket and must
     * not be changed.
     */
    static final Raw NOT_FOUND = new Raw(404, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8), "application/json");
    static final Raw NO_CONTENT = new Raw(204, new byte[0], "application/json");

    /**
     * A handler returns null for a 404, a Raw for any other status or a non-JSON body, or any
     * value j turns into a 200 JSON answer.
     */
    record Route(String method, Pattern pattern, Function<Req, Object> handler) {
    }

    /**
     * Registration order is match priority (see dispatch).
     */
    private void on(String method, String regex, Function<Req, Object> handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw out;
        try {
            // A RuntimeException from parsing, from identity or from a handler becomes a 500 whose
            // body is {"error": the exception's toString()}, quoted by Gson. An IOException is not
            // caught here and goes back to the JDK server.
            out = dispatch(ex);
        } catch (RuntimeException e) {
            out = new Raw(500, ("{\"error\":" + GSON.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        if (out.status == 204) {
            // A length of -1 tells HttpExchange there is no body, as a 204 requires.
            ex.sendResponseHeaders(204, -1);
        } else {
            // Other answers send their exact length. HttpExchange reads a length of 0 as "unknown"
            // and switches to chunked encoding, so only a 204 Raw may have an empty body.
            ex.sendResponseHeaders(out.status, out.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out.body);
            }
        }
        // Closing the exchange ends the response and releases the connection.
        ex.close();
    }

    private Raw dispatch(HttpExchange ex) throws IOException {
        Req req = new Req();
        // Normalised so that a lower-case method still meets the upper-case methods of the routes.
        req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        // Kept raw for handlers; matching uses the decoded copy made below.
        req.path = ex.getRequestURI().getRawPath();
        // The raw query is split on '&' before each part is decoded, so an encoded %26 stays
        // inside its value.
        parseQuery(ex.getRequestURI().getRawQuery(), req.query);
        byte[] body;
        // The body is read whole before routing, so every request's body is consumed even when no
        // route matches.
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        // String.valueOf turns a missing header into the text "null", so a body without a
        // Content-Type goes to the JSON-then-form guess below.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        // A form body fills only form. Any other non-blank body is tried as JSON and, failing
        // that, read as a form, so a form sent without its content type still reaches q and all.
        if (type.contains("form-urlencoded")) {
            parseQuery(text, req.form);
        } else if (!text.isBlank()) {
            try {
                req.json = JsonParser.parseString(text);
            } catch (RuntimeException ignored) {
                parseQuery(text, req.form);
            }
        }
        // Identity is settled before routing. caller holds it for this thread, so class cards
        // built deep inside any handler carry this caller's progress.
        req.user = user(ex, req);
        caller.set(req.user);
        // Decoded once for matching. URLDecoder also turns '+' into a space, which the id pattern
        // rejects, so a '+' inside an id segment does not match an id route.
        String path = URLDecoder.decode(req.path, StandardCharsets.UTF_8);
        for (Route r : routes) {
            // GET routes also answer HEAD; any other method mismatch skips the route.
            if (!r.method.equals(req.method) && !(r.method.equals("GET") && req.method.equals("HEAD"))) continue;
            Matcher m = r.pattern.matcher(path);
            // matches() needs the whole decoded path. The first route that matches owns the
            // request, and a null from its handler is a 404 with no fall-through to later routes.
            // E.g. /itk/v4/classes/schedule reaches schedule only because it is registered before
            // /classes/{id}, whose id pattern would also take "schedule".
            if (!m.matches()) continue;
            req.m = m;
            Object result = r.handler.apply(req);
            if (result == null) return NOT_FOUND;
            if (result instanceof Raw) return (Raw) result;
            // Anything else goes through j and is sent as UTF-8 JSON with status 200. A top-level
            // List, such as isSaved's, becomes a JSON array.
            return new Raw(200, GSON.toJson(j(result)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
        return NOT_FOUND;
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) {
        // Null or empty input leaves the map unchanged.
        if (raw == null || raw.isEmpty()) return;
        // A pair with no '=' gets the value "", empty pairs from "&&" are skipped, and repeated
        // keys accumulate in order: "a=1&&b&a=2" gives a → [1, 2] and b → [""]. URLDecoder turns
        // '+' into a space and throws IllegalArgumentException on a broken % escape, which handle
        // turns into a 500.
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** The caller's identity: the token the app sends (Authorization), else X-User, else ?user=, else "guest". */
    private User user(HttpExchange ex, Req req) {
        // Authorization wins over X-User, and X-User wins over the user query value. A blank
        // header counts as absent.
        String key = ex.getRequestHeaders().getFirst("Authorization");
        if (key == null || key.isBlank()) key = ex.getRequestHeaders().getFirst("X-User");
        // ?user= is read from the query string only, never from a form or JSON body; with nothing
        // at all the caller is the shared guest.
        if (key == null || key.isBlank()) key = req.query.containsKey("user") ? req.query.get("user").get(0) : "guest";
        // The prefix is dropped after the source is chosen, so "Bearer abc" and an X-User of abc
        // land on the same caller.
        if (key.startsWith("Bearer ")) key = key.substring(7);
        // JWT= may sit anywhere in the value. The text after it is split on '.', and the second
        // part is base64url-decoded as the claims object, so a token with no '.' after JWT= throws
        // and becomes a 500.
        int jwt = key.indexOf("JWT=");
        if (jwt >= 0) {
            // the middle generation signs a fresh JWT per request: its caller is the signed-in uid, else the device
            String[] parts = key.substring(jwt + 4).split("\\.");
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            // firstNonNull also skips blank claims. E.g. claims with a blank uid and a device_id
            // of d9 give the key jwt-d9, the same for every token signed for that device, so its
            // saves persist across fresh tokens.
            key = "jwt-" + firstNonNull(s(claims, "gigya_uid"), s(claims, "device_id"), "guest");
        }
        // computeIfAbsent makes exactly one User per key, even when two first requests for it
        // race.
        return users.computeIfAbsent(key, User::new);
    }

    // ------------------------------------------------------------------ per-user state (memory only)

    static final class User {
        /**
         * The identity key from user(), e.g. guest, jwt-d9 or local-token-<principal>. Reviews
         * show it, and ids such as sub-<name> are built from it; its hash also names the
         * suggested-filters and shopping-list ids.
         */
        final String name;
        final Map<String, JsonObject> cards = new LinkedHashMap<>();       // card id -> {id, type, asset_id, created}
        final Map<String, JsonObject> folders = new LinkedHashMap<>();     // folder id -> {id, title, cards:[card ids]}
        final Map<String, JsonObject> shopping = new LinkedHashMap<>();    // item id -> {id, text, category, checked, asset}
        final Map<String, JsonObject> userRecipes = new LinkedHashMap<>();
        final Map<String, JsonObject> reviews = new LinkedHashMap<>();     // recipe id -> review
        final Map<String, String> notes = new LinkedHashMap<>();           // recipe id -> note
        final Map<String, JsonObject> mealPlan = new LinkedHashMap<>();    // entry id -> {id, asset_id, type, schedule, dates, meal_plan}
        /**
         * Asset id → {percent_complete, timecode, last_viewed_time}. progress() writes it, and
         * class cards, user state and course progress read it.
         */
        final Map<String, JsonObject> progress = new LinkedHashMap<>();
        JsonObject purchase;                                               // the store purchase the app had verified, if any
        /**
         * Preference ids, replaced whole by setUserPreferences rather than merged.
         */
        List<String> diets = new ArrayList<>();
        List<String> allergies = new ArrayList<>();

        User(String name) {
            this.name = name;
        }

        /**
         * Synchronized on the User itself, the same monitor the handlers lock with synchronized
         * (u), which one thread may re-enter. Returns the first card in insertion order whose
         * asset_id matches, and saveAsset keeps at most one per asset. Every card must carry
         * asset_id, or get() returns null and this throws.
         */
        synchronized JsonObject cardFor(String assetId) {
            for (JsonObject c : cards.values()) if (c.get("asset_id").getAsString().equals(assetId)) return c;
            return null;
        }
    }

    /**
     * E.g. newId("card") on a fresh server gives card-1001. Ids are unique only within one run,
     * since a new server starts its counter at 1000 again.
     */
    private String newId(String prefix) {
        return prefix + "-" + ids.incrementAndGet();
    }

    // ------------------------------------------------------------------ JSON helpers

    /** An object of key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        // Reads its arguments as key/value pairs and drops any pair whose value is a Java null, so
        // optional fields vanish instead of appearing as null; pass JsonNull.INSTANCE to force
        // one. A later duplicate key replaces the earlier, an odd trailing key is ignored, and a
        // non-String key throws ClassCastException. E.g. o("a", 1, "b", null) gives {"a":1}.
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) out.add((String) kv[i], j(kv[i + 1]));
        }
        return out;
    }

    /**
     * Each element goes through j, so a list of cards, strings or maps becomes one JSON array in
     * the same order.
     */
    static JsonArray a(Iterable<?> items) {
        JsonArray out = new JsonArray();
        for (Object it : items) out.add(j(it));
        return out;
    }

    /**
     * The tests run in this order, and a JsonElement is used as it stands, not copied. A subtree
     * added in two places is therefore shared, and changing it changes every place; images, for
     * one, puts one image object under nine keys. Maps become objects keyed by String.valueOf, any
     * Iterable becomes an array, and everything else goes through Gson's reflection.
     */
    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Map) {
            JsonObject out = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.add(String.valueOf(e.getKey()), j(e.getValue()));
            return out;
        }
        if (v instanceof Iterable) return a((Iterable<?>) v);
        return GSON.toJsonTree(v);
    }

    /**
     * Gives null for a null object, a missing key or a JSON null. A primitive gives its text, so
     * the number 4 reads "4", while an object member throws.
     */
    static String s(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * A missing or null member gives def. A numeric string such as "30" is parsed by Gson, but a
     * non-numeric one throws NumberFormatException, which becomes a 500.
     */
    static int n(JsonObject obj, String key, int def) {
        JsonElement e = obj == null ? null : obj.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /** Whether the data marks an item as for subscribers only ("premium": true). */
    static boolean premium(JsonObject obj) {
        // Only a true value counts, and Gson also parses the string "true" as true. A missing key,
        // a JSON null or false marks free content.
        JsonElement e = obj == null ? null : obj.get("premium");
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /**
     * A missing key or a non-array value gives an empty list. Every element is read with
     * getAsString, so numbers come back as their text.
     */
    static List<String> strings(JsonObject obj, String key) {
        List<String> out = new ArrayList<>();
        if (obj != null && obj.has(key) && obj.get(key).isJsonArray()) for (JsonElement e : obj.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    /**
     * Every call builds a new list over the same shared data objects, which is why identity tests
     * such as e[0] == sh in showCard work. A key absent from data.json throws a
     * NullPointerException, so each key asked for must exist.
     */
    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * A linear scan in data order that returns the first match. id must not be null, since
     * id.equals then throws, so each item's chef, instructor and listed ids must name existing
     * entries. For example, find("chefs", null) for a recipe without a chef becomes a 500.
     */
    JsonObject find(String key, String id) {
        for (JsonObject x : list(key)) if (id.equals(s(x, "id"))) return x;
        return null;
    }

    String url(String path) {
        return base + path;
    }

    /**
     * The link shape the app reads: {"href": absolute URL}.
     */
    JsonObject link(String path) {
        return o("href", url(path));
    }

    /**
     * A null colour falls back to slate. The template keeps $width and $height for the client to
     * fill in, and because routes match the path only, the added query still serves the same
     * image.
     */
    JsonObject image(String colour) {
        String u = url("/images/" + (colour == null ? "slate" : colour) + ".png");
        return o("url", u, "template", u + "?w=w_$width&h=h_$height");
    }

    /**
     * The one image object from image is reused under all nine keys (see j).
     */
    JsonObject images(String colour) {
        JsonObject img = image(colour);
        return o("primary", img, "thumb", img, "detail_primary", img, "backdrop", img, "avatar_thumb", img, "talent_thumb", img,
                "square-android", img, "vertical-android", img, "horizontal-android", img);
    }

    /** A show card's images also carry the logo and promo art that the all-shows rows are built from. */
    JsonObject withShowArt(JsonObject images, String colour) {
        // Adds to the object it is given and returns that same object.
        images.add("logo", image(colour));
        images.add("promo", image(colour));
        return images;
    }

    /**
     * Lower-cases the title, turns each run of other characters into one '-', then trims a '-'
     * from either end. E.g. "  Mac & Cheese " → "-mac-cheese-" → "mac-cheese". A null title
     * throws.
     */
    static String slug(String title) {
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    // ------------------------------------------------------------------ item documents

    JsonObject chefCard(JsonObject c) {
        String id = s(c, "id");
        // recipe_count scans every recipe for this chef on each call. Both the self and the bio
        // link open the chef document.
        return o("type", "talent", "id", id, "name", s(c, "name"), "title", s(c, "name"), "description", s(c, "description"),
                "recipe_count", recipesOf(id).size(), "images", images(s(c, "image")),
                "links", o("self", link("/itk/v4/chefs/" + id), "bio", link("/itk/v4/chefs/" + id)));
    }

    /**
     * Recipes whose chef field equals chefId, in data order. chefId must not be null.
     */
    List<JsonObject> recipesOf(String chefId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list("recipes")) if (chefId.equals(s(r, "chef"))) out.add(r);
        return out;
    }

    JsonObject recipeLinks(String id) {
        // Links other handlers follow. save and saved point into the recipe box, step-by-step and
        // nav are routes of their own, and user_review opens the caller's own review of this
        // recipe.
        String p = "/itk/v4/recipes/" + id;
        return o("self", link(p), "web", link("/web/recipes/" + id), "step-by-step", link(p + "/step-by-step"),
                "save", saveLink(id), "saved", savedLink(id), "nav", link(p + "/nav"), "user-state", link("/itk/v4/user-state"),
                "user_review", link(p + "/reviews/self"));
    }

    /** Saving an item POSTs to its save link; its saved link tells whether the caller has it (isSavedOne). */
    JsonObject saveLink(String id) {
        // saveCard reads asset_id from this query string, since q looks at the query first, so a
        // POST to this link with an empty body saves the item.
        return link("/itk/v4/recipe-box/cards?asset_id=" + id);
    }

    /**
     * isSavedOne answers for this asset_id, and answers 404 when the id names no data item.
     */
    JsonObject savedLink(String id) {
        return link("/itk/v4/recipe-box/is-saved?asset_id=" + id);
    }

    JsonObject recipeCard(JsonObject r) {
        String id = s(r, "id");
        JsonObject chef = find("chefs", s(r, "chef"));
        // duration is total_time, a count of minutes in the data, times 60 as a string, e.g. 45 →
        // "2700". rating and review_count are copied when present and dropped by o otherwise. The
        // recipe's chef id must be set, because find throws on a null id.
        return o("type", "recipe", "id", id, "title", s(r, "title"), "name", s(r, "title"), "description", s(r, "description"),
                "links", recipeLinks(id), "images", images(s(r, "image")), "difficulty", s(r, "difficulty"),
                "rating", r.get("rating"), "review_count", r.get("review_count"), "talent_name", s(chef, "name"),
                "byline", s(chef, "name"), "duration", String.valueOf(n(r, "total_time", 0) * 60),
                "requires_entitlement", false, "free", true);
    }

    Object recipeDoc(Req req) {
        return recipeDoc(req.user, req.g(1));
    }

    JsonObject recipeDoc(User user, String recipeId) {
        // A null here is the handler's 404.
        JsonObject r = find("recipes", recipeId);
        if (r == null) return null;
        String id = s(r, "id");
        JsonObject chef = find("chefs", s(r, "chef"));
        JsonObject doc = recipeCard(r);
        JsonObject related = null;
        // Keeps the last collection in data order whose query selects this recipe. With none, the
        // one related card falls back to the recipe's course mates.
        for (JsonObject c : list("collections")) if (collectionRecipes(c).contains(r)) related = c;
        List<JsonObject> items = new ArrayList<>();
        items.add(related != null ? collectionCard(related) : relatedCard(r));
        // Missing servings default to 4, given both as "4" and as "4 servings".
        doc.addProperty("servings", String.valueOf(n(r, "servings", 4)));
        doc.addProperty("yield", n(r, "servings", 4) + " servings");
        // Minutes in the data become seconds here, e.g. a prep_time of 15 → 900.
        doc.addProperty("total_time", n(r, "total_time", 0) * 60);
        doc.addProperty("prep_time", n(r, "prep_time", 0) * 60);
        doc.addProperty("cook_time", n(r, "cook_time", 0) * 60);
        doc.add("talent", chefCard(chef));
        doc.add("talents", a(List.of(chefCard(chef))));
        // The data's count, plus one if this caller has reviewed the recipe. Other callers'
        // in-memory reviews are not added here, while reviewsList adds every caller's.
        int reviews = n(r, "review_count", 0) + (user.reviews.containsKey(id) ? 1 : 0);
        doc.add("reviews", o("type", "reviews", "id", id + "-reviews", "item_count", reviews,
                "links", o("self", link("/itk/v4/recipes/" + id + "/reviews"), "user_review", link("/itk/v4/recipes/" + id + "/reviews/self"))));
        // the recipe's one group of each, with no label of its own: the screen heads the section itself
        doc.add("ingredient_groups", a(List.of(o("ingredients", r.get("ingredients")))));
        doc.add("direction_groups", a(List.of(o("directions", r.get("directions")))));
        doc.add("nutrients", r.get("nutrients"));
        doc.add("items", a(items));
        doc.addProperty("item_count", items.size());
        return doc;
    }

    /** A recipe in no collection is related to the other recipes of its course. */
    List<JsonObject> relatedRecipes(JsonObject r) {
        // For each course: tag of r, every other recipe carrying that tag, in data order. A recipe
        // sharing two course tags with r is listed once per shared tag, and a recipe with no
        // course tag has no related recipes.
        List<JsonObject> out = new ArrayList<>();
        for (String t : strings(r, "tags"))
            if (t.startsWith("course:")) for (JsonObject o : list("recipes")) if (o != r && strings(o, "tags").contains(t)) out.add(o);
        return out;
    }

    JsonObject relatedCard(JsonObject r) {
        String p = "/itk/v4/recipes/" + s(r, "id") + "/related";
        // item_count recomputes relatedRecipes, so it equals the number of items relatedDoc lists.
        return o("type", "recipe-collection", "id", s(r, "id") + "-related", "title", "More like this",
                "item_count", relatedRecipes(r).size(), "images", images(s(r, "image")), "links", o("self", link(p)));
    }

    Object relatedDoc(Req req) {
        JsonObject r = find("recipes", req.g(1));
        if (r == null) return null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : relatedRecipes(r)) items.add(recipeCard(o));
        JsonObject doc = relatedCard(r);
        doc.add("items", a(items));
        return doc;
    }

    Object stepByStep(Req req) {
        JsonObject r = find("recipes", req.g(1));
        if (r == null) return null;
        List<JsonObject> steps = new ArrayList<>();
        // Each step is numbered from the list's size before it is added, so the first is "Step 1".
        // All steps reuse the recipe's image and carry an empty chef tip.
        for (String d : strings(r, "directions")) steps.add(o("title", "Step " + (steps.size() + 1), "instructions", d, "chef_tip", "", "images", images(s(r, "image"))));
        // tasks lists the ingredient lines; the one tip is fixed text.
        return o("id", s(r, "id"), "tasks", strings(r, "ingredients"), "tips", List.of("Read the recipe through before you start."), "steps", steps);
    }

    List<JsonObject> collectionRecipes(JsonObject c) {
        // Every collection must carry a query object; a missing one leaves q null and the first
        // has() throws.
        JsonObject q = c.getAsJsonObject("query");
        List<JsonObject> out = new ArrayList<>();
        // The conditions combine with AND over the recipes in data order. E.g. a query
        // {"course":"dessert","max_time":30} keeps a dessert of 25 minutes and drops one of 45. A
        // recipe with no total_time counts as 0 and passes any max_time.
        for (JsonObject r : list("recipes")) {
            List<String> tags = strings(r, "tags");
            if (q.has("course") && !tags.contains("course:" + s(q, "course"))) continue;
            if (q.has("tag") && !tags.contains(s(q, "tag"))) continue;
            if (q.has("max_time") && n(r, "total_time", 0) > n(q, "max_time", 0)) continue;
            out.add(r);
        }
        return out;
    }

    JsonObject collectionCard(JsonObject c) {
        String id = s(c, "id");
        return o("type", "recipe-collection", "id", id, "title", s(c, "title"), "name", s(c, "title"), "description", s(c, "description"),
                "item_count", collectionRecipes(c).size(), "images", images(s(c, "image")),
                "links", o("self", link("/itk/v4/collections/" + id), "save", saveLink(id), "saved", savedLink(id)));
    }

    Object collectionDoc(Req req) {
        JsonObject c = find("collections", req.g(1));
        if (c == null) return null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : collectionRecipes(c)) items.add(recipeCard(r));
        JsonObject doc = collectionCard(c);
        doc.addProperty("name", s(c, "title"));
        // recipe_count equals item_count here, as both come from the same list.
        doc.addProperty("recipe_count", items.size());
        doc.add("items", a(items));
        return doc;
    }

    JsonObject episodeCard(JsonObject show, JsonObject season, JsonObject e) {
        String id = s(e, "id");
        // duration is seconds shown as minutes and seconds, e.g. 1505 → "25:05" and 3725 →
        // "62:05", with no hours field. video and video_url point at the empty playlist route.
        // requires_entitlement and free follow the episode's own premium flag, not the show's.
        return o("type", "episode", "id", id, "title", s(e, "title"), "description", s(e, "description"),
                "show_name", s(show, "title"), "season_number", n(season, "number", 1), "episode_number", n(e, "number", 1),
                "images", images(s(show, "image")), "duration", String.format(Locale.ROOT, "%d:%02d", n(e, "duration", 0) / 60, n(e, "duration", 0) % 60),
                "video", video(id, s(e, "title"), n(e, "duration", 0)), "video_url", url("/media/" + id + ".m3u8"),
                "requires_entitlement", premium(e), "free", !premium(e),
                "links", o("self", link("/itk/v4/episodes/" + id), "save", saveLink(id), "saved", savedLink(id), "show", link("/itk/v4/shows/" + s(show, "id")),
                        "stream", link("/itk/v4/episodes/" + id + "/play"), "progress", link("/itk/v4/progress/" + id)));
    }

    JsonObject video(String id, String name, int seconds) {
        // The video id is the owner id plus "-video", which videoDoc strips again. video_length is
        // the seconds as a string.
        return o("type", "video", "id", id + "-video", "name", name, "description", name, "video_length", String.valueOf(seconds),
                "video_url", url("/media/" + id + ".m3u8"), "autoplay", false, "show_cc", false,
                "links", o("self", link("/itk/v4/episodes/" + id + "/play")));
    }

    /** Episodes as [show, season, episode] triples, in data order. */
    List<JsonObject[]> episodes() {
        List<JsonObject[]> out = new ArrayList<>();
        // Each show needs a seasons array and each season an episodes array, or this throws. The
        // triples hold the shared data objects, so comparing e[0] == show works.
        for (JsonObject sh : list("shows"))
            for (JsonElement se : sh.getAsJsonArray("seasons"))
                for (JsonElement e : se.getAsJsonObject().getAsJsonArray("episodes"))
                    out.add(new JsonObject[]{sh, se.getAsJsonObject(), e.getAsJsonObject()});
        return out;
    }

    JsonObject showCard(JsonObject sh) {
        String id = s(sh, "id");
        int seasons = sh.getAsJsonArray("seasons").size();
        int eps = 0;
        // Counted by identity against the shared show object. season_count and episode_count are
        // sent as strings.
        for (JsonObject[] e : episodes()) if (e[0] == sh) eps++;
        // The episodes link names season number 1.
        return o("type", "show", "id", id, "title", s(sh, "title"), "name", s(sh, "title"), "description", s(sh, "description"),
                "images", withShowArt(images(s(sh, "image")), s(sh, "image")), "season_count", String.valueOf(seasons), "episode_count", String.valueOf(eps),
                "talent_name", s(find("chefs", s(sh, "chef")), "name"), "requires_entitlement", false, "free", true,
                "links", o("self", link("/itk/v4/shows/" + id), "episodes", link("/itk/v4/shows/" + id + "/seasons/1")));
    }

    Object showDoc(Req req) {
        JsonObject sh = find("shows", req.g(1));
        if (sh == null) return null;
        JsonObject chef = find("chefs", s(sh, "chef"));
        List<JsonObject> seasons = new ArrayList<>();
        for (JsonElement se : sh.getAsJsonArray("seasons")) {
            // A season with no number is numbered 1.
            int num = n(se.getAsJsonObject(), "number", 1);
            String seasonPath = "/itk/v4/shows/" + s(sh, "id") + "/seasons/" + num;
            // self and episodes both open seasonDoc for that season's number.
            seasons.add(o("name", "Season " + num, "links", o("self", link(seasonPath), "episodes", link(seasonPath))));
        }
        JsonObject doc = showCard(sh);
        doc.add("seasons", a(seasons));
        // the chef card's fields for the middle generation, and the newest screen's own "descripion" key
        JsonObject talent = chefCard(chef);
        talent.addProperty("descripion", s(chef, "description"));
        doc.add("talent", talent);
        // items holds only the two sort tabs, not episodes or recipes.
        doc.add("items", sortTabs("/itk/v4/shows/" + s(sh, "id")));
        return doc;
    }

    /** The two sort entries that the middle show and chef pages look up by name, each linking to its recipe list. */
    JsonArray sortTabs(String p) {
        // recipesOf does not read sort, so both entries list the same recipes in the same order.
        return a(List.of(o("id", "recent", "name", "Recent Recipes", "links", o("self", link(p + "/recipes?sort=recent"))),
                o("id", "popular", "name", "Popular Recipes", "links", o("self", link(p + "/recipes?sort=popular")))));
    }

    /** A show's or chef's recipes as a recipe collection. */
    Object recipesOf(Req req, String kind) {
        // kind is a data key, "chefs" or "shows"; an unknown owner is a 404.
        JsonObject owner = find(kind, req.g(1));
        if (owner == null) return null;
        List<JsonObject> items = new ArrayList<>();
        // A chef's recipes come from their chef field. A show's come from its episodes' recipe ids
        // in episode order, so a recipe that two episodes share is listed twice, and every listed
        // id must name a recipe.
        if ("chefs".equals(kind)) for (JsonObject r : recipesOf(s(owner, "id"))) items.add(recipeCard(r));
        else for (JsonObject[] e : episodes())
            if (e[0] == owner) for (String rid : strings(e[2], "recipes")) items.add(recipeCard(find("recipes", rid)));
        // firstNonNull picks title for a show and name for a chef. The self link echoes the raw
        // request path.
        return o("id", s(owner, "id") + "-recipes", "type", "collection", "name", firstNonNull(s(owner, "title"), s(owner, "name")),
                "items", items, "item_count", items.size(), "links", o("self", link(req.path)));
    }

    Object seasonDoc(Req req) {
        JsonObject sh = find("shows", req.g(1));
        if (sh == null) return null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject[] e : episodes())
            if (e[0] == sh && String.valueOf(n(e[1], "number", 0)).equals(req.g(2))) items.add(episodeCard(e[0], e[1], e[2]));
        if (items.isEmpty()) return null;
        return o("id", s(sh, "id") + "-season-" + req.g(2), "type", "season", "title", s(sh, "title") + " Season " + req.g(2),
                "images", images(s(sh, "image")), "item_count", items.size(), "items", items);
    }

    JsonObject[] episode(String id) {
        // The first episode with this id across all shows, in data order.
        for (JsonObject[] e : episodes()) if (id.equals(s(e[2], "id"))) return e;
        return null;
    }

    Object episodeDoc(Req req) {
        JsonObject[] e = episode(req.g(1));
        if (e == null) return null;
        JsonObject doc = episodeCard(e[0], e[1], e[2]);
        List<JsonObject> recipes = new ArrayList<>();
        for (String rid : strings(e[2], "recipes")) recipes.add(recipeCard(find("recipes", rid)));
        doc.add("recipes", a(recipes));
        // recipes and items are two separate arrays over the same card objects.
        doc.add("items", a(recipes));
        doc.addProperty("item_count", recipes.size());
        return doc;
    }

    Object episodePlay(Req req) {
        JsonObject[] e = episode(req.g(1));
        if (e == null) return null;
        String id = s(e[2], "id");
        // Unlike the episode card, the play document gives duration as plain seconds in a string.
        return o("id", id, "links", o("self", link("/itk/v4/episodes/" + id + "/play")),
                "video", o("id", id + "-video", "name", s(e[2], "title"), "description", s(e[2], "description"),
                        "duration", String.valueOf(n(e[2], "duration", 0)), "video_url", url("/media/" + id + ".m3u8")));
    }

    /**
     * A video by the id its "video" or "trailer" object carries (an episode's or on-demand class's id and
     * "-video"), or by its owner's id; a subscriber's video only for a caller whose purchase was verified.
     */
    Object videoDoc(Req req) {
        // "-video" is stripped first, then "-trailer" for the class lookup. E.g. ep1-video gives
        // episode ep1; cls2-trailer-video gives no episode, class cls2, as a trailer; cls2-video
        // gives class cls2's recording.
        String owner = req.g(1).replaceFirst("-video$", "");
        JsonObject[] e = episode(owner);
        JsonObject c = find("classes", owner.replaceFirst("-trailer$", ""));
        // A live class has no recording, so it gives a 404, as does an id that names neither an
        // episode nor a class.
        if (e == null && (c == null || "live".equals(s(c, "kind")))) return null;
        // An episode match wins, so only a class id can be read as a trailer.
        boolean trailer = e == null && owner.endsWith("-trailer");
        // Trailers play for anyone. Otherwise a premium episode or class needs a purchase recorded
        // by /payments/verify for this caller, or the answer is a 403.
        if (!trailer && premium(e != null ? e[2] : c) && req.user.purchase == null)
            return new Raw(403, "{\"error\":\"subscription required\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        // A trailer is fixed at 60 seconds; anything else uses its own duration.
        JsonObject v = e != null ? video(owner, s(e[2], "title"), n(e[2], "duration", 0))
                : video(owner, s(c, "title"), trailer ? 60 : n(c, "duration", 0));
        v.add("images", images(e != null ? s(e[0], "image") : s(c, "image")));
        return v;
    }

    Object chefDoc(Req req) {
        JsonObject c = find("chefs", req.g(1));
        if (c == null) return null;
        JsonObject doc = chefCard(c);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : recipesOf(s(c, "id"))) items.add(recipeCard(r));
        List<JsonObject> shows = new ArrayList<>();
        // Shows and classes are matched to the chef by their chef and instructor ids.
        for (JsonObject sh : list("shows")) if (s(c, "id").equals(s(sh, "chef"))) shows.add(showCard(sh));
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject cl : list("classes")) if (s(c, "id").equals(s(cl, "instructor"))) classes.add(classCard(cl));
        doc.add("items", a(items));
        doc.addProperty("item_count", items.size());
        // item_count was taken before the sort tabs were appended to the same items array, so a
        // chef with three recipes has five items but an item_count of 3.
        doc.getAsJsonArray("items").addAll(sortTabs("/itk/v4/chefs/" + s(c, "id")));
        doc.add("shows", a(shows));
        // the chef page (ChefDetailViewModel) reads the chef's recipes, classes and bio
        doc.add("recipes", a(items));
        doc.add("classes", a(classes));
        doc.addProperty("bio", s(c, "description"));
        return doc;
    }

    /** A chef's page as a landing page (a talent topic opens it): a block each for the chef's recipes, shows and classes. */
    Object chefLanding(Req req) {
        // The cast holds because chefDoc returns a JsonObject or null.
        JsonObject doc = (JsonObject) chefDoc(req);
        if (doc == null) return null;
        List<JsonObject> blocks = new ArrayList<>();
        // A block is made only for a non-empty list, with ids such as <chef id>-recipes. Each
        // block's items is the very array object of the chef document's list.
        for (String[] k : new String[][]{{"recipes", "Recipes"}, {"shows", "Shows"}, {"classes", "Classes"}})
            if (doc.getAsJsonArray(k[0]).size() > 0)
                blocks.add(o("type", "block", "block_kind", "regular", "block_id", req.g(1) + "-" + k[0], "title", k[1], "items", doc.get(k[0])));
        return o("id", req.g(1), "type", "landing-page", "title", s(doc, "name"), "items", blocks);
    }

    JsonObject classCard(JsonObject c) {
        String id = s(c, "id");
        JsonObject instr = find("chefs", s(c, "instructor"));
        boolean live = "live".equals(s(c, "kind"));
        // A live class starts start_hours after the current hour, truncated in UTC. E.g. a request
        // at 14:37 UTC with start_hours 3 gives 17:00 UTC, so the start moves with the clock.
        // On-demand classes get no start.
        Instant start = live ? Instant.now().truncatedTo(ChronoUnit.HOURS).plus(n(c, "start_hours", 0), ChronoUnit.HOURS) : null;
        String p = "/itk/v4/classes/" + id;
        // The caller that dispatch set supplies progress, since this builder has no Req. With no
        // caller the value is null, and percent_complete is 0.
        JsonObject progress = caller.get() == null ? null : caller.get().progress.get(id);
        // status, the start fields and show_name are null for an on-demand class, so o drops them.
        // start_time and start_date carry the same ISO instant. The formatted day and time use the
        // JVM's default zone, unlike the UTC truncation above.
        return o("type", "class", "id", id, "title", s(c, "title"), "description", s(c, "description"),
                "images", images(s(c, "image")), "instructors", List.of(chefCard(instr)), "percent_likes", n(c, "percent_likes", 90),
                "difficulty", s(c, "difficulty"), "complexity", s(c, "difficulty"), "duration", n(c, "duration", 0), "experience", s(c, "kind"),
                "percent_complete", progress == null ? 0 : progress.get("percent_complete"), "status", live ? "live" : null,
                "state", live ? "upcoming" : "on-demand", "start_time", start == null ? null : start.toString(),
                "start_date", start == null ? null : start.toString(),
                // an upcoming class's card reads its day and time as formatted, and its series (its skill) and channel
                "formatted_start_date", start == null ? null : DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US).format(start.atZone(ZoneId.systemDefault())),
                "formatted_start_time", start == null ? null : DateTimeFormatter.ofPattern("h:mm a", Locale.US).format(start.atZone(ZoneId.systemDefault())),
                "show_name", live ? s(find("skills", s(c, "skill")), "title") : null, "channel_name", s(c, "channel"),
                "requires_entitlement", premium(c), "free", !premium(c), "reference", false,
                "links", o("self", link(p), "save", saveLink(id), "saved", savedLink(id), "stream", link(p + "/stream"), "next-up", link(p + "/next-up"),
                        "feedback", link(p + "/feedback"), "questions", link(p + "/questions"), "answers", link(p + "/questions"),
                        "reactions", link(p + "/reactions"), "progress", link("/itk/v4/progress/" + id),
                        "full_schedule", link("/itk/v4/classes/schedule")));
    }

    /** A course as a card (a saved course): its title, instructor and how many classes it holds. */
    JsonObject courseCard(JsonObject c) {
        // class_count is the number of class ids the course lists, sent as a string.
        String id = s(c, "id");
        return o("type", "course", "id", id, "title", s(c, "title"), "description", s(c, "description"), "images", images(s(c, "image")),
                "instructors", List.of(chefCard(find("chefs", s(c, "instructor")))), "class_count", String.valueOf(strings(c, "classes").size()),
                "links", o("self", link("/itk/v4/courses/" + id), "save", saveLink(id), "saved", savedLink(id)));
    }

    /** A course: its classes in order, their recipes, and its instructor. */
    Object courseDoc(Req req) {
        JsonObject c = find("courses", req.g(1));
        if (c == null) return null;
        List<JsonObject> classes = new ArrayList<>();
        List<JsonObject> recipes = new ArrayList<>();
        List<String> recipeIds = new ArrayList<>();
        int duration = 0;
        // Classes keep the course's order, and duration sums their durations. Recipes are
        // de-duplicated in first-seen order, e.g. classes with (r1, r2) then (r2, r3) give r1, r2,
        // r3. Each listed class id must exist, since classCard throws on null.
        for (String cid : strings(c, "classes")) {
            JsonObject cl = find("classes", cid);
            classes.add(classCard(cl));
            duration += n(cl, "duration", 0);
            for (String rid : strings(cl, "recipes"))
                if (!recipeIds.contains(rid)) {
                    recipeIds.add(rid);
                    recipes.add(recipeCard(find("recipes", rid)));
                }
        }
        String id = s(c, "id");
        return o("type", "course", "id", id, "title", s(c, "title"), "description", s(c, "description"), "duration", duration,
                "percent_likes", n(c, "percent_likes", 90), "images", images(s(c, "image")), "requires_entitlement", false,
                "instructors", List.of(chefCard(find("chefs", s(c, "instructor")))), "classes", classes, "recipes", recipes,
                "links", o("self", link("/itk/v4/courses/" + id), "save", saveLink(id), "saved", savedLink(id)));
    }

    /** The caller's progress through each class of a course. */
    Object courseProgress(Req req) {
        JsonObject c = find("courses", req.g(1));
        if (c == null) return null;
        List<JsonObject> items = new ArrayList<>();
        // One entry per class in course order, with 0 for a class the caller has no progress on.
        for (String cid : strings(c, "classes")) {
            JsonObject p = req.user.progress.get(cid);
            items.add(o("percent_complete", p == null ? 0 : p.get("percent_complete"), "asset", o("id", cid, "type", "class")));
        }
        return o("type", "progress", "items", items, "links", o("self", link("/itk/v4/courses/" + s(c, "id") + "/progress")));
    }

    Object classDoc(Req req) {
        JsonObject c = find("classes", req.g(1));
        if (c == null) return null;
        JsonObject doc = classCard(c);
        List<JsonObject> recipes = new ArrayList<>();
        // a class's recipe names its recipe page as "recipe" too (the on-demand page opens it from there)
        for (String rid : strings(c, "recipes")) {
            JsonObject card = recipeCard(find("recipes", rid));
            // Added on this document only; the same recipe's card elsewhere lacks the recipe link.
            card.getAsJsonObject("links").add("recipe", link("/itk/v4/recipes/" + rid));
            recipes.add(card);
        }
        doc.add("recipes", a(recipes));
        doc.add("items", a(recipes));
        // the class's scenes: the intro, then one a recipe, spread over the class's length
        List<JsonObject> scenes = new ArrayList<>();
        scenes.add(o("title", "Intro", "description", s(c, "description"), "start_timecode", "00:00:00", "ingredients", List.of()));
        List<String> recipeIds = strings(c, "recipes");
        for (int i = 0; i < recipeIds.size(); i++) {
            JsonObject r = find("recipes", recipeIds.get(i));
            // Scene i starts at duration·(i+1)/(count+1) seconds, multiplying before the integer
            // division. E.g. 1800 seconds and two recipes give 600 and 1200, written 00:10:00 and
            // 00:20:00; the intro sits at 00:00:00.
            int at = n(c, "duration", 0) * (i + 1) / (recipeIds.size() + 1);
            scenes.add(o("title", s(r, "title"), "description", s(r, "description"),
                    "start_timecode", String.format(Locale.ROOT, "%02d:%02d:%02d", at / 3600, at / 60 % 60, at % 60), "ingredients", r.get("ingredients")));
        }
        doc.add("scenes", a(scenes));
        // an on-demand class plays its recording and offers a trailer (OnDemandClassViewModel); the
        // recording of a premium class goes only to a caller with a verified purchase
        if (!"live".equals(s(c, "kind"))) {
            // A premium class without a verified purchase gets no video key at all, while the
            // trailer below is added for every on-demand class.
            if (!premium(c) || req.user.purchase != null) doc.add("video", video(s(c, "id"), s(c, "title"), n(c, "duration", 0)));
            doc.add("trailer", video(s(c, "id") + "-trailer", s(c, "title"), 60));
        }
        return doc;
    }

    List<JsonObject> classes(String kind) {
        List<JsonObject> out = new ArrayList<>();
        // A null kind keeps every class; the cards are built in data order.
        for (JsonObject c : list("classes")) if (kind == null || kind.equals(s(c, "kind"))) out.add(classCard(c));
        return out;
    }

    /** Any item by id, as its card: used by saves, user state and web lookup. */
    JsonObject cardOf(String id) {
        // Guards find, which throws on a null id.
        if (id == null) return null;
        JsonObject x;
        // Kinds are tried in this order and the first hit wins, so an id used by both a recipe and
        // a show resolves to the recipe. Meal plans and the caller's own recipes are not found
        // here; assetOf adds the latter.
        if ((x = find("recipes", id)) != null) return recipeCard(x);
        if ((x = find("classes", id)) != null) return classCard(x);
        if ((x = find("shows", id)) != null) return showCard(x);
        if ((x = find("chefs", id)) != null) return chefCard(x);
        if ((x = find("collections", id)) != null) return collectionCard(x);
        if ((x = find("courses", id)) != null) return courseCard(x);
        JsonObject[] e = episode(id);
        return e == null ? null : episodeCard(e[0], e[1], e[2]);
    }

    // ------------------------------------------------------------------ config

    Object config(Req req) {
        String v4 = "/itk/v4";
        JsonObject app = data.getAsJsonObject("app");
        List<JsonObject> tabs = new ArrayList<>();
        // Six tabs whose last path part is one of the tabs search() accepts. Each suggest link
        // goes to suggest() for that tab.
        for (String[] t : new String[][]{{"Top Results", "all"}, {"Recipes", "recipes"}, {"Classes", "classes"},
                {"Episodes", "episodes"}, {"How To's", "how-tos"}, {"Meal Plans", "meal-plans"}}) {
            tabs.add(o("name", t[0], "data", o("links", o("self", link(v4 + "/search/" + t[1]), "suggest", link(v4 + "/search/" + t[1] + "/suggest")))));
        }
        // Every landing-page link here names a key that the data's feeds must hold (top_picks,
        // recipes, shows, classes, how_tos, on_tv, shop), or landingDoc answers 404.
        JsonObject ui = o(
                "top_picks", landing("top_picks", "Explore"),
                "recipes", landing("recipes", "Recipes"),
                "shows", o("name", "shows", "display_title", "Shows",
                        "links", o("landing-page", link(v4 + "/landing/shows"), "all-shows", link(v4 + "/shows"))),
                "classes", o("name", "classes", "display_title", "Classes",
                        "links", o("landing-page", link(v4 + "/landing/classes"), "class-experiences", link(v4 + "/classes/experiences"),
                                "full-schedule", link(v4 + "/classes/schedule"), "class", link(v4 + "/classes"))),
                "how_tos", landing("how_tos", "How To's"),
                "on_tv", landing("on_tv", "On TV"),
                "shop", o("name", "shop", "display_title", "Shop", "type", "shop",
                        "links", o("landing-page", link(v4 + "/landing/shop"), "recipe-page", link(v4 + "/recipes"))),
                "dalton", o("links", o("generate-auth-code", link("/dalton/1/auth/code"), "get-auth-token", link("/dalton/1/auth/token")),
                        "providers", List.of("EMAIL")),
                "settings", o("menu_items", List.of(
                        o("name", "Terms of Use", "action", "web", "links", o("action", link("/pages/terms"))),
                        o("name", "Privacy Policy", "action", "web", "links", o("action", link("/pages/privacy"))),
                        o("name", "About", "action", "web", "links", o("action", link("/pages/about"))),
                        o("name", "Affiliates", "action", "web", "links", o("action", link("/pages/affiliates"))),
                        o("name", "California Do Not Sell My Info", "action", "web", "links", o("action", link("/pages/do-not-sell")))),
                        "strings", o("share_subject", "Recipes", "share_text", "Cook with me", "feedback_recipient", "feedback@localhost",
                                "feedback_subject", "Feedback")),
                "search", o("tabs", tabs, "links", o("search", link(v4 + "/search/all"), "trending", link(v4 + "/search/trending"),
                        "filters", link(v4 + "/search/filters"), "save_filter", link(v4 + "/search/filter")),
                        "strings", o("search_prompt", "Search recipes, classes and more")),
                "progress", o("links", o("self", link(v4 + "/progress"))),
                // the middle generation's tab list (models/dto/config/Config.UI.tabs, found by name through NavTabUtils)
                "tabs", List.of(o("name", "home", "data", o("id", "home", "links", o("self", link(v4 + "/home"))), "images", o("primary", image("tomato"))),
                        o("name", "shows", "data", o("id", "shows", "links", o("self", link(v4 + "/shows")))),
                        o("name", "chefs", "data", o("id", "chefs", "links", o("self", link(v4 + "/chefs")))),
                        o("name", "search", "links", o("search", link(v4 + "/search/recipes/collection"), "suggest", link(v4 + "/search/all/suggest"),
                        "filters", link(v4 + "/search/filters"), "trending", link(v4 + "/search/trending")),
                        "strings", o("search_prompt", "Search recipes", "trending_heading", "Trending", "recent_heading", "Recent"))));
        String rb = v4 + "/recipe-box";
        // Several keys share one URL. cardsList tells recipe, episode and collection saves apart
        // by the type query, and the views links answer with the same card list.
        JsonObject recipeBox = o("links", o("cards", link(rb + "/cards"), "card", link(rb + "/cards"),
                "recipe-cards", link(rb + "/cards?type=recipe"), "video-cards", link(rb + "/cards?type=episode"),
                "collection-cards", link(rb + "/cards?type=recipe-collection"), "folders", link(rb + "/folders"),
                "delete-folders", link(rb + "/folders/delete"), "is_saved", link(rb + "/is-saved"),
                "delete-cards", link(rb + "/cards/delete"), "add-recipes-folder", link(rb + "/add-to-folders"),
                "views", link(rb + "/views"), "add-recipe-view", link(rb + "/views"), "search-views", link(rb + "/views"),
                "search-folders", link(rb + "/folders"), "search-cards", link(rb + "/cards"),
                "search-recipe-cards", link(rb + "/cards?type=recipe"), "search-video-cards", link(rb + "/cards?type=episode"),
                "search-collection-cards", link(rb + "/cards?type=recipe-collection")));
        List<JsonObject> noAds = List.of();
        // The middle generation asks with no version. Its config must hold one ad slot per page (the
        // recipe's second one repeating) and a freewheel section; an empty dfp_id names no ad unit.
        // The current generation (version=6) gets no ads.
        boolean middle = req.q("version") == null;
        // middle is true only when no version arrives in the query, form or JSON body, so any
        // version value is served like version=6. Without one, oneSlot holds one fixed slot, and
        // recipe reuses that same object plus a repeating slot from position 3 every 5. With one,
        // every list is empty. landing-page is empty in both cases.
        List<JsonObject> oneSlot = middle ? List.of(o("dfp_id", "", "type", "fixed", "size", "300x250", "location", "bottom")) : noAds;
        List<JsonObject> recipeSlots = middle ? List.of(oneSlot.get(0), o("dfp_id", "", "type", "repeating", "size", "300x250", "start", 3, "frequency", 5)) : noAds;
        // For the current generation, the third-party ad section's value is null, so o leaves that
        // key out entirely. app_info needs the data's app object, and a missing upsell_benefits
        // drops what_you_get.
        return o("ui", ui, "recipe_box", recipeBox,
                "ad_placement", o("recipe", recipeSlots, "collection", oneSlot, "video-collection", oneSlot, "recipe-collection", oneSlot,
                        "talent", oneSlot, "show", oneSlot, "landing-page", noAds, "search-results", oneSlot),
                "user_iq", o("links", o("events", link("/events"))),
                "third_party", o("kochava", o("enabled", false), "freewheel", middle ? o("network_id", 0, "server_url", url("/freewheel"), "custom_asset_id", "") : null,
                        "video_heartbeat", o("channel", "local", "tracking_server", "", "publisher", "", "ovp", "local",
                                "sdk_version", "0", "player_name", "local", "ssl", false),
                        "dalton", o("core_url", url("/dalton"))),
                "feature", o("beta", false, "a9", false, "amazon_bundle", false, "premium_nutrition", false,
                        "skill_based_learning", true, "cmp", false, "enable_dalton", true),
                "cloudinary", o("user_recipes_cloud_name", "local", "user_recipes_folder", "user-recipes",
                        "transforms", o("quality", o("placeholder", "q_10", "medium", "q_50")),
                        "links", o("signature", link(v4 + "/cloudinary/signature"))),
                "shopping_list", o("links", o("shopping-list", link(v4 + "/shopping-list"), "suggestions", link(v4 + "/shopping-list/suggestions"),
                        "add-items", link(v4 + "/shopping-list/items"), "add-item", link(v4 + "/shopping-list/item"),
                        "item-count", link(v4 + "/shopping-list/items/count"))),
                "meal_planning", o("name", "meal_plans", "display_title", "Meal Plans", "id", "meal-planning", "title", "Meal Plans",
                        "search", o("links", o("self", link(v4 + "/search/meal-plans"))), "landing_page", o("id", "meal-plans"),
                        "links", o("graphql", link("/graphql"))),
                "universal_saves", o("links", o("user-recipes", link(v4 + "/user-recipes"), "save-from-url", link(v4 + "/save-from-url"),
                        "howto-add-recipes", link("/pages/howto-add-recipes"))),
                "user_state", o("links", o("user-state", link(v4 + "/user-state"))),
                "app_info", o("min_supported_version", app.get("min_supported_version"),
                        "min_supported_OS_version", app.get("min_supported_OS_version"), "cache_version", 1, "ttl", app.get("ttl")),
                "ingredient_search", o("links", o("suggested", link(v4 + "/search/ingredient/suggested"),
                        "autocomplete", link(v4 + "/search/ingredient/autocomplete"),
                        "sub_ingredients", link(v4 + "/search/ingredient/sub-ingredients"))),
                "graphql", o("links", o("self", link("/graphql"))),
                "web_lookup", o("links", o("self", link(v4 + "/web/lookup"))),
                "vsk", o("links", o("episode", url(v4 + "/episodes"), "show", url(v4 + "/shows"))),
                // the paywall: plans, the caller's entitlements, purchase verification, and what a subscription gives
                "payments", o("links", o("plans", o("url", url("/payments/plans")), "entitlements", o("url", url("/payments/entitlements")),
                        "verify", o("url", url("/payments/verify")))),
                "account", o("profile", o("links", o("subscription", o("url", url("/account/subscription"))))),
                "upsell", o("upsell", o("what_you_get", data.get("upsell_benefits")),
                        "subscribed", o("title", "You're all set", "sub_title", "Everything is unlocked.", "button_text", "Continue")),
                "onboarding", o("button_cta", "Get Started", "slides", List.of(o("title", "Cook something new", "description", "Recipes, shows and classes."))));
    }

    JsonObject landing(String name, String title) {
        return o("name", name, "display_title", title, "links", o("landing-page", link("/itk/v4/landing/" + name)));
    }

    // ------------------------------------------------------------------ landing feeds

    Object landingDoc(Req req) {
        String name = req.g(1);
        JsonObject feeds = data.getAsJsonObject("feeds");
        // A name missing from the data's feeds is a 404.
        if (!feeds.has(name)) return null;
        List<JsonObject> blocks = new ArrayList<>();
        int i = 0;
        for (JsonElement be : feeds.getAsJsonArray(name)) {
            JsonObject b = be.getAsJsonObject();
            String kind = s(b, "kind");
            // Block ids count every entry, headers included. E.g. a top_picks feed of a header and
            // one recipe row gives top_picks-0 and top_picks-1.
            String blockId = name + "-" + (i++);
            if ("header".equals(kind)) {
                // A header block carries only the data's greeting.
                blocks.add(o("type", "block", "block_kind", "header", "block_id", blockId, "header", data.get("greeting")));
                continue;
            }
            List<JsonObject> items = blockItems(b);
            // size defaults to regular. The landing-page link goes to the block's own landing
            // name, else back to this feed.
            blocks.add(o("type", "block", "block_kind", kind, "block_size", s(b, "size") == null ? "regular" : s(b, "size"),
                    "block_id", blockId, "block_type", kind, "title", s(b, "title"), "items", items,
                    "links", o("self", link("/itk/v4/landing/" + name), "landing-page", link("/itk/v4/landing/" + (s(b, "landing") != null ? s(b, "landing") : name)))));
        }
        return o("id", name, "type", "landing-page", "title", name, "items", blocks);
    }

    List<JsonObject> blockItems(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        String source = s(b, "source");
        // source must be present, since a switch on a null string throws. An unknown source yields
        // no items.
        switch (source) {
            case "recipes":
                // With course set, only recipes tagged course:<course> are kept.
                for (JsonObject r : list("recipes"))
                    if (s(b, "course") == null || strings(r, "tags").contains("course:" + s(b, "course"))) out.add(recipeCard(r));
                break;
            case "collection":
                // The block's id must name a collection, since collectionRecipes(null) throws.
                for (JsonObject r : collectionRecipes(find("collections", s(b, "id")))) out.add(recipeCard(r));
                break;
            case "collections":
                for (JsonObject c : list("collections")) out.add(collectionCard(c));
                break;
            case "shows":
                for (JsonObject sh : list("shows")) out.add(showCard(sh));
                break;
            case "episodes":
                for (JsonObject[] e : episodes()) out.add(episodeCard(e[0], e[1], e[2]));
                break;
            case "classes":
                out.addAll(classes(s(b, "class_kind")));
                break;
            case "chefs":
                // a talent topic: the chef's card as its content, opening the chef's page as a landing page
                for (JsonObject c : list("chefs")) {
                    JsonObject t = chefCard(c);
                    t.add("content", chefCard(c));
                    // The talent card's self link is replaced so it opens chefLanding, while
                    // content keeps a card whose self link is the chef document.
                    t.getAsJsonObject("links").add("self", link("/itk/v4/chefs/" + s(c, "id") + "/landing"));
                    out.add(t);
                }
                break;
            case "skills":
                for (JsonObject sk : list("skills")) {
                    int count = 0;
                    // class_count and item_count both count the classes whose skill is this one.
                    for (JsonObject c : list("classes")) if (s(sk, "id").equals(s(c, "skill"))) count++;
                    out.add(o("type", "skill", "id", s(sk, "id"), "title", s(sk, "title"), "description", s(sk, "description"),
                            "class_count", count, "item_count", count, "images", images(s(sk, "image"))));
                }
                break;
            default:
                break;
        }
        // A missing limit keeps everything. A limit of 0 gives an empty list and a negative one
        // throws in subList. The shortened list is copied, so the result is not a view.
        int limit = n(b, "limit", out.size());
        return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    // ------------------------------------------------------------------ search

    /** The items a search tab searches, as cards with their filter tags, in data order. */
    List<Map.Entry<JsonObject, List<String>>> searchable(String tab) {
        List<Map.Entry<JsonObject, List<String>>> out = new ArrayList<>();
        boolean all = tab.equals("all");
        // all covers recipes, every class, episodes and meal plans; classes takes every class, and
        // how-tos only the on-demand ones.
        if (all || tab.equals("recipes"))
            for (JsonObject r : list("recipes")) out.add(Map.entry(withText(recipeCard(r), r, s(r, "chef")), strings(r, "tags")));
        if (all || tab.equals("classes") || tab.equals("how-tos"))
            for (JsonObject c : list("classes")) {
                if (tab.equals("how-tos") && !"on-demand".equals(s(c, "kind"))) continue;
                // A class's only filter tag is difficulty:<lower-case difficulty>, so every class
                // needs a difficulty.
                out.add(Map.entry(withText(classCard(c), c, s(c, "instructor")), List.of("difficulty:" + s(c, "difficulty").toLowerCase(Locale.ROOT))));
            }
        // Episodes and meal plans carry no tags, so any selected filter leaves them out; the data
        // must have a meal_plans array for all and meal-plans.
        if (all || tab.equals("episodes"))
            for (JsonObject[] e : episodes()) out.add(Map.entry(withText(episodeCard(e[0], e[1], e[2]), e[2], s(e[0], "chef")), List.of()));
        if (all || tab.equals("meal-plans"))
            for (JsonObject mp : list("meal_plans"))
                out.add(Map.entry(withText(o("type", "meal-plan", "id", s(mp, "id"), "title", s(mp, "title"), "description", s(mp, "description"),
                        "images", images(s(mp, "image")), "links", o("self", link("/itk/v4/meal-plans/" + s(mp, "id")))), mp, s(mp, "chef")), List.of()));
        return out;
    }

    /** Keeps the searchable text of the source and its chef's or instructor's name beside the card (removed before it is sent). */
    JsonObject withText(JsonObject card, JsonObject source, String chefId) {
        // _text is the lower-cased title, description, ingredient lines and chef name, each
        // followed by a space; search removes it from each hit before sending.
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"title", "description"}) if (s(source, k) != null) sb.append(s(source, k)).append(' ');
        for (String ing : strings(source, "ingredients")) sb.append(ing).append(' ');
        if (chefId != null && find("chefs", chefId) != null) sb.append(s(find("chefs", chefId), "name")).append(' ');
        card.addProperty("_text", sb.toString().toLowerCase(Locale.ROOT));
        return card;
    }

    /**
     * Every whitespace-separated word of the query must occur in the text as a substring, e.g.
     * "Chick Soup" matches "chicken noodle soup ". A null or blank query matches everything.
     */
    static boolean matches(String text, String query) {
        if (query == null || query.isBlank()) return true;
        for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) if (!text.contains(word)) return false;
        return true;
    }

    Object search(Req req) {
        String tab = req.g(1);
        // Only these six tabs exist; any other is a 404.
        if (!List.of("all", "recipes", "classes", "episodes", "how-tos", "meal-plans").contains(tab)) return null;
        // q, then query, then cname, each skipped when blank.
        String query = firstNonNull(req.q("q"), req.q("query"), req.q("cname"));
        List<String> filters = req.all("filter_id");
        filters.addAll(req.all("filter"));
        // Both filter_id and filter values are mapped, so the ingredient facet form matches the
        // recipes' ingredient: tags.
        filters.replaceAll(ContentServer::ingredientTag);
        // Page and page size are at least 1, and a value that is not a number falls back to the
        // default.
        int page = Math.max(1, parseInt(req.q("page"), 1));
        int size = Math.max(1, parseInt(req.q("page_size"), PAGE_SIZE));
        List<JsonObject> hits = new ArrayList<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map.Entry<JsonObject, List<String>> e : searchable(tab)) {
            JsonObject card = e.getKey();
            // A card is a hit when its text has every query word and its tags include every
            // filter. Tag counts are taken over hits only, so the categories offered describe the
            // current results.
            if (!matches(card.get("_text").getAsString(), query) || !e.getValue().containsAll(filters)) continue;
            card.remove("_text");
            hits.add(card);
            for (String t : e.getValue()) counts.merge(t, 1, Integer::sum);
        }
        // With 23 hits and size 10: page 2 gives items 10–19 and a next link to page 3; page 3
        // gives 20–22 and no next link; page 5 starts past the end and gives an empty page.
        int from = Math.min(hits.size(), (page - 1) * size);
        int to = Math.min(hits.size(), from + size);
        List<JsonObject> pageItems = hits.subList(from, to);
        List<JsonObject> categories = filterCategories(counts, filters);
        // A suggestion is offered only when a query was given and nothing matched.
        String didYouMean = hits.isEmpty() && query != null ? closestTitle(query) : null;
        JsonObject links = o();
        if (to < hits.size()) {
            StringBuilder next = new StringBuilder("/itk/v4/search/" + tab + "?page=" + (page + 1) + "&page_size=" + size);
            if (query != null) next.append("&q=").append(enc(query));
            // The filters go back joined by '|', which all() splits again on the next request.
            if (!filters.isEmpty()) next.append("&filter_id=").append(enc(String.join("|", filters)));
            links.add("next", link(next.toString()));
        }
        JsonObject result = o("title", tabTitle(tab), "total_count", hits.size(), "item_count", pageItems.size(),
                "items", pageItems, "filter_categories", categories);
        List<JsonObject> suggested = new ArrayList<>();
        // The first three filters across the categories, in category order.
        for (JsonObject c : categories) for (JsonElement f : c.getAsJsonArray("filters")) if (suggested.size() < 3) suggested.add(f.getAsJsonObject());
        // results is empty when nothing matched and otherwise holds one group. total_count counts
        // every hit, not only this page.
        return o("results", hits.isEmpty() ? List.of() : List.of(result), "did_you_mean", didYouMean, "filter_categories", categories,
                "suggested_filters", suggested, "links", links, "total_count", hits.size());
    }

    /** The middle generation's search: the matching recipes as one collection (models/dto/collection/Collection). */
    Object searchCollection(Req req) {
        String query = firstNonNull(req.q("q"), req.q("query"));
        // Only filter_id is read, and the ingredient facet form is not mapped. There is no paging:
        // page is 1 and page_size equals the number of items.
        List<String> filters = req.all("filter_id");
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<JsonObject, List<String>> e : searchable("recipes")) {
            JsonObject card = e.getKey();
            if (!matches(card.get("_text").getAsString(), query) || !e.getValue().containsAll(filters)) continue;
            card.remove("_text");
            items.add(card);
        }
        return o("id", "search", "type", "collection", "name", query, "page", 1, "page_size", items.size(),
                "item_count", items.size(), "items", items, "links", o("self", link(req.path)));
    }

    static String tabTitle(String tab) {
        switch (tab) {
            case "all": return "Top Results";
            case "how-tos": return "How To's";
            case "meal-plans": return "Meal Plans";
            // Other tabs are capitalised, e.g. recipes → Recipes, episodes → Episodes.
            default: return Character.toUpperCase(tab.charAt(0)) + tab.substring(1);
        }
    }

    List<JsonObject> filterCategories(Map<String, Integer> counts, List<String> selected) {
        List<JsonObject> out = new ArrayList<>();
        // Walks the data's categories and their filters in order. A filter is kept only when the
        // counts have its id, and a category left with none is dropped. display_style defaults to
        // drill_down.
        for (JsonObject cat : list("filter_categories")) {
            List<JsonObject> fs = new ArrayList<>();
            for (JsonElement fe : cat.getAsJsonArray("filters")) {
                JsonObject f = fe.getAsJsonObject();
                Integer count = counts.get(s(f, "id"));
                if (count != null) fs.add(o("id", s(f, "id"), "name", s(f, "name"), "count", count));
            }
            if (fs.isEmpty()) continue;
            out.add(o("name", s(cat, "name"), "display_name", s(cat, "display_name"), "display_style", firstNonNull(s(cat, "display_style"), "drill_down"),
                    "allow_multiple_filters", true, "filters", fs, "filters_label", s(cat, "display_name")));
        }
        return out;
    }

    String closestTitle(String query) {
        String best = null;
        int bestScore = Integer.MAX_VALUE;
        for (JsonObject r : list("recipes")) {
            // Compares the whole lower-cased query with each word of every recipe title. The first
            // lowest distance wins, and only a distance of 2 or less is offered, e.g. "pastta"
            // gives "pasta" at distance 1. The result is a single title word, so a multi-word
            // query seldom comes that close.
            for (String word : s(r, "title").toLowerCase(Locale.ROOT).split("\\s+")) {
                int d = distance(word, query.toLowerCase(Locale.ROOT));
                if (d < bestScore) {
                    bestScore = d;
                    best = word;
                }
            }
        }
        return bestScore <= 2 ? best : null;
    }

    /**
     * Edit distance kept in two rows. prev is the row for x's first i−1 letters, and cur[k] is the
     * cost of turning x's first i letters into y's first k by inserting, deleting or substituting.
     * E.g. distance("cat", "cut") is 1. Time grows with the product of the two lengths.
     */
    static int distance(String x, String y) {
        int[] prev = new int[y.length() + 1];
        for (int k = 0; k <= y.length(); k++) prev[k] = k;
        for (int i = 1; i <= x.length(); i++) {
            int[] cur = new int[y.length() + 1];
            cur[0] = i;
            for (int k = 1; k <= y.length(); k++)
                cur[k] = Math.min(Math.min(cur[k - 1] + 1, prev[k] + 1), prev[k - 1] + (x.charAt(i - 1) == y.charAt(k - 1) ? 0 : 1));
            prev = cur;
        }
        return prev[y.length()];
    }

    Object suggest(Req req) {
        String query = firstNonNull(req.q("q"), req.q("query"));
        List<String> out = new ArrayList<>();
        // A blank query gives an empty list rather than every title.
        if (query == null || query.isBlank()) return o("results", out);
        // The tab is not checked: an unknown one gives searchable no items, so the results are
        // empty. At most eight titles are kept, as case-insensitive substring matches in data
        // order.
        for (Map.Entry<JsonObject, List<String>> e : searchable(req.g(1))) {
            String title = s(e.getKey(), "title");
            if (title != null && title.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)) && out.size() < 8) out.add(title);
        }
        return o("results", out);
    }

    /** The recipes' tag for a filter: the Search tab's RECIPE_FIELDED_INGREDIENT_FACET:<name> is ingredient:<name>, any other filter is its tag. */
    static String ingredientTag(String filter) {
        // E.g. RECIPE_FIELDED_INGREDIENT_FACET:Garlic → ingredient:garlic; any other filter, such
        // as course:main, passes unchanged.
        String facet = "RECIPE_FIELDED_INGREDIENT_FACET:";
        return filter.startsWith(facet) ? "ingredient:" + filter.substring(facet.length()).toLowerCase(Locale.ROOT) : filter;
    }

    Object ingredients(Req req, boolean autocomplete) {
        // Only autocomplete narrows by q; the suggested list takes no query.
        String query = autocomplete ? req.q("q") : null;
        // the Search tab names an ingredient RECIPE_FIELDED_INGREDIENT_FACET:<name>; it is answered in the form it asked in
        String facet = "RECIPE_FIELDED_INGREDIENT_FACET:";
        List<String> selected = new ArrayList<>();
        boolean facetForm = false;
        for (String f : req.all("filter_id")) {
            // A single facet-form filter is enough for every id in the answer to be given in that
            // form.
            facetForm |= f.startsWith(facet);
            selected.add(ingredientTag(f));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        // Over the recipes holding every selected tag, counts each ingredient: tag not already
        // selected; total is how many recipes qualified. E.g. with garlic selected and recipes
        // [garlic, onion] and [garlic], total is 2 and onion is offered with count 1.
        for (JsonObject r : list("recipes")) {
            List<String> tags = strings(r, "tags");
            if (!tags.containsAll(selected)) continue;
            total++;
            for (String t : tags) if (t.startsWith("ingredient:") && !selected.contains(t)) counts.merge(t, 1, Integer::sum);
        }
        List<JsonObject> filters = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            String name = e.getKey().substring("ingredient:".length());
            // Autocomplete keeps names that start with the lower-cased query. Names come from the
            // tags as stored.
            if (query == null || name.startsWith(query.toLowerCase(Locale.ROOT))) filters.add(o("id", facetForm ? facet + name : e.getKey(), "name", name, "count", e.getValue()));
        }
        return o("filters", filters, "message", filters.isEmpty() ? "No ingredients found" : null, "total_count", total);
    }

    /** The filters suggested per search kind: what the caller posted, else the data's most used filters. */
    Object suggestedFilters(Req req) {
        JsonObject posted = req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
        Map<String, Integer> counts = allTagCounts();
        JsonObject filters = new JsonObject();
        String[][] kinds = {{"recipes", "course:"}, {"classes", "difficulty:"}, {"meal_plans", "diet:"}, {"ingredients", "ingredient:"}};
        for (String[] k : kinds) {
            // A kind the caller posted as an array is echoed back unchanged.
            if (posted.has(k[0]) && posted.get(k[0]).isJsonArray()) {
                filters.add(k[0], posted.get(k[0]));
                continue;
            }
            List<JsonObject> top = new ArrayList<>();
            // Otherwise, up to three filters from the data's categories whose id has the kind's
            // prefix and occurs among the recipe and class tags. diet: ids count only when a
            // recipe carries them.
            for (JsonObject cat : list("filter_categories"))
                for (JsonElement f : cat.getAsJsonArray("filters")) {
                    String fid = s(f.getAsJsonObject(), "id");
                    if (fid.startsWith(k[1]) && counts.containsKey(fid) && top.size() < 3) top.add(o("id", fid, "name", s(f.getAsJsonObject(), "name")));
                }
            filters.add(k[0], a(top));
        }
        // The id is built from the caller's name hash, so it stays the same for one caller.
        return o("id", "suggested-filters-" + req.user.name.hashCode(), "type", "suggested-filters", "filters", filters);
    }

    Object webLookup(Req req) {
        String u = req.q("url");
        if (u == null) return null;
        // Strips the query, fragment and trailing slashes and keeps the last path segment. E.g. a
        // path ending /recipes/chicken-pot-pie-123/ with a query gives chicken-pot-pie-123. A URL
        // with no '/' is taken whole.
        String last = u.replaceAll("[?#].*$", "").replaceAll("/+$", "");
        last = last.substring(last.lastIndexOf('/') + 1);
        // The segment is first tried as an id of any kind.
        JsonObject card = cardOf(last);
        for (String kind : new String[]{"recipes", "shows", "classes", "chefs", "collections"})
            for (JsonObject x : list(kind)) {
                String sl = slug(firstNonNull(s(x, "title"), s(x, "name")));
                // If that fails, it is tried as a slug: the first item, recipes first, whose title
                // or name slug equals the segment or starts it followed by '-'. So
                // chicken-pot-pie-123 finds a recipe titled Chicken Pot Pie.
                if (card == null && (sl.equals(last) || last.startsWith(sl + "-"))) card = cardOf(s(x, "id"));
            }
        // the app hands a recipe's answer to the recipe screen as its item: the recipe's document, as the item link serves it
        return card != null && "recipe".equals(s(card, "type")) ? recipeDoc(req.user, s(card, "id")) : card;
    }

    /**
     * Trims the text and returns def for null or for anything that is not an int, e.g. "12abc".
     */
    static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Form encoding, so a space becomes '+', which parseQuery decodes back to a space.
     */
    static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ saves and boards

    /** A saved asset: a data item, or one of the user's own recipes. */
    JsonObject assetOf(User u, String id) {
        // A data item wins over the caller's own recipe with the same id.
        JsonObject card = cardOf(id);
        if (card == null && u.userRecipes.containsKey(id)) card = userRecipeJson(u.userRecipes.get(id));
        return card;
    }

    JsonObject cardJson(User u, JsonObject card) {
        String id = s(card, "id");
        JsonObject asset = assetOf(u, s(card, "asset_id"));
        // title and saved_item are left out when the asset no longer resolves, because o drops
        // nulls.
        JsonObject out = o("type", "card", "id", id, "created", s(card, "created"), "title", asset == null ? null : s(asset, "title"),
                "saved_item", asset, "links", o("self", link("/itk/v4/recipe-box/cards/" + id + ".json")));
        // the middle generation reads a board item under its kind's own key
        if (asset != null) out.add(Map.of("episode", "video", "video", "video", "collection", "recipe_collection",
                "recipe-collection", "recipe_collection").getOrDefault(s(asset, "type"), "recipe"), asset);
        return out;
    }

    /**
     * Idempotent per asset: an existing card is returned unchanged, keeping its first type and
     * created time.
     */
    JsonObject saveAsset(User u, String assetId, String type) {
        synchronized (u) {
            JsonObject existing = u.cardFor(assetId);
            if (existing != null) return existing;
            // created is the ISO instant of the first save. The list order comes from insertion
            // into the card map, not from this field.
            JsonObject card = o("id", newId("card"), "asset_id", assetId, "type", type, "created", Instant.now().toString());
            u.cards.put(s(card, "id"), card);
            return card;
        }
    }

    Object cardsList(Req req, List<String> onlyCardIds) {
        User u = req.user;
        String type = req.q("type");
        String query = req.q("q");
        List<JsonObject> items = new ArrayList<>();
        // Under the caller's lock, so the card map cannot change while it is walked.
        synchronized (u) {
            for (JsonObject c : u.cards.values()) {
                if (onlyCardIds != null && !onlyCardIds.contains(s(c, "id"))) continue;
                JsonObject asset = assetOf(u, s(c, "asset_id"));
                // A card whose asset no longer resolves is left out.
                if (asset == null) continue;
                // type may list several kinds, e.g. type=recipe,episode, matched against the type
                // stored on the card.
                if (type != null && !List.of(type.split(",")).contains(s(c, "type"))) continue;
                // q matches its words against the asset's title.
                if (query != null && !matches(String.valueOf(s(asset, "title")).toLowerCase(Locale.ROOT), query)) continue;
                items.add(cardJson(u, c));
            }
        }
        if ("title".equals(req.q("sort"))) items.sort((x, y) -> String.valueOf(s(x, "title")).compareTo(String.valueOf(s(y, "title"))));
        boolean newestFirst = !"title".equals(req.q("sort"));
        // Cards are stored oldest first. With no sort the list is reversed to newest first;
        // sort=title orders titles ascending; reverse=true then flips whichever order resulted, so
        // sort=title&reverse=true runs Z to A. A missing title sorts as the text "null".
        if (newestFirst) Collections.reverse(items);
        if ("true".equals(req.q("reverse"))) Collections.reverse(items);
        return o("type", "collection", "id", "cards", "name", "Saves", "title", "Saves", "item_count", items.size(), "total_count", items.size(),
                "items", items, "links", o("self", link("/itk/v4/recipe-box/cards")));
    }

    Object saveCard(Req req) {
        // recipe_id, then id, then asset_id. Only data items can be saved here; an unknown id is a
        // 404.
        String id = firstNonNull(req.q("recipe_id"), req.q("id"), req.q("asset_id"));
        JsonObject asset = cardOf(id);
        if (asset == null) return null;
        saveAsset(req.user, id, s(asset, "type"));
        // The answer is the caller's whole saves list, filtered by the same request's type and q.
        return cardsList(req, null);
    }

    /**
     * Blank counts as missing, e.g. ("", "x") gives x; when every value is missing the result is
     * null.
     */
    static String firstNonNull(String... values) {
        for (String v : values) if (v != null && !v.isBlank()) return v;
        return null;
    }

    Object deleteCards(Req req, List<String> ids) {
        User u = req.user;
        synchronized (u) {
            for (String id : ids) {
                // Each id is tried as a card id, then as an asset id, so both forms delete.
                // Unknown ids are ignored.
                JsonObject c = u.cards.remove(id);
                if (c == null) {
                    JsonObject byAsset = u.cardFor(id);
                    if (byAsset != null) u.cards.remove(s(byAsset, "id"));
                }
                // Folders drop the string exactly as given. A card removed through its asset id
                // keeps its card id in folders, and folderJson skips it there because it checks
                // the card map.
                for (JsonObject f : u.folders.values()) f.getAsJsonArray("cards").remove(new JsonPrimitive(id));
            }
        }
        // Answers 204 whether or not anything was deleted.
        return NO_CONTENT;
    }

    /**
     * item_count counts every id in the folder, while items lists only those whose card still
     * exists.
     */
    JsonObject folderJson(User u, JsonObject f, boolean withItems) {
        String id = s(f, "id");
        List<String> cardIds = strings(f, "cards");
        JsonObject out = o("type", "folder", "id", id, "title", s(f, "title"), "name", s(f, "title"), "item_count", cardIds.size(),
                "links", o("self", link("/itk/v4/recipe-box/folders/" + id)));
        if (withItems) {
            List<JsonObject> items = new ArrayList<>();
            for (String cid : cardIds) if (u.cards.containsKey(cid)) items.add(cardJson(u, u.cards.get(cid)));
            out.add("items", a(items));
        }
        return out;
    }

    Object foldersList(Req req) {
        User u = req.user;
        String query = req.q("q");
        String cardId = req.q("card_id");
        List<JsonObject> items = new ArrayList<>();
        synchronized (u) {
            for (JsonObject f : u.folders.values()) {
                // A null q keeps every folder.
                if (!matches(s(f, "title").toLowerCase(Locale.ROOT), query)) continue;
                JsonObject fj = folderJson(u, f, false);
                // With card_id, each folder also says whether that card is in it.
                if (cardId != null) fj.addProperty("saved", strings(f, "cards").contains(cardId));
                items.add(fj);
            }
        }
        // Title order is ascending and reverse=true flips it; unsorted folders stay in creation
        // order.
        if ("title".equals(req.q("sort"))) items.sort((x, y) -> s(x, "title").compareTo(s(y, "title")));
        if ("true".equals(req.q("reverse"))) Collections.reverse(items);
        return o("type", "collection", "id", "folders", "name", "Boards", "item_count", items.size(), "items", items,
                "links", o("self", link("/itk/v4/recipe-box/folders")));
    }

    Object createFolder(Req req) {
        String title = req.q("title");
        // A blank or missing title is a 400; a new folder starts with no cards.
        if (title == null || title.isBlank()) return new Raw(400, "{\"error\":\"title required\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        JsonObject f = o("id", newId("folder"), "title", title, "cards", new JsonArray());
        synchronized (req.user) {
            req.user.folders.put(s(f, "id"), f);
        }
        return folderJson(req.user, f, true);
    }

    Object addToFolders(Req req) {
        // The asset must be a data item. It is saved first, so one POST here both saves and files;
        // a type sent with the request overrides the asset's own type on a new card.
        String assetId = req.q("id");
        JsonObject asset = cardOf(assetId);
        if (asset == null) return null;
        JsonObject card = saveAsset(req.user, assetId, firstNonNull(req.q("type"), s(asset, "type")));
        synchronized (req.user) {
            for (String fid : req.all("folder_id")) {
                JsonObject f = req.user.folders.get(fid);
                // Unknown folder ids are skipped, and a card already in a folder is not added
                // twice.
                if (f != null && !strings(f, "cards").contains(s(card, "id"))) f.getAsJsonArray("cards").add(s(card, "id"));
            }
        }
        return NO_CONTENT;
    }

    /**
     * One answer per posted asset key, in posted order; the top-level answer is a JSON array.
     */
    Object isSaved(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject key : assetKeys(req)) {
            JsonObject card = req.user.cardFor(s(key, "id"));
            out.add(o("id", s(key, "id"), "type", s(key, "type"), "card_id", card == null ? null : s(card, "id"), "exists", card != null));
        }
        return out;
    }

    Object isSavedOne(Req req) {
        String id = req.q("asset_id");
        if (cardOf(id) == null) return null;
        JsonObject card = req.user.cardFor(id);
        return o("card_id", card == null ? null : s(card, "id"), "exists", card != null);
    }

    /**
     * Read from a JSON body {"asset_keys":[{"id":…,"type":…}]}; any other body gives no keys.
     */
    static List<JsonObject> assetKeys(Req req) {
        List<JsonObject> out = new ArrayList<>();
        if (req.json.isJsonObject() && req.json.getAsJsonObject().has("asset_keys"))
            for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray("asset_keys")) out.add(e.getAsJsonObject());
        return out;
    }

    Object userState(Req req) {
        User u = req.user;
        List<JsonObject> assets = new ArrayList<>();
        for (JsonObject key : assetKeys(req)) {
            // Each key needs an id, because id.equals below throws on null.
            String id = s(key, "id");
            boolean inPlan = false;
            synchronized (u) {
                for (JsonObject e : u.mealPlan.values()) if (id.equals(s(e, "asset_id"))) inPlan = true;
            }
            JsonObject p = u.progress.get(id);
            // exists tells whether the id is a data item, and saves.exists whether this caller
            // saved it. progress is left out when none is recorded.
            assets.add(o("id", id, "type", s(key, "type"), "saves", o("exists", u.cardFor(id) != null),
                    "progress", p == null ? null : o("percent_complete", p.get("percent_complete"), "timecode", p.get("timecode")),
                    "in_my_meal_plan", inPlan, "exists", cardOf(id) != null));
        }
        return o("type", "user-state", "assets", assets);
    }

    // ------------------------------------------------------------------ shopping list

    JsonObject shoppingItem(JsonObject it) {
        String id = s(it, "id");
        String p = "/itk/v4/shopping-list/items/" + id;
        // Its links go to the check, delete and edit routes for this item id.
        return o("id", id, "text", s(it, "text"), "checked", it.get("checked"), "category", s(it, "category"), "exists", true,
                "links", o("checked", link(p + "/check"), "delete", link(p), "edit", link(p)));
    }

    /**
     * The first group that matches anywhere in the text wins, in the order dairy, meat, produce.
     * So "garlic butter" is Dairy, and "eggplant" is Dairy too because it contains egg. Anything
     * else is Pantry.
     */
    static String categoryOf(String text) {
        String t = text.toLowerCase(Locale.ROOT);
        if (t.matches(".*(milk|butter|cheese|cheddar|cream|egg|yogurt).*")) return "Dairy and Eggs";
        if (t.matches(".*(chicken|beef|salmon|bacon|pork|steak).*")) return "Meat and Seafood";
        if (t.matches(".*(onion|garlic|lemon|tomato|apple|avocado|basil|carrot|broccoli|potato|herb).*")) return "Produce";
        return "Pantry";
    }

    /**
     * A text already on the list, ignoring case, is not added and gives null. A new item starts
     * unchecked with the given asset, which may be null.
     */
    JsonObject addShopping(User u, String text, String assetId) {
        synchronized (u) {
            for (JsonObject it : u.shopping.values()) if (text.equalsIgnoreCase(s(it, "text"))) return null;
            JsonObject it = o("id", newId("item"), "text", text, "category", categoryOf(text), "checked", false, "asset", assetId);
            u.shopping.put(s(it, "id"), it);
            return it;
        }
    }

    Object shoppingList(Req req) {
        User u = req.user;
        String checked = req.q("checked");
        Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
        Map<String, List<JsonObject>> byAsset = new LinkedHashMap<>();
        synchronized (u) {
            for (JsonObject it : u.shopping.values()) {
                // checked is compared as text, so only true or false select items; any other value
                // drops every item.
                if (checked != null && !String.valueOf(it.get("checked").getAsBoolean()).equals(checked)) continue;
                byCategory.computeIfAbsent(s(it, "category"), k -> new ArrayList<>()).add(shoppingItem(it));
                // Items without an asset are grouped under the text "null". Unless some item has
                // that id, cardOf finds nothing, and the group shows as the misc "Other Items"
                // asset.
                byAsset.computeIfAbsent(String.valueOf(s(it, "asset")), k -> new ArrayList<>()).add(shoppingItem(it));
            }
        }
        List<JsonObject> categories = new ArrayList<>();
        byCategory.forEach((k, v) -> categories.add(o("category", k, "itemCount", v.size(), "items", v, "deletable", true)));
        List<JsonObject> assets = new ArrayList<>();
        byAsset.forEach((k, v) -> {
            JsonObject card = cardOf(k);
            JsonObject asset = card == null
                    ? o("type", "misc", "id", "misc", "name", "Other Items", "links", o()) // the app reads every asset's links (Asset.links)
                    : o("type", s(card, "type"), "id", k, "name", s(card, "title"), "links", card.get("links"), "images", card.get("images"));
            assets.add(o("asset", asset, "itemCount", v.size(), "items", v));
        });
        // assets is filled only for by=asset; popular is the data's shopping_popular list.
        return o("type", "shopping-list", "id", "shopping-list-" + u.name.hashCode(),
                "links", o("add", link("/itk/v4/shopping-list/items"), "delete", link("/itk/v4/shopping-list/items")),
                "categories", categories, "assets", "asset".equals(req.q("by")) ? assets : List.of(), "popular", data.get("shopping_popular"));
    }

    Object addShoppingItems(Req req) {
        User u = req.user;
        List<String> texts = new ArrayList<>();
        String recipeId = req.q("recipe_id");
        // A JSON items array wins over recipe_id, and its entries are strings or objects with text
        // or name. Either way, a given recipe_id is stored as each new item's asset.
        if (req.json.isJsonObject() && req.json.getAsJsonObject().has("items")) {
            for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray("items"))
                texts.add(e.isJsonPrimitive() ? e.getAsString() : firstNonNull(s(e.getAsJsonObject(), "text"), s(e.getAsJsonObject(), "name")));
        } else if (recipeId != null && find("recipes", recipeId) != null) {
            texts.addAll(strings(find("recipes", recipeId), "ingredients"));
        }
        List<JsonObject> added = new ArrayList<>();
        for (String t : texts) {
            if (t == null) continue;
            JsonObject it = addShopping(u, t, recipeId);
            // Only newly added items are returned; itemCount is the size of the whole list.
            if (it != null) added.add(shoppingItem(it));
        }
        return o("type", "shopping-list", "id", "items", "items", added, "itemCount", u.shopping.size());
    }

    Object addShoppingItem(Req req) {
        String text = firstNonNull(req.q("text"), req.q("item"), req.q("name"));
        if (text == null) return new Raw(400, "{\"error\":\"text required\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        JsonObject it = addShopping(req.user, text, req.q("recipe_id"));
        // exists is true when the text was already on the list and nothing was added.
        return o("exists", it == null, "updated", it != null, "category", categoryOf(text), "text", text);
    }

    Object editShoppingItem(Req req) {
        // An unknown item is a 404. A new text also recomputes the category, and checked reads
        // only "true" (any case) as true.
        JsonObject it = req.user.shopping.get(req.g(1));
        if (it == null) return null;
        String text = firstNonNull(req.q("text"), req.q("item"));
        synchronized (req.user) {
            if (text != null) {
                it.addProperty("text", text);
                it.addProperty("category", categoryOf(text));
            }
            if (req.q("checked") != null) it.addProperty("checked", Boolean.parseBoolean(req.q("checked")));
        }
        return o("type", "shopping-list-item", "id", s(it, "id"), "item", shoppingItem(it));
    }

    Object checkShoppingItem(Req req) {
        JsonObject it = req.user.shopping.get(req.g(1));
        if (it == null) return null;
        synchronized (req.user) {
            // Flips the checked state on each call.
            it.addProperty("checked", !it.get("checked").getAsBoolean());
        }
        return shoppingItem(it);
    }

    Object deleteShopping(Req req, List<String> ids) {
        synchronized (req.user) {
            // An empty id list clears the whole list, so a DELETE on /shopping-list/items without
            // ids empties it.
            if (ids.isEmpty()) req.user.shopping.clear();
            for (String id : ids) req.user.shopping.remove(id);
        }
        return o(); // the app reads these deletes as Observable<Unit>, which a 204's empty body fails
    }

    Object shoppingSuggestions(Req req) {
        String query = req.q("q");
        List<String> out = new ArrayList<>();
        // Suggestions are the data's entries that start with the lower-cased query; no query keeps
        // them all.
        for (JsonElement e : data.getAsJsonArray("shopping_suggestions"))
            if (query == null || e.getAsString().startsWith(query.toLowerCase(Locale.ROOT))) out.add(e.getAsString());
        return o("popular", data.get("shopping_popular"), "suggestions", out);
    }

    // ------------------------------------------------------------------ personal recipes, reviews

    JsonObject userRecipeJson(JsonObject r) {
        String id = s(r, "id");
        // The stored record is copied, so the type and links added here are not written back to
        // it.
        JsonObject out = r.deepCopy();
        out.addProperty("type", "imported-recipe");
        out.add("links", o("self", link("/itk/v4/user-recipes/" + id), "delete", link("/itk/v4/user-recipes/" + id)));
        return out;
    }

    Object createUserRecipe(Req req, boolean fromUrl) {
        JsonObject body = req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
        JsonObject r = new JsonObject();
        // The id is taken before the body is read, so one is used up even when nothing else is
        // set.
        r.addProperty("id", newId("user-recipe"));
        if (fromUrl) {
            String u = s(body, "asset_url");
            // Runs the URL through webLookup as if this caller had asked. Only a hit that names a
            // data recipe fills the title, ingredients, directions and image; anything else leaves
            // a plain "Saved recipe" with scraped false.
            JsonObject found = u == null ? null : (JsonObject) webLookup(lookupReq(u, req.user));
            JsonObject src = found == null ? null : find("recipes", s(found, "id"));
            r.addProperty("title", src == null ? "Saved recipe" : s(src, "title"));
            r.addProperty("source_url", u);
            r.addProperty("scraped", src != null);
            if (src != null) {
                r.add("ingredients", src.get("ingredients"));
                r.add("directions", src.get("directions"));
                r.addProperty("image_url", url("/images/" + s(src, "image") + ".png"));
            }
        } else {
            // Only these keys are copied. Ingredients and directions sent as one text become lists
            // of lines.
            for (String k : new String[]{"title", "ingredients", "directions", "total_time", "cook_time", "prep_time", "servings", "note", "images"})
                if (body.has(k)) r.add(k, lines(k, body.get(k)));
            if (body.has("image")) r.add("image_url", body.get("image"));
            r.addProperty("scraped", false);
        }
        synchronized (req.user) {
            req.user.userRecipes.put(s(r, "id"), r);
            saveAsset(req.user, s(r, "id"), "recipe"); // the user's own recipe is a recipe card (the Recipes tab asks for "recipe")
        }
        return userRecipeJson(r);
    }

    /** The app sends ingredients and directions as one text and reads them back as lists of lines. */
    static JsonElement lines(String key, JsonElement value) {
        // E.g. "2 eggs\r\n\r\n 1 cup flour " becomes ["2 eggs", "1 cup flour"]. An array, or any
        // other key, passes through unchanged.
        if (!(key.equals("ingredients") || key.equals("directions")) || !value.isJsonPrimitive()) return value;
        List<String> out = new ArrayList<>();
        for (String line : value.getAsString().split("\\r?\\n")) if (!line.isBlank()) out.add(line.trim());
        return a(out);
    }

    /**
     * Only the user and the url query are set, which is all webLookup reads.
     */
    Req lookupReq(String u, User user) {
        Req r = new Req();
        r.user = user;
        r.query.put("url", List.of(u));
        return r;
    }

    Object updateUserRecipe(Req req) {
        JsonObject r = req.user.userRecipes.get(req.g(1));
        if (r == null) return null;
        JsonObject body = req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
        synchronized (req.user) {
            // Every body key except id and links is written onto the stored record, image as
            // image_url, so a client can add any field.
            for (Map.Entry<String, JsonElement> e : body.entrySet())
                if (!e.getKey().equals("id") && !e.getKey().equals("links")) r.add(e.getKey().equals("image") ? "image_url" : e.getKey(), lines(e.getKey(), e.getValue()));
        }
        return userRecipeJson(r);
    }

    JsonObject reviewJson(User u, String recipeId, JsonObject rv) {
        // a caller signed in through the accounts calls (its token names the account) goes by the account's name and id
        JsonObject account = u.name.startsWith("local-token-") ? daltonUser(u.name.substring("local-token-".length())) : null;
        // An account principal of the form name@host shows as its first name, name. Any other
        // caller shows its raw identity key as both display name and user id.
        return o("id", s(rv, "id"), "type", "review", "text", s(rv, "text"), "rating", rv.get("rating"),
                "display_name", account == null ? u.name : s(account, "firstName"), "user_id", account == null ? u.name : s(account, "tid"),
                "timestamp", s(rv, "timestamp"),
                "links", o("self", link("/itk/v4/recipes/" + recipeId + "/reviews/self")));
    }

    Object postReview(Req req) {
        String recipeId = req.g(1);
        if (find("recipes", recipeId) == null) return null;
        // The reviewRating and reviewText names come first, ahead of rating and of comment and
        // text.
        String rating = firstNonNull(req.q("reviewRating"), req.q("rating"));
        String text = firstNonNull(req.q("reviewText"), req.q("comment"), req.q("text"));
        JsonObject rv;
        synchronized (req.user) {
            // One review per caller per recipe: the first post creates it, and later posts update
            // only the fields sent. A rating that is not a number is stored as 0, and each post
            // refreshes the timestamp.
            rv = req.user.reviews.computeIfAbsent(recipeId, k -> o("id", newId("review")));
            if (rating != null) rv.addProperty("rating", parseInt(rating, 0));
            if (text != null) rv.addProperty("text", text);
            rv.addProperty("timestamp", Instant.now().toString());
        }
        return reviewJson(req.user, recipeId, rv);
    }

    Object reviewsList(Req req) {
        String recipeId = req.g(1);
        JsonObject r = find("recipes", recipeId);
        if (r == null) return null;
        List<JsonObject> items = new ArrayList<>();
        // Walks every caller, so reviews come in the map's unspecified iteration order, and
        // review_count adds them all to the data's count.
        for (User u : users.values()) {
            JsonObject rv = u.reviews.get(recipeId);
            if (rv != null) items.add(reviewJson(u, recipeId, rv));
        }
        return o("type", "reviews", "id", recipeId + "-reviews", "rating", r.get("rating"), "review_count", n(r, "review_count", 0) + items.size(),
                "item_count", items.size(), "items", items, "links", o("self", link("/itk/v4/recipes/" + recipeId + "/reviews")));
    }

    // ------------------------------------------------------------------ classes extras

    Object schedule(Req req) {
        List<JsonObject> items = classes("live");
        // Live start times are truncated to the hour, so their ISO strings carry no fraction and
        // compare in time order as text.
        items.sort((x, y) -> s(x, "start_time").compareTo(s(y, "start_time")));
        return o("items", items);
    }

    Object nextUp(Req req) {
        List<JsonObject> all = list("classes");
        for (int i = 0; i < all.size(); i++) {
            // The next class wraps around, so the last class's next is the first. trending holds
            // up to three other classes in data order.
            if (s(all.get(i), "id").equals(req.g(1))) {
                List<JsonObject> trending = new ArrayList<>();
                for (JsonObject c : all) if (c != all.get(i) && trending.size() < 3) trending.add(classCard(c));
                return o("next_class", classCard(all.get((i + 1) % all.size())), "trending_classes", trending);
            }
        }
        return null;
    }

    Object progress(Req req) {
        String id = req.g(1);
        // Any kind that cardOf knows can carry progress; an unknown id is a 404.
        if (cardOf(id) == null) return null;
        if (req.method.equals("POST") || req.method.equals("PUT")) {
            // A write replaces the record; a percent or timecode that is not a number is stored as
            // 0.
            req.user.progress.put(id, o("percent_complete", parseInt(req.q("percent_complete"), 0), "timecode", parseInt(req.q("timecode"), 0),
                    "last_viewed_time", Instant.now().toString()));
        }
        JsonObject p = req.user.progress.get(id);
        // With no record the answer is zeros, not a 404.
        return p != null ? p : o("percent_complete", 0, "timecode", 0);
    }

    Object progressCollection(Req req) {
        List<JsonObject> items = new ArrayList<>();
        // ids comes from all, so both ids=a,b and a repeated ids work. Unknown assets are skipped.
        for (String id : req.all("ids")) {
            JsonObject p = req.user.progress.get(id);
            JsonObject asset = cardOf(id);
            if (asset == null) continue;
            items.add(o("id", id, "percent_complete", p == null ? 0 : p.get("percent_complete"), "timecode", p == null ? 0 : p.get("timecode"), "asset", asset));
        }
        return o("type", "progress", "id", "progress", "item_count", items.size(), "items", items);
    }

    // ------------------------------------------------------------------ GraphQL

    Object graphql(Req req) {
        // Only a JSON object body is accepted.
        if (!req.json.isJsonObject()) return new Raw(400, "{\"errors\":[{\"message\":\"expected a JSON body\"}]}".getBytes(StandardCharsets.UTF_8), "application/json");
        JsonObject body = req.json.getAsJsonObject();
        // The operation is chosen by operationName alone; the query text is not read.
        String op = s(body, "operationName");
        JsonObject vars = body.has("variables") && body.get("variables").isJsonObject() ? body.getAsJsonObject("variables") : new JsonObject();
        JsonObject result = graphqlData(req.user, op == null ? "" : op, vars);
        if (result == null) {
            // An unknown operation still answers 200, with data null (kept by serializeNulls) and
            // one error.
            return o("data", JsonNull.INSTANCE, "errors", List.of(o("message", "Unknown operation " + op)));
        }
        return o("data", result);
    }

    /**
     * The shared success payload the mutations here return.
     */
    static JsonObject status() {
        return o("__typename", "MutationResponse", "status", 200);
    }

    JsonObject graphqlData(User u, String op, JsonObject vars) {
        // Mutations read their arguments from variables.input, queries from variables directly.
        JsonObject input = vars.has("input") && vars.get("input").isJsonObject() ? vars.getAsJsonObject("input") : new JsonObject();
        switch (op) {
            case "landingPage":
                return o("landingPage", gqlLandingPage(s(vars, "id")));
            case "curatedMealPlan": {
                // String.valueOf turns a missing id into the text null, which find can compare
                // without throwing.
                JsonObject mp = find("meal_plans", String.valueOf(s(vars, "id")));
                return o("curatedMealPlan", mp == null ? null : gqlMealPlan(u, mp, true));
            }
            case "myMealPlan":
                return o("myMealPlan", gqlMyMealPlan(u));
            case "getMyMealPlanItemsCount":
                return o("myMealPlan", o("__typename", "MyMealPlan", "numberOfAssets", u.mealPlan.size()));
            case "getMyMealPlanScheduleForAsset": {
                // Dates from every entry for this asset are joined, and the schedule is the last
                // matching entry's.
                List<Object> dates = new ArrayList<>();
                String schedule = null;
                synchronized (u) {
                    for (JsonObject e : u.mealPlan.values())
                        if (String.valueOf(s(vars, "id")).equals(s(e, "asset_id"))) {
                            for (JsonElement d : e.getAsJsonArray("dates")) dates.add(d);
                            schedule = s(e, "schedule");
                        }
                }
                return o("getMyMealPlanScheduleForAsset", o("__typename", "MyMealPlanSchedule", "dates", dates,
                        "scheduleType", schedule == null ? "Unscheduled" : schedule));
            }
            case "addToMyMealPlan":
                synchronized (u) {
                    // Each item adds a new entry, even for an asset already in the plan. A missing
                    // items array throws and becomes a 500.
                    for (JsonElement e : input.getAsJsonArray("items")) {
                        JsonObject it = e.getAsJsonObject();
                        String eid = newId("mealplan-item");
                        u.mealPlan.put(eid, o("id", eid, "asset_id", s(it, "id"), "type", s(it, "type"), "schedule", "Unscheduled",
                                "dates", new JsonArray(), "meal_plan", s(input, "mealPlanId")));
                    }
                }
                return o("addToMyMealPlan", status());
            case "removeFromMyMealPlan":
                synchronized (u) {
                    for (JsonElement e : input.getAsJsonArray("items")) {
                        String aid = s(e.getAsJsonObject(), "id");
                        // Removes every entry for each asset id, but answers under the key
                        // removeMyMealPlanAssets.
                        u.mealPlan.values().removeIf(x -> aid.equals(s(x, "asset_id")));
                    }
                }
                return o("removeMyMealPlanAssets", status());
            case "removeMyMealPlanItem":
                synchronized (u) {
                    // Removes one entry by its own entry id, not by asset id.
                    u.mealPlan.remove(s(input, "id"));
                }
                return o("removeMyMealPlanItem", status());
            case "scheduleMyMealPlanAsset":
                synchronized (u) {
                    // The input id may be an asset id or an entry id, and every matching entry
                    // takes the new schedule type and dates.
                    for (JsonObject x : u.mealPlan.values())
                        if (String.valueOf(s(input, "id")).equals(s(x, "asset_id")) || String.valueOf(s(input, "id")).equals(s(x, "id"))) {
                            if (input.has("scheduleType")) x.add("schedule", input.get("scheduleType"));
                            if (input.has("dates") && input.get("dates").isJsonArray()) x.add("dates", input.get("dates"));
                        }
                }
                return o("scheduleMyMealPlanAsset", status());
            case "addEditMealPlanNote": {
                synchronized (u) {
                    // An existing entry id is edited in place, and anything else makes a new note.
                    // A note's asset_id is its own id, and gqlPlanAsset tells it apart by its
                    // type.
                    String eid = s(input, "id") != null && u.mealPlan.containsKey(s(input, "id")) ? s(input, "id") : newId("mealplan-note");
                    u.mealPlan.put(eid, o("id", eid, "asset_id", eid, "type", "MealPlanNote", "note", s(input, "note"),
                            "schedule", input.has("scheduleType") ? s(input, "scheduleType") : "Unscheduled",
                            "dates", input.has("dates") && input.get("dates").isJsonArray() ? input.get("dates") : new JsonArray()));
                }
                return o("addEditMealPlanNote", status());
            }
            case "clearMyMealPlan":
                synchronized (u) {
                    u.mealPlan.clear();
                }
                return o("clearMyMealPlan", status());
            case "addAssetToShoppingList": {
                List<String> ok = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                // Only recipes are added, ingredient by ingredient, with duplicates skipped and
                // the recipe as asset. Ids that name no recipe come back in notFound, a missing id
                // as the text null.
                JsonElement assets = vars.get("assets");
                if (assets != null && assets.isJsonArray())
                    for (JsonElement e : assets.getAsJsonArray()) {
                        String id = s(e.getAsJsonObject(), "id");
                        JsonObject r = id == null ? null : find("recipes", id);
                        if (r == null) {
                            missing.add(String.valueOf(id));
                            continue;
                        }
                        for (String ing : strings(r, "ingredients")) addShopping(u, ing, id);
                        ok.add(id);
                    }
                return o("shoppingList", o("__typename", "ShoppingListMutation",
                        "addAssets", o("__typename", "AddAssetsResult", "successes", ok, "notFound", missing)));
            }
            case "getRecipeNote": {
                String id = String.valueOf(s(vars, "id"));
                String note = u.notes.get(id);
                return o("recipe", find("recipes", id) == null ? null : o("__typename", "Recipe",
                        "userState", o("__typename", "UserState", "note", note == null ? null : o("__typename", "Note", "note", note))));
            }
            case "appendNoteToRecipe": {
                String id = s(input, "id");
                synchronized (u) {
                    String old = u.notes.get(id);
                    // A second note is appended after a newline, e.g. "less salt" then "bake
                    // longer" gives "less salt\nbake longer".
                    u.notes.put(id, old == null ? s(input, "note") : old + "\n" + s(input, "note"));
                }
                return o("appendNoteToAsset", status());
            }
            case "editNoteInRecipe":
                synchronized (u) {
                    u.notes.put(s(input, "id"), s(input, "note"));
                }
                return o("addEditNoteToAsset", status());
            case "removeNoteForRecipe":
                synchronized (u) {
                    u.notes.remove(s(input, "id"));
                }
                return o("removeNoteForAsset", status());
            case "MyNewSkillsQuery": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject sk : list("skills")) items.add(gqlSkill(sk, false));
                return o("skillsIndex", o("__typename", "SkillsIndex", "title", "Skills", "heading", "Learn a new skill",
                        "totalCount", items.size(), "items", items));
            }
            case "MySpecificSkillQuery": {
                JsonObject sk = find("skills", String.valueOf(s(vars, "id")));
                return o("skill", sk == null ? null : gqlSkill(sk, true));
            }
            case "substitutions": {
                // Each guide is copied with __typename added (see typed).
                return o("substitutionGuide", o("__typename", "SubstitutionGuide",
                        "substitutions", typed(data.getAsJsonObject("substitutions"), "Substitution", "SubstitutionIngredient"),
                        "additionalSubstitutions", typed(data.getAsJsonObject("additional_substitutions"), "Substitution", "SubstitutionIngredient")));
            }
            case "getPreferenceSettings":
                // Null lists mean every preference in the data.
                return o("preferenceSettings", gqlPreferences(null, null));
            case "userPreferenceSettings":
                return o("userPreferences", gqlPreferences(u.diets, u.allergies));
            case "setUserPreferences": {
                synchronized (u) {
                    // Both lists are replaced; a missing or non-array value empties that list.
                    u.diets = stringList(vars.get("diets"));
                    u.allergies = stringList(vars.get("allergies"));
                }
                return o("userPreferences", o("__typename", "UserPreferencesMutation",
                        "setPreferences", o("__typename", "SetPreferencesResult", "status", 200, "errors", List.of())));
            }
            case "GigyaToDaltonMigrationQuery":
            case "gigyaToDalton":
                // Both operation names answer with ids built from the caller's identity key and a
                // token carrying the local-token- prefix that the login handler issues.
                return o("gigyaToDalton", o("__typename", "GigyaToDalton", "id", u.name, "daltonId", u.name, "daltonToken", "local-token-" + u.name));
            default:
                // An unknown operation gives null, which graphql reports as an error.
                return null;
        }
    }

    static List<String> stringList(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** Copies a data object, adding __typename to it and to each of its ingredients. */
    static JsonObject typed(JsonObject src, String type, String ingredientType) {
        // Works on a deep copy, so the data stays untouched. description is set to an explicit
        // null when missing, and src must hold an ingredients array.
        JsonObject x = src.deepCopy();
        x.addProperty("__typename", type);
        if (!x.has("description")) x.add("description", JsonNull.INSTANCE);
        for (JsonElement i : x.getAsJsonArray("ingredients")) i.getAsJsonObject().addProperty("__typename", ingredientType);
        return x;
    }

    JsonObject gqlImage(String colour) {
        // Unlike image, a null colour is not replaced, giving /images/null.png.
        return o("__typename", "Image", "url", url("/images/" + colour + ".png"));
    }

    JsonObject gqlTalent(String chefId) {
        // Needs an existing chef id, since find throws on null.
        JsonObject c = find("chefs", chefId);
        return o("__typename", "Talent", "title", s(c, "name"), "primaryImage", gqlImage(s(c, "image")));
    }

    JsonObject gqlRecipe(User u, JsonObject r) {
        String id = s(r, "id");
        boolean inPlan = false;
        for (JsonObject e : u.mealPlan.values()) if (id.equals(s(e, "asset_id"))) inPlan = true;
        // Times stay in minutes here, unlike the REST documents. calories and attribution are null
        // and so left out by o, which leaves nutritionData with only its __typename.
        return o("__typename", "Recipe", "id", id, "title", s(r, "title"), "description", s(r, "description"),
                "url", url("/web/recipes/" + id), "itkUrl", url("/itk/v4/recipes/" + id), "difficulty", s(r, "difficulty"), "type", "recipe",
                "ingredientsData", List.of(o("__typename", "IngredientsData", "ingredients", r.get("ingredients"))),
                "time", o("__typename", "RecipeTime", "cook", n(r, "cook_time", 0), "prep", n(r, "prep_time", 0),
                        "total", n(r, "total_time", 0)),
                "nutritionData", o("__typename", "NutritionData", "calories", null),
                "userState", o("__typename", "UserState", "saved", u.cardFor(id) != null, "inMealPlan", inPlan),
                "talents", List.of(gqlTalent(s(r, "chef"))), "primaryImage", gqlImage(s(r, "image")), "attribution", null);
    }

    JsonObject gqlMealPlan(User u, JsonObject mp, boolean full) {
        int total = 0;
        List<JsonObject> schedule = new ArrayList<>();
        // totalCount counts every recipe slot across the schedule, repeats included. full adds the
        // schedule itself, the tip and the description.
        for (JsonElement se : mp.getAsJsonArray("schedule")) {
            JsonObject sc = se.getAsJsonObject();
            List<JsonObject> assets = new ArrayList<>();
            for (String rid : strings(sc, "recipes")) assets.add(gqlRecipe(u, find("recipes", rid)));
            total += assets.size();
            schedule.add(o("__typename", "MealPlanSchedule", "title", s(sc, "title"), "scheduledType", s(sc, "scheduled_type"), "assets", assets));
        }
        JsonObject out = o("__typename", "CuratedMealPlan", "id", s(mp, "id"), "title", s(mp, "title"), "brand", "local",
                "primaryImage", gqlImage(s(mp, "image")), "talents", List.of(gqlTalent(s(mp, "chef"))), "totalCount", total,
                "mealPlanType", s(mp, "type"));
        if (full) {
            out.addProperty("type", "meal-plan");
            out.addProperty("tip", s(mp, "tip"));
            out.addProperty("description", s(mp, "description"));
            out.add("mealPlanSchedule", a(schedule));
        }
        return out;
    }

    JsonObject gqlLandingPage(String id) {
        List<JsonObject> plans = new ArrayList<>();
        List<JsonObject> occasions = new ArrayList<>();
        // An empty user, so every recipe's saved and in-plan flags are false. Plans of type
        // Occasion go to the third block, the rest to the second.
        User nobody = new User("");
        for (JsonObject mp : list("meal_plans")) ("Occasion".equals(s(mp, "type")) ? occasions : plans).add(gqlMealPlan(nobody, mp, false));
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject cat : list("filter_categories")) {
            // Topics come only from the course category, one per filter, each linking to the
            // meal-plan search with that filter.
            if (!"course".equals(s(cat, "name"))) continue;
            for (JsonElement f : cat.getAsJsonArray("filters")) {
                JsonObject fo = f.getAsJsonObject();
                topics.add(o("__typename", "Topic", "name", s(fo, "name"), "primaryImage", gqlImage("saffron"), "filters", List.of(s(fo, "id")),
                        "query", "", "itkUrl", url("/itk/v4/search/meal-plans?filter_id=" + enc(s(fo, "id")))));
            }
        }
        return o("__typename", "LandingPage", "id", id == null ? "meal-plans" : id, "title", "Meal Plans", "blocks", List.of(
                o("__typename", "TopicsBlock", "title", "Browse by Meal", "topicAssets", "MealPlan", "topics", topics),
                o("__typename", "ProgrammableBlock", "kind", "regular", "title", "Meal Plans", "size", "regular", "count", plans.size(), "items", plans),
                o("__typename", "ProgrammableBlock", "kind", "regular", "title", "Occasions", "size", "regular", "count", occasions.size(), "items", occasions)));
    }

    JsonObject gqlMyMealPlan(User u) {
        Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
        // A TreeMap keeps dates in ascending numeric order; every date must be an integer.
        Map<Integer, Map<String, List<JsonObject>>> byDate = new java.util.TreeMap<>();
        List<JsonObject> unscheduled = new ArrayList<>();
        synchronized (u) {
            for (JsonObject e : u.mealPlan.values()) {
                JsonObject assetJson = gqlPlanAsset(u, e);
                // An entry whose asset no longer resolves is skipped, though numberOfAssets still
                // counts it.
                if (assetJson == null) continue;
                JsonObject mp = s(e, "meal_plan") == null ? null : find("meal_plans", s(e, "meal_plan"));
                JsonObject wrapper = o("__typename", "MyMealPlanAsset", "id", s(e, "id"),
                        "curatedMealPlan", mp == null ? null : o("__typename", "CuratedMealPlan", "id", s(mp, "id"), "title", s(mp, "title")),
                        "asset", assetJson);
                String sched = s(e, "schedule");
                JsonArray dates = e.getAsJsonArray("dates");
                // An entry with no dates and the Unscheduled type is listed only as unscheduled.
                // Any other entry goes under its schedule type, and each of its dates also lists
                // it under that date and type: Dinner on dates [3, 1] appears under Dinner, then
                // under date 1 and date 3.
                if (dates.size() == 0 && "Unscheduled".equals(sched)) unscheduled.add(wrapper);
                else byType.computeIfAbsent(sched, k -> new ArrayList<>()).add(wrapper);
                for (JsonElement d : dates) byDate.computeIfAbsent(d.getAsInt(), k -> new LinkedHashMap<>()).computeIfAbsent(sched, k -> new ArrayList<>()).add(wrapper);
            }
        }
        List<JsonObject> types = new ArrayList<>();
        byType.forEach((k, v) -> types.add(o("__typename", "MyMealPlanTypeSchedule", "scheduledType", k, "assets", v)));
        List<JsonObject> dates = new ArrayList<>();
        byDate.forEach((d, m) -> {
            List<JsonObject> schedules = new ArrayList<>();
            m.forEach((k, v) -> schedules.add(o("__typename", "MyMealPlanTypeSchedule", "scheduledType", k, "assets", v)));
            dates.add(o("__typename", "MyMealPlanDate", "date", d, "schedules", schedules));
        });
        return o("__typename", "MyMealPlan", "title", "My Meal Plan", "type", "my-meal-plan", "numberOfAssets", u.mealPlan.size(),
                "byDate", dates, "byType", types, "unscheduled", unscheduled);
    }

    JsonObject gqlPlanAsset(User u, JsonObject e) {
        String id = s(e, "asset_id");
        // Tried in order: note, data recipe, class, the caller's own recipe. Anything else gives
        // null.
        if ("MealPlanNote".equals(s(e, "type"))) return o("__typename", "MealPlanNote", "id", id, "note", s(e, "note"));
        JsonObject r = find("recipes", id);
        if (r != null) return gqlRecipe(u, r);
        JsonObject c = find("classes", id);
        if (c != null) return o("__typename", "Class", "id", id, "title", s(c, "title"), "primaryImage", gqlImage(s(c, "image")),
                "instructors", List.of(gqlTalent(s(c, "instructor"))));
        JsonObject ur = u.userRecipes.get(id);
        if (ur != null) return o("__typename", "UserRecipe", "id", id, "title", s(ur, "title"), "primaryImage", o("__typename", "Image", "url", s(ur, "image_url")),
                "itkUrl", url("/itk/v4/user-recipes/" + id), "sourceUrl", s(ur, "source_url"), "type", "imported-recipe", "attribution", null);
        return null;
    }

    JsonObject gqlSkill(JsonObject sk, boolean full) {
        String id = s(sk, "id");
        Map<String, List<JsonObject>> byLevel = new LinkedHashMap<>();
        // The three level lists exist up front, so a level with no classes gives an empty list
        // rather than a missing key.
        for (String level : new String[]{"Easy", "Intermediate", "Advanced"}) byLevel.put(level, new ArrayList<>());
        int count = 0;
        for (JsonObject c : list("classes")) {
            if (!id.equals(s(c, "skill"))) continue;
            count++;
            // A class whose difficulty is not exactly Easy, Intermediate or Advanced finds no list
            // and throws. saved and progress are fixed values, not read from the caller.
            byLevel.get(s(c, "difficulty")).add(o("__typename", "Class", "id", s(c, "id"), "title", s(c, "title"),
                    "duration", n(c, "duration", 0), "difficulty", s(c, "difficulty"), "itkUrl", url("/itk/v4/classes/" + s(c, "id")),
                    "percentLikes", n(c, "percent_likes", 90), "instructors", List.of(gqlTalent(s(c, "instructor"))),
                    "primaryImage", gqlImage(s(c, "image")),
                    "userState", o("__typename", "UserState", "saved", false, "progress", o("__typename", "Progress", "timecode", "0", "percentComplete", 0))));
        }
        JsonObject out = o("__typename", "Skill", "id", id, "title", s(sk, "title"), "classesCount", count, "primaryImage", gqlImage(s(sk, "image")));
        if (full) {
            out.addProperty("description", s(sk, "description"));
            out.add("classes", o("__typename", "SkillClasses", "easy", byLevel.get("Easy"), "intermediate", byLevel.get("Intermediate"),
                    "advanced", byLevel.get("Advanced")));
        }
        return out;
    }

    JsonObject gqlPreferences(List<String> diets, List<String> allergies) {
        JsonObject prefs = data.getAsJsonObject("preferences");
        return o("__typename", "PreferenceSettings", "diets", prefList(prefs.getAsJsonArray("diets"), diets),
                "allergies", prefList(prefs.getAsJsonArray("allergies"), allergies));
    }

    List<JsonObject> prefList(JsonArray all, List<String> only) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            // A null filter keeps every preference. Otherwise data order is kept, and ids not in
            // the data are ignored.
            if (only == null || only.contains(s(p, "id")))
                out.add(o("__typename", "Preference", "id", s(p, "id"), "name", s(p, "name"), "image", gqlImage(s(p, "image"))));
        }
        return out;
    }

    // ------------------------------------------------------------------ accounts (Dalton-shaped)

    Object daltonLogin(Req req) {
        // q also reads top-level JSON members, so a flat JSON body works as well as a form; a
        // nested identity.principal is the last resort.
        String principal = firstNonNull(req.q("principal"), req.q("emailAddress"));
        if (principal == null && req.json.isJsonObject() && req.json.getAsJsonObject().has("identity"))
            principal = s(req.json.getAsJsonObject().getAsJsonObject("identity"), "principal");
        if (principal == null) return new Raw(400, "{\"message\":\"principal required\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        // an e-mail account signs up with its password and logs in with it; social identities carry no password
        JsonObject body = req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
        JsonObject identity = body.has("identity") ? body.getAsJsonObject("identity") : body;
        // Only e-mail identities carry a password; other identity types sign in with no check.
        if ("EMAIL".equals(s(identity, "identityType"))) {
            String password = String.valueOf(s(identity, "credential"));
            // Register stores the password only when the principal is new; a known principal
            // answers 429 with a field error.
            if (req.path.endsWith("/register") && passwords.putIfAbsent(principal, password) != null)
                return new Raw(429, "{\"errors\":[{\"field\":\"principal\",\"message\":\"The identity is already in use\"}]}".getBytes(StandardCharsets.UTF_8), "application/json");
            // After a successful register the stored password equals the one sent. A login for an
            // unknown principal compares against null and gets a 401.
            if (!password.equals(passwords.get(principal)))
                return new Raw(401, "{\"errors\":[{\"field\":\"principal\",\"error\":\"INVALID_LOGIN\",\"message\":\"Invalid LoginID\"}]}".getBytes(StandardCharsets.UTF_8), "application/json");
        }
        // Sent back as Authorization, the token local-token-<principal> becomes the caller's
        // identity key (see user), which reviewJson and the /1/user account route recognise.
        return o("authToken", "local-token-" + principal, "user", daltonUser(principal));
    }

    JsonObject daltonUser(String principal) {
        // The first name is the part before '@', or the whole principal; tid is the principal
        // itself.
        String name = principal.contains("@") ? principal.substring(0, principal.indexOf('@')) : principal;
        return o("firstName", name, "lastName", "", "profileType", "USER", "tid", principal,
                "userEmailResponses", List.of(o("emailAddress", principal)), "userProfileResponses", o("buffet", o("attributes", o())));
    }

    // ------------------------------------------------------------------ older loaders (com.torlator http, WebConfigurationManager)

    /** The legacy config: a services map of URL templates, as BaseConfig and WebConfigurationManager read it. */
    Object legacyConfig(Req req) {
        String l = "/legacy/";
        JsonObject services = new JsonObject();
        String[][] defs = {
                {"recipe_collections", "recipe_collections.{EXT}", "GET"},
                {"editorial_feature", "editorial_feature.{EXT}", "GET"},
                {"recipe_search", "recipe_search.{EXT}?q={SEARCH_TERM}&limit={LIMIT}&offset={OFFSET}&talent={TALENT_ID}", "GET"},
                {"recipe_detail", "recipes/{RECIPE_ID}.{EXT}", "GET"},
                {"recipe_reviews", "recipes/{RECIPE_ID}/reviews.{EXT}", "GET"},
                {"talent_list", "talent_list.{EXT}", "GET"},
                {"talent_detail", "talent/{ID}.{EXT}", "GET"},
                {"talent_all_recipes", "recipe_search.{EXT}?talent={TALENT_ID}&limit={LIMIT}&offset={OFFSET}", "GET"},
                {"video_list", "video_list/{CHANNEL_ID}.{EXT}?limit={LIMIT}&offset={OFFSET}", "GET"},
                {"recipes", "user/recipes.{EXT}", "GET"},
                {"recipes_folder", "user/folders/{FOLDER_ID}/recipes.{EXT}", "GET"},
                {"folders", "user/folders.{EXT}", "GET"},
                {"sponsor_folder", "user/sponsor_folders.{EXT}", "GET"},
                {"shoppinglist", "user/shoppinglist.{EXT}", "GET"},
                {"shoppinglist_item", "user/shoppinglist/item.{EXT}", "POST"},
                {"shoppinglist_recipe", "user/shoppinglist/recipes/{RECIPE_ID}.{EXT}", "PUT"},
                {"shoppinglist_item_crossoff", "user/shoppinglist/items/{LIST_ITEM_ID}/crossoff.{EXT}?marked={MARKED}", "PUT"},
                {"shoppinglist_item_remove", "user/shoppinglist/recipes/{RECIPE_ID}/items/{LIST_ITEM_ID}.{EXT}", "DELETE"},
                {"recipe", "user/recipes/{RECIPE_ID}.{EXT}", "PUT"},
                {"folder_add_recipe", "user/folders/{FOLDER_ID}/recipes/{RECIPE_ID}.{EXT}", "PUT"},
                {"user_logout", "pages/logout", "GET"},
                {"dest", "dest", "GET"},
                {"user_login", "pages/login?dest={DEST}", "GET"},
                {"user_register", "pages/register?dest={DEST}", "GET"}};
        // The templates keep their {EXT}, {RECIPE_ID} and similar placeholders for the client to
        // fill. The legacy routes answer the .json form, and a placeholder left unfilled reaches
        // them as literal braces.
        for (String[] d : defs) services.add(d[0], o("url", url(l + d[1]), "method", d[2], "optional_parameters", List.of()));
        // Every ad slot is empty and zero-sized, in both orientations.
        JsonObject noSlot = o("slot_name", "", "width", 0, "height", 0);
        JsonObject noAds = o("portrait", noSlot, "landscape", noSlot);
        JsonObject icon = o("default", image("slate"), "default@2x", image("slate"));
        JsonObject icons = o("portrait", icon, "landscape", icon);
        // the what's-new prompt (WhatsNew) reads one image per form factor, orientation and density
        String news = s(data.getAsJsonObject("legacy"), "whats_new");
        JsonObject shot = o("default", image(news), "default@2x", image(news));
        JsonObject shots = o("portrait", shot, "landscape", shot);
        // compare_recipe_id is the first recipe's id, so the data needs at least one recipe. The
        // whats_new colour comes from the data's legacy object.
        return o("services", services, "whats_new", o("phone", shots, "tablet", shots), "cache_duration_seconds", 600, "data", o("compare_recipe_id", s(list("recipes").get(0), "id")),
                "ad_configuration", o("interstitial_frequency", List.of(), "phone", noAds, "tablet", noAds),
                "video_settings", o("ads_active", "false", "has_video_label", "Video", "play_button_icon", o("phone", icons, "tablet", icons)));
    }

    JsonObject legacyRecipe(JsonObject r) {
        JsonObject chef = find("chefs", s(r, "chef"));
        // a recipe that episodes feature has videos: its own channel of "video_list" lists them
        boolean video = false;
        // Any episode that lists the recipe sets the video flag, and channel_id is then the
        // recipe's own id, which legacyVideos accepts.
        for (JsonObject[] e : episodes()) video |= strings(e[2], "recipes").contains(s(r, "id"));
        // rating is rounded to a whole number, e.g. 4.5 → 5 and 4.4 → 4; times stay in minutes.
        return o("id", s(r, "id"), "ffId", s(r, "id"), "type", "recipe", "name", s(r, "title"), "title", s(r, "title"), "description", s(r, "description"),
                "talent", o("id", s(chef, "id"), "name", s(chef, "name")), "images", o("thumbnail", o("url", url("/images/" + s(r, "image") + ".png"))),
                "ingredient_groups", List.of(o("name", "Ingredients", "ingredients", r.get("ingredients"))),
                "direction_groups", List.of(o("name", "Directions", "directions", r.get("directions"))),
                "total_time", n(r, "total_time", 0), "rating", r.has("rating") ? Math.round(r.get("rating").getAsDouble()) : null,
                "url", url("/web/recipes/" + s(r, "id")), "prep_time", n(r, "prep_time", 0), "cook_time", n(r, "cook_time", 0),
                "video_indicator", video ? "true" : null, "channel_id", video ? s(r, "id") : null);
    }

    Object legacySearch(Req req) {
        String query = req.q("q");
        String talent = req.q("talent");
        List<String> filters = req.all("filter_ids");
        List<JsonObject> hits = new ArrayList<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : list("recipes")) {
            // a placeholder left unfilled ({TALENT_ID}, {SEARCH_TERM}) filters nothing
            if (talent != null && find("chefs", talent) != null && !talent.equals(s(r, "chef"))) continue;
            if (query != null && !query.startsWith("{") && !matches((s(r, "title") + " " + s(r, "description")).toLowerCase(Locale.ROOT), query)) continue;
            if (!strings(r, "tags").containsAll(filters)) continue;
            // the old filter screen sends total_time=LT-<minutes>
            String totalTime = req.q("total_time");
            // LT-30 keeps recipes under 30 minutes, so one of exactly 30 is dropped.
            if (totalTime != null && totalTime.matches("LT-[0-9]+") && n(r, "total_time", 0) >= parseInt(totalTime.substring(3), 0)) continue;
            hits.add(legacyRecipe(r));
            for (String t : strings(r, "tags")) counts.merge(t, 1, Integer::sum);
        }
        // An offset below 0 counts as 0 and the limit is at least 1. E.g. 12 hits with offset 10
        // and limit 10 give hits 10 and 11.
        int offset = Math.max(0, parseInt(req.q("offset"), 0));
        int limit = Math.max(1, parseInt(req.q("limit"), PAGE_SIZE));
        List<JsonObject> page = hits.subList(Math.min(offset, hits.size()), Math.min(hits.size(), offset + limit));
        return o("recipes", page, "recipe_count", hits.size(), "filter_categories", filterCategories(counts, filters));
    }

    Object legacyTalentList(Req req) {
        List<JsonObject> talents = new ArrayList<>();
        // The name is split at its first space, so a name "A B C" gives first name A and last name
        // B C.
        for (JsonObject c : list("chefs"))
            talents.add(o("id", s(c, "id"), "name", s(c, "name"), "first_name", s(c, "name").split(" ", 2)[0],
                    "last_name", s(c, "name").contains(" ") ? s(c, "name").split(" ", 2)[1] : "", "description", s(c, "description"),
                    "images", o("thumbnail", o("url", url("/images/" + s(c, "image") + ".png")))));
        return o("id", "talent", "name", "Chefs", "description", "Our chefs", "images", List.of(), "talent_list", talents,
                "featured_talent_ids", s(list("chefs").get(0), "id")); // TalentList reads a list of images and a comma-separated id string
    }

    Object legacyTalent(Req req) {
        JsonObject c = find("chefs", req.g(1));
        if (c == null) return null;
        // newest first (the data lists recipes as they were added), and most rated first
        List<JsonObject> latest = new ArrayList<>(), popular = new ArrayList<>(), own = recipesOf(s(c, "id"));
        // latest is built by inserting at the front, which reverses data order. own is a fresh
        // list, so sorting it leaves the data alone, and the sort is stable, so equal review
        // counts keep data order.
        for (JsonObject r : own) latest.add(0, legacyRecipe(r));
        own.sort((x, y) -> n(y, "review_count", 0) - n(x, "review_count", 0));
        for (JsonObject r : own) popular.add(legacyRecipe(r));
        String[] parts = s(c, "name").split(" ", 2);
        List<JsonObject> onTv = new ArrayList<>();
        for (JsonObject sh : list("shows")) if (s(c, "id").equals(s(sh, "chef"))) onTv.add(o("id", s(sh, "id"), "name", s(sh, "title")));
        return o("id", s(c, "id"), "name", s(c, "name"), "first_name", parts[0], "last_name", parts.length > 1 ? parts[1] : "",
                "description", s(c, "description"), "images", o("thumbnail", o("url", url("/images/" + s(c, "image") + ".png"))),
                "latest_recipes", latest, "popular_recipes", popular, "on_tv", onTv);
    }

    Object legacyCollections(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list("collections")) {
            List<JsonObject> recipes = new ArrayList<>();
            // Each collection's recipes, as its query selects them.
            for (JsonObject r : collectionRecipes(c)) recipes.add(legacyRecipe(r));
            String img = url("/images/" + s(c, "image") + ".png");
            out.add(o("id", s(c, "id"), "name", s(c, "title"), "description", s(c, "description"),
                    "images", List.of(o("thumb_url", img, "large_url", img)), "recipes", recipes));
        }
        // the Topics page reads one featured-content object whose menus are the collections
        return o("id", "recipe_collections", "name", "Topics", "description", "Recipe collections", "menus", out);
    }

    Object legacyVideos(Req req) {
        List<JsonObject> videos = new ArrayList<>();
        // The channel matches episodes of a show with that id, episodes that list a recipe with
        // that id, every episode for all, and every episode for an unfilled placeholder starting
        // with '{'. A missing duration is taken as 1500 seconds, shown as 25:00.
        for (JsonObject[] e : episodes())
            if (req.g(1).equals(s(e[0], "id")) || strings(e[2], "recipes").contains(req.g(1)) || req.g(1).equals("all") || req.g(1).startsWith("{"))
                videos.add(o("id", s(e[2], "id"), "title", s(e[2], "title"), "description", s(e[2], "description"),
                        "url", url("/media/" + s(e[2], "id") + ".m3u8"), "videoUrl", url("/media/" + s(e[2], "id") + ".m3u8"),
                        "videoLength", String.format(Locale.ROOT, "%d:%02d", n(e[2], "duration", 1500) / 60, n(e[2], "duration", 1500) % 60), "images", o("thumbnail", o("url", url("/images/" + s(e[0], "image") + ".png")))));
        // Paged like legacySearch: offset at least 0 and limit at least 1.
        int offset = Math.max(0, parseInt(req.q("offset"), 0));
        int limit = Math.max(1, parseInt(req.q("limit"), PAGE_SIZE));
        return o("id", req.g(1), "videos", videos.subList(Math.min(offset, videos.size()), Math.min(videos.size(), offset + limit)));
    }

    Object legacyUserRecipes(Req req, String folderId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (req.user) {
            // An unknown folder gives an empty id list and so no recipes; no folder lists every
            // saved card.
            List<String> only = folderId == null ? null : req.user.folders.containsKey(folderId) ? strings(req.user.folders.get(folderId), "cards") : List.of();
            for (JsonObject c : req.user.cards.values()) {
                if (only != null && !only.contains(s(c, "id"))) continue;
                // the box (model/mrb/Recipe) opens a ProRecipe in the app and the user's own recipe on the web
                JsonObject r = "recipe".equals(s(c, "type")) ? find("recipes", s(c, "asset_id")) : null, own = req.user.userRecipes.get(s(c, "asset_id"));
                // Cards for episodes, classes and other kinds match neither branch and are left
                // out.
                if (r != null) {
                    JsonObject recipe = legacyRecipe(r);
                    recipe.addProperty("type", "ProRecipe");
                    recipe.addProperty("chef_name", s(find("chefs", s(r, "chef")), "name"));
                    out.add(recipe);
                } else if (own != null) out.add(o("alternateId", s(own, "id"), "type", "UserRecipe", "name", s(own, "title"), "url", s(own, "source_url")));
            }
        }
        return o("recipe", out);
    }

    /** The recipe box's sponsored folders (SponsoredFolder): a data collection's recipes under its sponsor. */
    List<JsonObject> legacySponsorFolders() {
        List<JsonObject> out = new ArrayList<>();
        // Reads the data's legacy.sponsor_folders. Each one names a collection that must exist and
        // select at least one recipe, since the sponsor ad links to the first.
        for (JsonElement e : data.getAsJsonObject("legacy").getAsJsonArray("sponsor_folders")) {
            JsonObject sf = e.getAsJsonObject(), c = find("collections", s(sf, "collection"));
            List<JsonObject> recipes = new ArrayList<>();
            for (JsonObject r : collectionRecipes(c)) {
                JsonObject recipe = legacyRecipe(r);
                recipe.addProperty("type", "SponsoredRecipe");
                recipe.addProperty("copyright", s(sf, "sponsor"));
                recipes.add(recipe);
            }
            out.add(o("id", s(sf, "id"), "title", s(c, "title"), "folderType", "SponsoredFolder", "recipeCount", recipes.size(),
                    "sponsorCode", s(sf, "id"), "sponsorLocation", s(sf, "placement"), "subtitle", s(sf, "sponsor"), "note", s(c, "description"),
                    "sponsorAd", o("image", url("/images/" + s(c, "image") + ".png"), "url", url("/web/recipes/" + s(recipes.get(0), "id"))), "recipe", recipes));
        }
        return out;
    }

    /** The older shopping list (model/sl/ShoppingList): its aisles, and its items grouped by recipe. */
    Object legacyShoppingList(Req req) {
        Map<String, JsonObject> aisles = new LinkedHashMap<>();
        Map<String, List<JsonObject>> byRecipe = new LinkedHashMap<>();
        synchronized (req.user) {
            for (JsonObject it : req.user.shopping.values()) {
                String aisle = s(it, "category");
                aisles.putIfAbsent(aisle, o("id", aisle, "title", aisle));
                // Items are grouped by their asset, with a missing or blank one under misc. A
                // group whose key names no recipe is titled User Added.
                byRecipe.computeIfAbsent(firstNonNull(s(it, "asset"), "misc"), k -> new ArrayList<>()).add(legacyShoppingItem(it, true));
            }
        }
        List<JsonObject> recipes = new ArrayList<>();
        byRecipe.forEach((k, v) -> {
            JsonObject r = find("recipes", k);
            recipes.add(o("recipeAlternateId", k, "recipeTitle", r == null ? "User Added" : s(r, "title"), "recipeListItems", v));
        });
        return o("shoppingList", o("aisle", new ArrayList<>(aisles.values()), "recipe", recipes));
    }

    /** One item as the older list reads it: inside a recipe it names its aisle, and its crossedOff is a string. */
    JsonObject legacyShoppingItem(JsonObject it, boolean inRecipe) {
        JsonObject item = o("id", s(it, "id"), "title", s(it, "text"), "aggregatedTitle", s(it, "text"));
        if (inRecipe) {
            item.addProperty("aisleId", s(it, "category"));
            item.addProperty("crossedOff", String.valueOf(it.get("checked").getAsBoolean()));
        } else item.addProperty("crossedOff", it.get("checked").getAsBoolean());
        return item;
    }

    // ------------------------------------------------------------------ static files

    Object file(Req req) {
        String name = req.g(1);
        // The route already limits the name to lower-case letters. The resolved path must still
        // lie under images/, and a missing or unreadable file is a 404.
        Path p = dir.resolve("images").resolve(name + ".png").normalize();
        if (!p.startsWith(dir.resolve("images")) || !Files.exists(p)) return null;
        try {
            return new Raw(200, Files.readAllBytes(p), "image/png");
        } catch (IOException e) {
            return null;
        }
    }

    Object page(Req req) {
        // Keeps only lower-case letters and hyphens from the name before putting it into the HTML.
        String html = "<html><body><h1>" + req.g(1).replaceAll("[^a-z-]", "") + "</h1><p>Local page.</p></body></html>";
        return new Raw(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ------------------------------------------------------------------ routes

    private void defineRoutes() {
        String v4 = "/itk/v4";
        // Letters, digits, '_', '.' and '-'. The dot lets "x.json" match a plain id route too,
        // which is why a \.json route is registered first where both exist.
        String id = "([A-Za-z0-9_.-]+)";
        on("GET", v4 + "/config", this::config);
        on("GET", v4 + "/landing/([a-z_]+)", this::landingDoc);
        on("GET", "/images/([a-z]+)\\.png", this::file);
        on("GET", "/pages/([a-z-]+)", this::page);
        // a playlist with no segments for every episode and class video and class trailer (no media files are shipped)
        on("GET", "/media/" + id + "\\.m3u8", r -> cardOf(r.g(1).replaceFirst("-trailer$", "")) == null ? null
                : new Raw(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8),
                "application/vnd.apple.mpegurl"));
        // The web link answers with the same JSON document as the API, not a page.
        on("GET", "/web/recipes/" + id, r -> recipeDoc(r));

        // The first 100 recipes in data order.
        on("GET", v4 + "/recipes", r -> o("type", "collection", "id", "recipes", "items", blockItems(o("source", "recipes", "limit", 100))));
        on("GET", v4 + "/recipes/" + id, this::recipeDoc);
        on("GET", v4 + "/recipes/" + id + "/step-by-step", this::stepByStep);
        // A one-item block holding the recipe's card.
        on("GET", v4 + "/recipes/" + id + "/nav", r -> find("recipes", r.g(1)) == null ? null
                : o("type", "recipe", "block_kind", "regular", "title", s(find("recipes", r.g(1)), "title"), "items", List.of(recipeCard(find("recipes", r.g(1)))),
                "links", o("self", link(v4 + "/recipes/" + r.g(1)))));
        on("GET", v4 + "/recipes/" + id + "/reviews", this::reviewsList);
        on("POST", v4 + "/recipes/" + id + "/reviews", this::postReview);
        on("GET", v4 + "/recipes/" + id + "/related", this::relatedDoc);
        // a cook with no review of the recipe gets an empty one (no id), which the app reads as "not reviewed yet"
        on("GET", v4 + "/recipes/" + id + "/reviews/self", r -> find("recipes", r.g(1)) == null ? null : r.user.reviews.containsKey(r.g(1))
                ? reviewJson(r.user, r.g(1), r.user.reviews.get(r.g(1)))
                : o("type", "review", "id", "", "links", o("self", link("/itk/v4/recipes/" + r.g(1) + "/reviews/self"))));
        on("POST", v4 + "/recipes/" + id + "/reviews/self", this::postReview);
        on("PATCH", v4 + "/recipes/" + id + "/reviews/self", this::postReview);
        // 404 when the caller had no review of that recipe.
        on("DELETE", v4 + "/recipes/" + id + "/reviews/self", r -> r.user.reviews.remove(r.g(1)) == null ? null : NO_CONTENT);

        on("GET", v4 + "/collections/" + id, this::collectionDoc);
        // the middle generation's home feed: one tab per recipe collection, each loaded from its own link
        on("GET", v4 + "/home", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : list("collections")) {
                JsonObject card = collectionCard(c);
                card.addProperty("name", s(c, "title"));
                items.add(card);
            }
            return o("id", "home", "type", "collection", "name", "Home", "items", items, "links", o("self", link(v4 + "/home")));
        });
        on("GET", v4 + "/shows", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject sh : list("shows")) items.add(showCard(sh));
            return o("type", "collection", "id", "all-shows", "name", "All Shows", "item_count", items.size(), "items", items,
                    "links", o("self", link(v4 + "/shows")));
        });
        on("GET", v4 + "/shows/" + id, this::showDoc);
        on("GET", v4 + "/shows/" + id + "/recipes", r -> recipesOf(r, "shows"));
        on("GET", v4 + "/shows/" + id + "/seasons/([0-9]+)", this::seasonDoc);
        on("GET", v4 + "/episodes/" + id, this::episodeDoc);
        on("GET", v4 + "/episodes/" + id + "/play", this::episodePlay);
        on("GET", v4 + "/videos/" + id, this::videoDoc);
        // a guest's resume point, asked at the episode's self link (the same record as /progress/{id})
        on("GET", v4 + "/episodes/" + id + "/progress", this::progress);
        on("GET", v4 + "/chefs", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : list("chefs")) items.add(chefCard(c));
            return o("type", "collection", "id", "chefs", "name", "Chefs", "item_count", items.size(), "items", items,
                    "links", o("self", link(v4 + "/chefs")));
        });
        on("GET", v4 + "/chefs/" + id, this::chefDoc);
        on("GET", v4 + "/chefs/" + id + "/recipes", r -> recipesOf(r, "chefs"));
        on("GET", v4 + "/chefs/" + id + "/landing", this::chefLanding);

        on("GET", v4 + "/classes", r -> o("type", "collection", "id", "classes", "items", classes(null)));
        on("GET", v4 + "/classes/schedule", this::schedule);
        // ids narrows the answer to the listed classes; each maps to its kind as its experience.
        on("GET", v4 + "/classes/experiences", r -> {
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            for (JsonObject c : list("classes"))
                if (r.all("ids").isEmpty() || r.all("ids").contains(s(c, "id"))) byId.put(s(c, "id"), o("experience", s(c, "kind")));
            return o("classes", byId);
        });
        on("GET", v4 + "/classes/" + id, this::classDoc);
        on("GET", v4 + "/courses/" + id, this::courseDoc);
        on("GET", v4 + "/courses/" + id + "/progress", this::courseProgress);
        // The stream is the class's empty playlist with a zero start offset.
        on("GET", v4 + "/classes/" + id + "/stream", r -> find("classes", r.g(1)) == null ? null
                : o("stream", url("/media/" + r.g(1) + ".m3u8"), "type", "stream", "id", r.g(1), "class_start_offset_timecode", "00:00:00:00"));
        on("GET", v4 + "/classes/" + id + "/next-up", this::nextUp);
        // Feedback is acknowledged and not stored.
        on("POST", v4 + "/classes/" + id + "/feedback", r -> find("classes", r.g(1)) == null ? null : o("status", "received"));
        on("GET", v4 + "/classes/" + id + "/questions", r -> find("classes", r.g(1)) == null ? null
                : o("type", "questions", "id", r.g(1), "questions", List.of(), "live_viewers_count", 0));
        // Questions are not stored: posting one echoes it with a new id, and the list stays empty.
        on("POST", v4 + "/classes/" + id + "/questions", r -> find("classes", r.g(1)) == null ? null
                : o("type", "question", "id", newId("question"), "class_id", r.g(1), "content", r.q("content")));
        // Reactions are fixed at zero, and posted reactions are discarded.
        on("GET", v4 + "/classes/" + id + "/reactions", r -> o("reaction_count", 0, "reaction_summaries", List.of()));
        on("POST", v4 + "/classes/" + id + "/reactions", r -> NO_CONTENT);
        on("GET", v4 + "/progress", this::progressCollection);
        on("GET", v4 + "/progress/" + id, this::progress);
        on("POST", v4 + "/progress/" + id, this::progress);
        on("GET", v4 + "/meal-plans/" + id, r -> {
            JsonObject mp = find("meal_plans", r.g(1));
            return mp == null ? null : o("type", "meal-plan", "id", s(mp, "id"), "title", s(mp, "title"), "description", s(mp, "description"),
                    "images", images(s(mp, "image")), "links", o("self", link(v4 + "/meal-plans/" + s(mp, "id"))));
        });

        on("GET", v4 + "/search/trending", r -> o("searches", data.get("trending")));
        // Counts over every recipe and class, so each category filter that some recipe or class
        // carries is listed, with its full count.
        on("GET", v4 + "/search/filters", r -> o("filter_categories", filterCategories(allTagCounts(), List.of())));
        on("POST", v4 + "/search/filter", this::suggestedFilters);
        on("GET", v4 + "/search/filter", this::suggestedFilters);
        on("GET", v4 + "/search/ingredient/suggested", r -> ingredients(r, false));
        on("GET", v4 + "/search/ingredient/autocomplete", r -> ingredients(r, true));
        on("GET", v4 + "/search/ingredient/sub-ingredients", r -> ingredients(r, true));
        on("GET", v4 + "/search/recipes/collection", this::searchCollection);
        // /search/trending, /search/filters and /search/filter also fit this pattern; they reach
        // their own handlers only because they are registered above.
        on("GET", v4 + "/search/([a-z-]+)", this::search);
        on("GET", v4 + "/search/([a-z-]+)/suggest", this::suggest);
        on("GET", v4 + "/web/lookup", this::webLookup);

        String rb = v4 + "/recipe-box";
        on("GET", rb + "/cards", r -> cardsList(r, null));
        on("POST", rb + "/cards", this::saveCard);
        // The POST form takes card ids from card_id, as a list or repeated.
        on("POST", rb + "/cards/delete", r -> deleteCards(r, r.all("card_id")));
        on("DELETE", rb + "/cards/delete/" + id + "\\.json", r -> deleteCards(r, List.of(r.g(1))));
        // The asset_id query wins over the id in the path, and either one is tried as a card id,
        // then as an asset id.
        on("DELETE", rb + "/cards/" + id + "\\.json", r -> deleteCards(r, List.of(firstNonNull(r.q("asset_id"), r.g(1)))));
        on("DELETE", rb + "/cards/" + id, r -> deleteCards(r, List.of(r.g(1).replaceAll("\\.json$", ""))));
        on("POST", rb + "/is-saved", this::isSaved);
        on("GET", rb + "/is-saved", this::isSavedOne);
        // Two paths share one handler.
        on("POST", rb + "/add-to-folders", this::addToFolders);
        on("POST", rb + "/cards/add_to_folders", this::addToFolders);
        on("GET", rb + "/folders", this::foldersList);
        on("POST", rb + "/folders", this::createFolder);
        // Unknown folder ids are ignored, and the folders' cards stay saved.
        on("POST", rb + "/folders/delete", r -> {
            synchronized (r.user) {
                for (String f : r.all("folder_id")) r.user.folders.remove(f);
            }
            return NO_CONTENT;
        });
        on("GET", rb + "/folders/" + id, r -> r.user.folders.containsKey(r.g(1)) ? folderJson(r.user, r.user.folders.get(r.g(1)), true) : null);
        // Only the title can be changed.
        on("PATCH", rb + "/folders/" + id, r -> {
            JsonObject f = r.user.folders.get(r.g(1));
            if (f == null) return null;
            if (r.q("title") != null) f.addProperty("title", r.q("title"));
            return folderJson(r.user, f, false);
        });
        on("DELETE", rb + "/folders/" + id, r -> r.user.folders.remove(r.g(1)) == null ? null : NO_CONTENT);
        // Removes the cards from this folder only; they stay saved.
        on("POST", rb + "/folders/" + id + "/cards/delete", r -> {
            JsonObject f = r.user.folders.get(r.g(1));
            if (f == null) return null;
            for (String c : r.all("card_id")) f.getAsJsonArray("cards").remove(new JsonPrimitive(c));
            return NO_CONTENT;
        });
        // Views answer with the saves list, and a posted view is accepted and dropped.
        on("GET", rb + "/views", r -> cardsList(r, null));
        on("POST", rb + "/views", r -> NO_CONTENT);
        on("POST", v4 + "/user-state", this::userState);

        String sl = v4 + "/shopping-list";
        on("GET", sl, this::shoppingList);
        on("GET", sl + "/suggestions", this::shoppingSuggestions);
        on("GET", sl + "/items/count", r -> o("type", "count", "count", r.user.shopping.size()));
        on("POST", sl + "/items", this::addShoppingItems);
        // With no ids, the whole list is cleared (see deleteShopping).
        on("DELETE", sl + "/items", r -> deleteShopping(r, r.all("ids")));
        on("POST", sl + "/item", this::addShoppingItem);
        on("POST", sl + "/items/" + id, this::editShoppingItem);
        on("PATCH", sl + "/items/" + id, this::editShoppingItem);
        on("POST", sl + "/items/" + id + "/check", this::checkShoppingItem);
        // An unknown item is a 404 here, not a silent success.
        on("DELETE", sl + "/items/" + id, r -> r.user.shopping.containsKey(r.g(1)) ? deleteShopping(r, List.of(r.g(1))) : null);

        on("POST", v4 + "/user-recipes", r -> createUserRecipe(r, false));
        on("POST", v4 + "/save-from-url", r -> createUserRecipe(r, true));
        on("GET", v4 + "/user-recipes/" + id, r -> r.user.userRecipes.containsKey(r.g(1)) ? userRecipeJson(r.user.userRecipes.get(r.g(1))) : null);
        on("PATCH", v4 + "/user-recipes/" + id, this::updateUserRecipe);
        // Deleting an own recipe also deletes its save card; folderJson then skips that card's id
        // in any folder.
        on("DELETE", v4 + "/user-recipes/" + id, r -> {
            synchronized (r.user) {
                if (r.user.userRecipes.remove(r.g(1)) == null) return null;
                JsonObject card = r.user.cardFor(r.g(1));
                if (card != null) r.user.cards.remove(s(card, "id"));
            }
            return NO_CONTENT;
        });
        // A fixed signature answer carrying the current epoch second.
        on("GET", v4 + "/cloudinary/signature", r -> o("signature", "local", "api_key", "local", "time_stamp", Instant.now().getEpochSecond()));
        // the analytics events posted as forms (the config's user_iq events link), kept in memory and listed back
        on("POST", "/events", r -> {
            JsonObject e = o("event", r.q("event"), "event_action", r.q("event_action"), "object", r.q("object"),
                    "metadata", r.q("metadata"), "referrer", r.q("referrer"));
            synchronized (events) {
                events.add(e);
            }
            return NO_CONTENT;
        });
        on("GET", "/events", r -> {
            synchronized (events) {
                return o("events", new ArrayList<>(events));
            }
        });
        on("GET", "/payments/plans", r -> o("items", data.get("plans")));
        // nothing is paid until the app has verified a store purchase for the caller
        on("GET", "/payments/entitlements", r -> r.user.purchase == null ? o() : o("id", "sub-" + r.user.name, "entitlements", "premium"));
        // Any token is accepted and stored on the caller. After that, entitlements, premium videos
        // and class recordings open for that caller.
        on("POST", "/payments/verify", r -> {
            if (r.q("purchase_token") == null) return new Raw(400, "{\"error\":\"purchase_token required\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            r.user.purchase = o("purchase_token", r.q("purchase_token"), "order_id", r.q("order_id"));
            return o("id", "sub-" + r.user.name);
        });
        on("GET", "/account/subscription", r -> o());
        on("POST", "/graphql", this::graphql);

        on("POST", "/dalton/2/user/login", this::daltonLogin);
        on("POST", "/dalton/2/user/register", this::daltonLogin);
        // The guest gets a 401. Any other identity, even a plain X-User name, gets an account
        // built from its key with the local-token- prefix removed.
        on("GET", "/dalton/1/user", r -> r.user.name.equals("guest") ? new Raw(401, "{\"message\":\"no token\"}".getBytes(StandardCharsets.UTF_8), "application/json")
                : daltonUser(r.user.name.replaceFirst("^local-token-", "")));
        // the identity service's success status for these two is 222 (DaltonAuthRepository)
        on("POST", "/dalton/1/user/logout", r -> new Raw(222, "{}".getBytes(StandardCharsets.UTF_8), "application/json"));
        on("POST", "/dalton/1/identity/password_reset_token", r -> new Raw(222, "{}".getBytes(StandardCharsets.UTF_8), "application/json"));

        // the rate-the-app feedback tickets (com.torlator.brag.BragManager), kept in memory
        on("POST", "/feedback/tickets\\.json", r -> {
            if (!r.json.isJsonObject() || !r.json.getAsJsonObject().has("ticket"))
                return new Raw(400, "{\"error\":\"ticket required\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            // The stored ticket is a copy of the posted one with a new id added.
            JsonObject t = r.json.getAsJsonObject().getAsJsonObject("ticket").deepCopy();
            t.addProperty("id", newId("ticket"));
            synchronized (tickets) {
                tickets.add(t);
            }
            return new Raw(201, GSON.toJson(o("ticket", t)).getBytes(StandardCharsets.UTF_8), "application/json");
        });
        on("GET", "/feedback/search\\.json", r -> {
            // The external id is the first run of non-space characters after external_id: in the
            // query. None, or no match, gives an empty result.
            Matcher m = Pattern.compile("external_id:(\\S+)").matcher(firstNonNull(r.q("query"), ""));
            String externalId = m.find() ? m.group(1) : null;
            List<JsonObject> results = new ArrayList<>();
            synchronized (tickets) {
                for (JsonObject t : tickets) if (externalId != null && externalId.equals(s(t, "external_id"))) results.add(t);
            }
            return o("results", results, "count", results.size());
        });

        String l = "/legacy";
        on("GET", l + "/config", this::legacyConfig);
        on("GET", l + "/recipe_collections\\.json", this::legacyCollections);
        // The first five recipes in data order.
        on("GET", l + "/editorial_feature\\.json", r -> {
            List<JsonObject> recipes = new ArrayList<>();
            for (JsonObject rec : list("recipes").subList(0, Math.min(5, list("recipes").size()))) recipes.add(legacyRecipe(rec));
            return o("id", "featured", "name", "Featured", "description", "This week", "menus", List.of(o("name", "Recipes", "recipes", recipes)));
        });
        on("GET", l + "/recipe_search\\.json", this::legacySearch);
        on("GET", l + "/recipes/" + id + "\\.json", r -> find("recipes", r.g(1)) == null ? null : legacyRecipe(find("recipes", r.g(1))));
        on("GET", l + "/recipes/" + id + "/reviews\\.json", r -> find("recipes", r.g(1)) == null ? null : o("reviews", List.of()));
        on("GET", l + "/talent_list\\.json", this::legacyTalentList);
        on("GET", l + "/talent/" + id + "\\.json", this::legacyTalent);
        // [^/]+ also admits an unfilled {CHANNEL_ID} placeholder, which legacyVideos then reads as
        // every episode.
        on("GET", l + "/video_list/([^/]+)\\.json", this::legacyVideos);
        on("GET", l + "/user/recipes\\.json", r -> legacyUserRecipes(r, null));
        on("GET", l + "/user/folders/" + id + "/recipes\\.json", r -> legacyUserRecipes(r, r.g(1)));
        // The caller's folders first, then the sponsor folders placed as Folder Widget.
        on("GET", l + "/user/folders\\.json", r -> { List<JsonObject> fs = new ArrayList<>(); synchronized (r.user) { for (JsonObject f : r.user.folders.values()) fs.add(o("id", s(f, "id"), "title", s(f, "title"), "folderType", "UserFolder", "recipeCount", strings(f, "cards").size())); }
            for (JsonObject sf : legacySponsorFolders()) if ("Folder Widget".equals(s(sf, "sponsorLocation"))) fs.add(sf);
            return o("folder", fs); });
        on("GET", l + "/user/sponsor_folders\\.json", r -> o("folder", legacySponsorFolders()));
        on("GET", l + "/user/shoppinglist\\.json", this::legacyShoppingList);
        // Ingredients already on the list, ignoring case, are skipped, and each new item takes the
        // recipe as its asset.
        on("PUT", l + "/user/shoppinglist/recipes/" + id + "\\.json", r -> {
            JsonObject rec = find("recipes", r.g(1));
            if (rec == null) return null;
            for (String ing : strings(rec, "ingredients")) addShopping(r.user, ing, r.g(1));
            return legacyShoppingList(r);
        });
        on("PUT", l + "/user/shoppinglist/items/" + id + "/crossoff\\.json", r -> {
            JsonObject it = r.user.shopping.get(r.g(1));
            if (it == null) return null;
            // Any marked value other than the exact text false, a missing one included, crosses
            // the item off.
            it.addProperty("checked", !"false".equals(r.q("marked")));
            return legacyShoppingList(r);
        });
        // Only the item id in group 2 is used; the recipe part of the path is not checked.
        on("DELETE", l + "/user/shoppinglist/recipes/([^/]+)/items/" + id + "\\.json", r ->
                r.user.shopping.remove(r.g(2)) == null ? null : legacyShoppingList(r));
        on("PUT", l + "/user/recipes/" + id + "\\.json", r -> {
            if (find("recipes", r.g(1)) == null) return null;
            saveAsset(r.user, r.g(1), "recipe");
            return legacyUserRecipes(r, null);
        });
        // Group 1 is the folder and group 2 the recipe. The recipe is saved if it was not already,
        // then filed once.
        on("PUT", l + "/user/folders/" + id + "/recipes/" + id + "\\.json", r -> {
            JsonObject f = r.user.folders.get(r.g(1));
            if (f == null || find("recipes", r.g(2)) == null) return null;
            JsonObject card = saveAsset(r.user, r.g(2), "recipe");
            synchronized (r.user) {
                if (!strings(f, "cards").contains(s(card, "id"))) f.getAsJsonArray("cards").add(s(card, "id"));
            }
            return legacyUserRecipes(r, r.g(1));
        });
        on("POST", l + "/user/shoppinglist/item\\.json", r -> {
            String text = firstNonNull(r.q("listItem"), r.q("text"));
            if (text == null) return null;
            JsonObject it = addShopping(r.user, text, null);
            // A text already on the list, ignoring case, gives a 409.
            if (it == null) return new Raw(409, "{\"error\":\"already on the list\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            String aisle = s(it, "category");
            return o("shoppingList", o("aisle", List.of(o("id", aisle, "title", aisle, "shoppingListItem", List.of(legacyShoppingItem(it, false))))));
        });
    }

    /**
     * Recipe tags plus difficulty:<lower-case> for each class, the same tags searchable uses, so
     * the filter lists and suggestions match what search can select.
     */
    Map<String, Integer> allTagCounts() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : list("recipes")) for (String t : strings(r, "tags")) counts.merge(t, 1, Integer::sum);
        for (JsonObject c : list("classes")) counts.merge("difficulty:" + s(c, "difficulty").toLowerCase(Locale.ROOT), 1, Integer::sum);
        return counts;
    }
}
