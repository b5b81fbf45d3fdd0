// Stand-in for the heating cloud server (every host the app calls), on 127.0.0.1 and a free port.
package heating.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server stand-in. All hosts are served by this one port: the main API at the root, the
 * upload host under api/ (upload and stored files), the weather host (observe) and the web pages
 * (web-mxgraph/..., web-h5-app/...).
 *
 * <p>For tests: {@link #start()}, {@link #url()}, {@link #pointSettings()}, {@link #stop()};
 * {@link #store()} (and {@link #all}, {@link #find}) to read or change the data;
 * {@link #requests()}, {@link #requests(String)}, {@link #lastRequest(String)},
 * {@link #clearRequests()} for what reached the server; {@link #expireTokens()} to force a 401
 * and a refresh; {@link #smsCode(String)} and {@link #smsCodes()} for the SMS codes it issued;
 * {@link #file(String)} for an uploaded file.
 */
public final class HeatingServer {

    /** An answer that is not the envelope: a status, a content type and bytes. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    /** A business error: answered in the envelope with this errCode and errDesc. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean secured;
        final Handler handler;

        Route(String method, String pattern, boolean secured, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.secured = secured;
            this.handler = handler;
        }

        boolean matches(Req r) {
            if (!method.equals(r.method)) {
                return false;
            }
            String[] parts = r.path.split("/");
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.equals("**")) {
                    vars.put("rest", String.join("/", java.util.Arrays.copyOfRange(parts, Math.min(i, parts.length), parts.length)));
                    r.pathVars.putAll(vars);
                    return true;
                }
                if (i >= parts.length) {
                    return false;
                }
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), java.net.URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                } else if (!s.equals(parts[i])) {
                    return false;
                }
            }
            if (parts.length != segments.length) {
                return false;
            }
            r.pathVars.putAll(vars);
            return true;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = Store.seeded();
    private final List<Route> routes = new ArrayList<>();
    private final List<Req> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, Req.Part> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private HeatingServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "heating-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        new AuthApi(this).register();
        new HomeApi(this).register();
        new AlarmApi(this).register();
        new WorkOrderApi(this).register();
        new IndoorApi(this).register();
        new HeatApi(this).register();
        new DeviceApi(this).register();
        new VideoApi(this).register();
        new HostApi(this).register();
    }

    /** Starts a server on 127.0.0.1 and a free port, with a store seeded fresh from seed.json. */
    public static HeatingServer start() {
        try {
            HeatingServer s = new HeatingServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Points the app's base-URL settings at this server. */
    public void pointSettings() {
        System.setProperty("heating.api.main", url());
        System.setProperty("heating.api.server", url() + "api/");
        System.setProperty("heating.api.weather", url());
        System.setProperty("heating.web.monitor", url());
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The data; hold {@code store().lock()} while changing several records at once. */
    public Store store() {
        return store;
    }

    /** The records of a collection (users, projects, alarms, workOrders, indoorTemps, ...). */
    public List<JsonObject> all(String collection) {
        return store.all(collection);
    }

    /** The record of a collection whose member has this value, or null. */
    public JsonObject find(String collection, String member, Object value) {
        return store.find(collection, member, value);
    }

    /** The record of a collection with this id, or null. */
    public JsonObject find(String collection, Object id) {
        return store.byId(collection, id);
    }

    /** Every request received, oldest first. */
    public List<Req> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The requests whose path contains the given text. */
    public List<Req> requests(String pathPart) {
        List<Req> out = new ArrayList<>();
        for (Req r : requests()) {
            if (r.path.contains(pathPart)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The latest request whose path contains the given text, or null. */
    public Req lastRequest(String pathPart) {
        List<Req> list = requests(pathPart);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void clearRequests() {
        log.clear();
    }

    /** Makes every access token issued so far invalid: the next call gets 401 and refreshes. */
    public void expireTokens() {
        accessTokens.clear();
    }

    /** The latest SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        return sms.get(phone);
    }

    /** Phone -> latest SMS code, for every code still unused. */
    public Map<String, String> smsCodes() {
        return new LinkedHashMap<>(sms);
    }

    /** The bytes of an uploaded file by its stored name (the last segment of its URL), or null. */
    public byte[] file(String name) {
        Req.Part p = files.get(name);
        return p == null ? null : p.data;
    }

    /** Starts a server and prints its URL, for manual runs. */
    public static void main(String[] args) {
        HeatingServer s = start();
        s.pointSettings();
        System.out.println("heating server: " + s.url());
    }

    // ---- used by the handlers ----

    void route(String method, String pattern, boolean secured, Handler handler) {
        routes.add(new Route(method, pattern, secured, handler));
    }

    /** Issues a new access and refresh token pair for the account. */
    String[] issueTokens(String account) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, account);
        refreshTokens.put(refresh, account);
        return new String[]{access, refresh};
    }

    /** The account of a valid refresh token (which is used up), or null. */
    String useRefreshToken(String token) {
        return token == null ? null : refreshTokens.remove(token);
    }

    /** Sends a new random 6-digit code to the phone: kept here and printed as a gateway would. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, code);
        System.out.println("[SMS " + phone + "] 您的验证码是 " + code + "，5分钟内有效。");
        return code;
    }

    /** True when the code is the one last sent to the phone (it is then used up). */
    boolean checkSms(String phone, String code) {
        return code != null && !code.isEmpty() && sms.remove(phone, code);
    }

    void putFile(String name, Req.Part part) {
        files.put(name, part);
    }

    Req.Part getFile(String name) {
        return files.get(name);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] bytes = readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            String type = headers.getOrDefault("content-type", "");
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            path = java.net.URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            Map<String, Req.Part> parts = type.startsWith("multipart/") ? Multipart.parse(type, bytes) : Collections.emptyMap();
            String body = parts.isEmpty() ? new String(bytes, StandardCharsets.UTF_8) : Multipart.describe(parts);
            Req r = new Req(ex.getRequestMethod().toUpperCase(), path, ex.getRequestURI().getRawQuery(), body, headers);
            r.parts.putAll(parts);
            log.add(r);
            respond(ex, dispatch(r));
        } catch (RuntimeException e) {
            respond(ex, new Raw(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private Raw dispatch(Req r) {
        Route route = null;
        for (Route candidate : routes) {
            if (candidate.matches(r)) {
                route = candidate;
                break;
            }
        }
        if (route == null) {
            return new Raw(404, "text/plain; charset=UTF-8", ("no route: " + r.method + " /" + r.path).getBytes(StandardCharsets.UTF_8));
        }
        if (route.secured) {
            String auth = r.headers.getOrDefault("authorization", "");
            String token = auth.regionMatches(true, 0, "bearer ", 0, 7) ? auth.substring(7).trim() : "";
            String account = accessTokens.get(token);
            JsonObject user = account == null ? null : store.find("users", "account", account);
            if (user == null) {
                return new Raw(401, "text/plain; charset=UTF-8", new byte[0]);
            }
            r.user = user;
        }
        JsonObject envelope = new JsonObject();
        try {
            Object result;
            synchronized (store.lock()) {
                result = route.handler.handle(r);
            }
            if (result instanceof Raw) {
                return (Raw) result;
            }
            envelope.addProperty("errCode", 0);
            envelope.addProperty("errDesc", "");
            envelope.add("result", result == null ? JsonNull.INSTANCE : (JsonElement) result);
        } catch (ApiError e) {
            envelope.addProperty("errCode", e.code);
            envelope.addProperty("errDesc", e.getMessage());
            envelope.add("result", JsonNull.INSTANCE);
        } catch (Exception e) {
            envelope.addProperty("errCode", 500);
            envelope.addProperty("errDesc", "服务器内部错误: " + e);
            envelope.add("result", JsonNull.INSTANCE);
        }
        return new Raw(200, "application/json; charset=UTF-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean empty = raw.data.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, empty ? -1 : raw.data.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
