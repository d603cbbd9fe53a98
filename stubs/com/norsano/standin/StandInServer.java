/*
 * STAND-IN — not the real thing.
 *
 * This is a small local replacement for two outside services the app talks to, so the app and
 * its tests run on this machine without them:
 *   1. the app's own backend server (every call of com.norsano.partner.service.Network.NetworkCall,
 *      with the method, path, query and body written there), and
 *   2. Google's Places web API that the check-in map searches through Network.callGMap():
 *      place/autocomplete/json, place/details/json and place/nearbysearch/json
 *      (served at /maps/api/place/… and at /place/…).
 * It keeps its state in memory (StandInState), loads a demo partner account and reference data
 * from standin-data.json beside it, and computes every answer from what it holds and what it is
 * sent. It is for development and tests only.
 *
 * Start it alone:  bash stubs/com/norsano/standin/run-standin.sh   (README.md beside this file;
 *                  port from -Dstandin.port, else STANDIN_PORT, else 8089).
 * Start it in a test:  StandInServer server = StandInServer.start(0);  server.baseUrl(); server.stop();
 */
package com.norsano.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.norsano.standin.StandInState.byId;
import static com.norsano.standin.StandInState.dbl;
import static com.norsano.standin.StandInState.normalizePhone;
import static com.norsano.standin.StandInState.num;
import static com.norsano.standin.StandInState.sameId;
import static com.norsano.standin.StandInState.str;

public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODE_CHARS = "abcdefghijkmnpqrstuvwxyz23456789";

    private final HttpServer http;
    private final ExecutorService pool;
    private final StandInState state;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean log;

    private StandInServer(HttpServer http, StandInState state) {
        this.http = http;
        this.state = state;
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        addRoutes();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 picks a free one) with fresh demo data. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http, StandInState.load());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", with the trailing slash Retrofit wants. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public StandInState state() {
        return state;
    }

    /** For tests: a Bearer token for the account with this e-mail, as api/authenticate would give. */
    public String tokenFor(String email) {
        synchronized (state) {
            JsonObject account = state.accountByEmail(email);
            if (account == null) throw new IllegalArgumentException("no account " + email);
            return newToken(account);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        String setting = System.getProperty("standin.port");
        if (setting == null || setting.trim().isEmpty()) setting = System.getenv("STANDIN_PORT");
        int port = setting == null || setting.trim().isEmpty() ? 8089 : Integer.parseInt(setting.trim());
        StandInServer server = start(port);
        server.log = true;
        System.out.println("Norsano stand-in server (app backend + Google Places) listening on " + server.baseUrl());
        System.out.println("Demo login: demo@norsano.example / demo1234 — stop with Ctrl+C");
    }

    // =============================================================================================
    // HTTP plumbing

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** One request: method, path (no leading "/"), query, JSON body, and the signed-in account. */
    static final class Req {
        String method;
        String path;
        String base;
        final Map<String, String> query = new HashMap<>();
        final List<String> pathParams = new ArrayList<>();
        byte[] rawBody = new byte[0];
        JsonObject body;
        JsonObject account;
        String token = "";

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok(JsonElement body) {
            return json(200, body);
        }

        static Reply created(JsonElement body) {
            return json(201, body);
        }
    }

    /** An error answered as JSON {"message": …, "status": …}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange ex) {
        Reply reply;
        String path = "";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            // Utils.displayImage builds BaseUrl + "/" + path, so double slashes are folded.
            // A target such as "//files/x" parses as authority "files", so the authority is put back.
            URI uri = ex.getRequestURI();
            path = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) path = "/" + uri.getRawAuthority() + path;
            path = path.replaceAll("/{2,}", "/").replaceAll("^/", "");
            r.path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    r.query.putIfAbsent(k, v);
                }
            }
            r.rawBody = ex.getRequestBody().readAllBytes();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.token = auth.substring(7).trim();
            synchronized (state) {
                reply = dispatch(r);
            }
        } catch (ApiError e) {
            reply = error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "Lỗi máy chủ: " + e);
        }
        try {
            if (log) System.out.println(ex.getRequestMethod() + " /" + path + " -> " + reply.status);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (reply.bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.bytes);
                }
            }
        } catch (IOException e) {
            // The client went away.
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) r.pathParams.add(m.group(i));
            if (r.rawBody.length > 0) {
                String text = new String(r.rawBody, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    try {
                        JsonElement parsed = new JsonParser().parse(text);
                        r.body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
                    } catch (JsonParseException e) {
                        throw bad("Nội dung gửi lên không phải JSON hợp lệ");
                    }
                }
            }
            if (!r.token.isEmpty()) {
                Long id = state.tokens.get(r.token);
                r.account = id == null ? null : byId(state.accounts, String.valueOf(id));
            }
            return route.handler.handle(r);
        }
        if (pathKnown) return error(405, "Phương thức " + r.method + " không dùng được cho /" + r.path);
        return error(404, "Không có địa chỉ /" + r.path);
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", status);
        return Reply.json(status, o);
    }

    // =============================================================================================
    // Routes: the app's backend (Network.NetworkCall), then Google Places, then served files.

    private void addRoutes() {
        on("GET", "", r -> Reply.ok(message("Norsano stand-in server: app backend and Google Places stand-in")));

        // accounts
        on("POST", "api/authenticate", this::authenticate);
        on("POST", "api/app/register", this::register);
        on("GET", "api/account", r -> Reply.ok(accountOut(me(r))));
        on("PUT", "api/users", this::updateAccount);
        on("PUT", "api/account/change_password", this::changePassword);
        on("POST", "api/app/account/reset_password/init", this::resetPasswordInit);
        on("GET", "api/users/introduce_code", this::listIntroduced);
        on("PUT", "api/users/introduce_code", this::putIntroduceCode);
        on("POST", "api/app/logout", this::logout);

        // leads
        on("POST", "api/leads", this::createLead);
        on("GET", "api/leads/([^/]+)", this::getLead);
        on("GET", "api/app/leads_search", this::searchLeads);
        on("GET", "api/count_lead", this::countLead);

        // contracts
        on("GET", "api/app/contracts", this::searchContracts);
        on("GET", "api/contract-line-items", this::contractLineItems);
        on("GET", "api/contract-reports", this::contractReports);

        // commissions
        on("GET", "api/commission", this::listCommission);
        on("GET", "api/commission/statistics", this::commissionStatistics);
        on("GET", "api/introduce/commission", this::introduceCommission);

        // points and footsteps
        on("GET", "api/point/total", r -> new Reply(200, "text/plain; charset=UTF-8",
                String.valueOf(totalPoint(me(r))).getBytes(StandardCharsets.UTF_8)));
        on("GET", "api/transaction_point", this::transactionPoint);
        on("POST", "api/transaction_point/walk", this::claimWalk);
        on("POST", "api/transaction_point/convert_point", this::convertPoint);
        on("GET", "api/recognition_event_point", this::recognitionEventPoint);
        on("GET", "api/footsteps", this::getFootsteps);
        on("PUT", "api/footsteps", this::putFootsteps);

        // bank accounts and reference data
        on("GET", "api/bank-accounts", r -> Reply.ok(page(mapOut(state.ownedBy(state.bankAccounts, me(r)), this::bankAccountOut), r)));
        on("POST", "api/bank-accounts", r -> saveBankAccount(r, true));
        on("PUT", "api/bank-accounts", r -> saveBankAccount(r, false));
        on("GET", "api/banks", r -> {
            List<JsonObject> banks = copies(state.banks);
            banks.sort(Comparator.comparingLong(b -> num(b, "orderNumber", Long.MAX_VALUE)));
            return Reply.ok(list(banks));
        });
        on("GET", "api/products", r -> Reply.ok(page(copies(state.products), r)));
        on("GET", "api/campaign", r -> Reply.ok(list(copies(state.campaigns))));
        on("GET", "api/business", r -> Reply.ok(list(copies(state.business))));
        on("GET", "api/locations", r -> Reply.ok(list(cityList())));
        on("GET", "api/locations/cities", r -> Reply.ok(list(cityList())));
        on("GET", "api/locations/([^/]+)/districts", this::districts);
        on("POST", "api/check-in", this::checkIn);

        // tracking links, notifications, QR
        on("GET", "api/tracking-links", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : state.ownedBy(state.trackingLinks, me(r))) out.add(linkOut(l, r.base));
            return Reply.ok(page(out, r));
        });
        on("POST", "api/tracking-links", this::createTrackingLink);
        on("GET", "s/([A-Za-z0-9]+)", this::followShortLink);
        on("GET", "api/notification", this::notifications);
        on("GET", "api/helps/gen-qr", this::genQr);

        // Google Places (Network.callGMap); the key, language and radius of autocomplete are ignored
        on("GET", "(?:maps/api/)?place/autocomplete/json", this::placeAutocomplete);
        on("GET", "(?:maps/api/)?place/details/json", this::placeDetails);
        on("GET", "(?:maps/api/)?place/nearbysearch/json", this::placeNearby);

        // uploads kept in memory (bank-account proofs, check-in photos)
        on("GET", "(files/.+)", this::servedFile);
    }

    // =============================================================================================
    // Helpers for requests and replies

    /** The signed-in account, or 401. */
    private static JsonObject me(Req r) {
        if (r.account == null) {
            throw new ApiError(401, r.token.isEmpty() ? "Bạn chưa đăng nhập" : "Phiên đăng nhập không hợp lệ hoặc đã hết hạn");
        }
        return r.account;
    }

    private static JsonObject body(Req r) {
        return r.body == null ? new JsonObject() : r.body;
    }

    private static String required(String value, String what) {
        if (value == null || value.trim().isEmpty()) throw bad("Thiếu thông tin: " + what);
        return value.trim();
    }

    private static Integer intParam(Req r, String key, Integer def) {
        String v = r.q(key).trim();
        if (v.isEmpty()) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw bad(key + " phải là số nguyên");
        }
    }

    /** A yyyy-MM-dd query value, "" when not given. */
    private static String dateParam(Req r, String key) {
        String v = r.q(key).trim();
        if (v.isEmpty()) return "";
        try {
            return LocalDate.parse(v, StandInState.DATE).format(StandInState.DATE);
        } catch (DateTimeParseException e) {
            throw bad(key + " phải có dạng yyyy-MM-dd");
        }
    }

    /** A comma-separated filter, null when empty (no filter). */
    private static Set<String> csv(String value) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : value.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out.isEmpty() ? null : out;
    }

    private static boolean in(Set<String> filter, String value) {
        if (filter == null) return true;
        for (String f : filter) {
            if (sameId(f, value)) return true;
        }
        return false;
    }

    private static boolean inRange(JsonObject o, String field, String from, String to) {
        String d = str(o, field);
        if (d.length() > 10) d = d.substring(0, 10);
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    interface Out {
        JsonObject apply(JsonObject record);
    }

    private static List<JsonObject> mapOut(List<JsonObject> list, Out out) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : list) result.add(out.apply(o));
        return result;
    }

    /** {"content": [...], "total": n} */
    private static JsonObject list(List<JsonObject> items) {
        JsonArray content = new JsonArray();
        for (JsonObject o : items) content.add(o);
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("total", items.size());
        return out;
    }

    /**
     * Sorts by the "sort" parameter ("field" or "field,asc|desc"; newest first when absent), then
     * cuts page "page" of "size" rows (page 0 first; a negative page or size means all rows).
     */
    private static JsonObject page(List<JsonObject> items, Req r) {
        sort(items, r.q("sort"));
        int page = intParam(r, "page", 0);
        int size = intParam(r, "size", 20);
        List<JsonObject> rows = items;
        if (page >= 0 && size > 0) {
            long from = Math.min((long) page * size, items.size());
            rows = items.subList((int) from, (int) Math.min(from + size, items.size()));
        }
        JsonObject out = list(new ArrayList<>(rows));
        out.addProperty("total", items.size());
        out.addProperty("page", page);
        out.addProperty("size", page >= 0 && size > 0 ? size : items.size());
        out.addProperty("totalPages", page >= 0 && size > 0 ? (items.size() + size - 1) / size : 1);
        return out;
    }

    private static void sort(List<JsonObject> items, String sort) {
        // Without a sort: newest first where rows have a createdAt, else by id.
        String field = items.isEmpty() || items.get(0).has("createdAt") ? "createdAt" : "id";
        boolean desc = field.equals("createdAt");
        if (!sort.trim().isEmpty()) {
            String[] parts = sort.split(",");
            field = parts[0].trim();
            desc = parts.length > 1 && parts[1].trim().equalsIgnoreCase("desc");
        }
        final String f = field;
        Comparator<JsonObject> c = (a, b) -> compareValues(str(a, f), str(b, f));
        c = c.thenComparing((a, b) -> compareValues(str(a, "id"), str(b, "id")));
        items.sort(desc ? c.reversed() : c);
    }

    private static int compareValues(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** A whole amount as an integer (1250000, not 1250000.0). */
    private static JsonPrimitive money(double amount) {
        return amount == Math.rint(amount) ? new JsonPrimitive((long) amount) : new JsonPrimitive(amount);
    }

    private static void putNumberOrText(JsonObject o, String key, String value) {
        if (value == null || value.trim().isEmpty()) return;
        try {
            o.addProperty(key, Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            o.addProperty(key, value.trim());
        }
    }

    private void notify(JsonObject account, String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("id", state.newId());
        n.addProperty("userId", num(account, "id", 0));
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("createdAt", StandInState.now());
        state.notifications.add(n);
    }

    // =============================================================================================
    // Accounts

    private JsonObject accountOut(JsonObject account) {
        JsonObject o = account.deepCopy();
        o.remove("password");
        o.remove("pushTokens");
        o.remove("resetKey");
        o.remove("resetDate");
        return o;
    }

    private static String firstOf(JsonObject b, String... keys) {
        for (String k : keys) {
            if (!str(b, k).isEmpty()) return str(b, k);
        }
        return "";
    }

    /**
     * POST api/authenticate, body {"username", "password", "type"} (also read: login/email/user,
     * pass/token, loginType). type "" = e-mail and password; "phone" = the SMS code was checked
     * by the phone sign-in, so a phone of an account signs in; "google"/"facebook" = an e-mail
     * with an account signs in. Answers {"id_token"}; 400 missing data; 401 no such login.
     */
    private Reply authenticate(Req r) {
        JsonObject b = body(r);
        String user = firstOf(b, "username", "login", "email", "user", "phone").trim();
        String pass = firstOf(b, "password", "pass", "token");
        String type = firstOf(b, "type", "loginType").trim().toLowerCase(Locale.ROOT);
        if (user.isEmpty() || pass.isEmpty()) throw bad("Bạn phải nhập đủ thông tin!");
        JsonObject account;
        if (type.isEmpty()) {
            account = state.accountByEmail(user);
            if (account == null || !str(account, "password").equals(pass)) {
                throw new ApiError(401, "Email hoặc mật khẩu không đúng!");
            }
        } else if (type.equals("phone")) {
            account = state.accountByPhone(user);
            if (account == null) throw new ApiError(401, "Số điện thoại chưa đăng ký tài khoản");
        } else if (type.equals("google") || type.equals("facebook")) {
            account = state.accountByEmail(user);
            if (account == null) throw new ApiError(401, "Email " + user + " chưa đăng ký tài khoản");
        } else {
            throw bad("Kiểu đăng nhập không hỗ trợ: " + type);
        }
        if (str(account, "activated").equals("false")) throw new ApiError(401, "Tài khoản chưa được kích hoạt");
        String token = newToken(account);
        String pushToken = str(b, "pushToken").trim();
        if (!pushToken.isEmpty()) {
            if (!account.has("pushTokens")) account.add("pushTokens", new JsonArray());
            account.getAsJsonArray("pushTokens").add(pushToken);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id_token", token);
        Reply reply = Reply.ok(out);
        reply.headers.put("Authorization", "Bearer " + token);
        return reply;
    }

    private String newToken(JsonObject account) {
        byte[] random = new byte[18];
        RANDOM.nextBytes(random);
        String token = "standin." + str(account, "id") + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(random);
        state.tokens.put(token, num(account, "id", 0));
        return token;
    }

    /** POST api/app/register: body login, email, fullName, password, phone, introduceCode?, campaignId?, langKey, authorities. */
    private Reply register(Req r) {
        JsonObject b = body(r);
        String email = required(firstOf(b, "email", "login"), "email").toLowerCase(Locale.ROOT);
        String login = firstOf(b, "login", "email").trim().toLowerCase(Locale.ROOT);
        String password = required(str(b, "password"), "password");
        String fullName = required(str(b, "fullName"), "fullName");
        String phone = required(str(b, "phone"), "phone");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("Email không hợp lệ!");
        if (state.accountByEmail(email) != null || state.accountByEmail(login) != null) throw bad("Email đã được sử dụng!");
        if (normalizePhone(phone).isEmpty()) throw bad("Số điện thoại không hợp lệ!");
        if (state.accountByPhone(phone) != null) throw bad("Số điện thoại đã được sử dụng!");
        String code = str(b, "introduceCode").trim();
        JsonObject introducer = null;
        if (!code.isEmpty()) {
            introducer = state.accountByPhone(code);
            if (introducer == null) throw notFound("Mã giới thiệu không tồn tại!");
        }
        String campaignId = str(b, "campaignId").trim();
        if (!campaignId.isEmpty() && byId(state.campaigns, campaignId) == null) throw notFound("Không có ngành nghề " + campaignId);

        JsonObject a = new JsonObject();
        a.addProperty("id", state.newId());
        a.addProperty("login", login);
        a.addProperty("email", email);
        a.addProperty("password", password);
        a.addProperty("fullName", fullName.trim());
        a.addProperty("phone", phone.trim());
        a.addProperty("introduceCode", "");
        putNumberOrText(a, "campaignId", campaignId);
        a.addProperty("langKey", str(b, "langKey").isEmpty() ? "vi" : str(b, "langKey"));
        a.addProperty("activated", true);
        JsonArray authorities = b.has("authorities") && b.get("authorities").isJsonArray() ? b.getAsJsonArray("authorities") : new JsonArray();
        if (authorities.size() == 0) authorities.add("ROLE_USER");
        a.add("authorities", authorities);
        a.addProperty("createdDate", StandInState.now());
        state.accounts.add(a);

        long signUpPoints = num(state.settings, "signUpPoints", 0);
        if (signUpPoints > 0) addPoints(a, "SIGN_UP", signUpPoints, 0, "Thưởng đăng ký tài khoản");
        if (introducer != null) linkIntroducer(a, introducer);
        return Reply.created(accountOut(a));
    }

    /** Records who introduced the member; the introducer gets a pending bonus and a notification. */
    private void linkIntroducer(JsonObject member, JsonObject introducer) {
        member.addProperty("introduceCode", normalizePhone(str(introducer, "phone")));
        member.addProperty("introducerId", num(introducer, "id", 0));
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("userId", num(introducer, "id", 0));
        c.addProperty("eventCode", "INTRODUCE_MEMBER");
        c.addProperty("eventContent", "Thưởng giới thiệu thành viên " + str(member, "fullName"));
        c.addProperty("memberId", num(member, "id", 0));
        c.addProperty("amount", num(state.settings, "introduceBonus", 0));
        c.addProperty("status", -1);
        c.addProperty("createdAt", StandInState.now());
        state.commissions.add(c);
        notify(introducer, "Thành viên mới", str(member, "fullName") + " đã dùng mã giới thiệu của bạn.");
    }

    /** PUT api/users: body UpdateAccount {activated, authorities, email, fullName, id, login, phone}; only one's own account. */
    private Reply updateAccount(Req r) {
        JsonObject me = me(r);
        JsonObject b = body(r);
        String id = str(b, "id").trim();
        if (!id.isEmpty() && !sameId(id, str(me, "id"))) {
            if (byId(state.accounts, id) == null) throw notFound("Không có tài khoản " + id);
            throw new ApiError(403, "Không thể sửa tài khoản khác");
        }
        String email = firstOf(b, "email", "login").trim().toLowerCase(Locale.ROOT);
        if (!email.isEmpty()) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("Email không hợp lệ!");
            JsonObject other = state.accountByEmail(email);
            if (other != null && other != me) throw bad("Email đã được sử dụng!");
            me.addProperty("email", email);
            me.addProperty("login", email);
        }
        if (b.has("fullName") && !b.get("fullName").isJsonNull()) {
            me.addProperty("fullName", required(str(b, "fullName"), "fullName"));
        }
        if (b.has("phone") && !b.get("phone").isJsonNull()) {
            String phone = required(str(b, "phone"), "phone");
            JsonObject other = state.accountByPhone(phone);
            if (other != null && other != me) throw bad("Số điện thoại đã được sử dụng!");
            me.addProperty("phone", phone);
        }
        return Reply.ok(accountOut(me));
    }

    /** PUT api/account/change_password: body {currentPassword, newPassword}. */
    private Reply changePassword(Req r) {
        JsonObject me = me(r);
        JsonObject b = body(r);
        String current = required(str(b, "currentPassword"), "currentPassword");
        String next = required(str(b, "newPassword"), "newPassword");
        if (!str(me, "password").equals(current)) throw bad("Mật khẩu hiện tại không đúng!");
        me.addProperty("password", next);
        return Reply.ok(message("Đổi mật khẩu thành công"));
    }

    /** POST api/app/account/reset_password/init?mail=… (no body). */
    private Reply resetPasswordInit(Req r) {
        String mail = required(r.q("mail"), "mail");
        JsonObject account = state.accountByEmail(mail);
        if (account == null) throw notFound("Email " + mail + " chưa đăng ký tài khoản!");
        account.addProperty("resetKey", Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36));
        account.addProperty("resetDate", StandInState.now());
        return Reply.ok(message("Đã gửi hướng dẫn đặt lại mật khẩu tới " + str(account, "email")));
    }

    /** GET api/users/introduce_code: the members who signed up with one's code (the phone). */
    private Reply listIntroduced(Req r) {
        JsonObject me = me(r);
        String myCode = normalizePhone(str(me, "phone"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : state.accounts) {
            boolean byId = sameId(str(a, "introducerId"), str(me, "id"));
            boolean byCode = !a.has("introducerId") && !myCode.isEmpty() && normalizePhone(str(a, "introduceCode")).equals(myCode);
            if (a == me || !(byId || byCode)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", num(a, "id", 0));
            o.addProperty("fullName", str(a, "fullName"));
            o.addProperty("phone", str(a, "phone"));
            o.addProperty("email", str(a, "email"));
            o.addProperty("introduceCode", str(a, "introduceCode"));
            o.addProperty("createdAt", str(a, "createdDate"));
            out.add(o);
        }
        sort(out, "");
        return Reply.ok(list(out));
    }

    /** PUT api/users/introduce_code?introduceCode=… : sets who introduced one (once). */
    private Reply putIntroduceCode(Req r) {
        JsonObject me = me(r);
        String code = required(r.q("introduceCode"), "introduceCode");
        if (!str(me, "introduceCode").isEmpty()) throw bad("Bạn đã nhập mã giới thiệu trước đó!");
        JsonObject introducer = state.accountByPhone(code);
        if (introducer == me) throw bad("Không thể dùng mã giới thiệu của chính bạn!");
        if (introducer == null) throw notFound("Mã giới thiệu không tồn tại!");
        linkIntroducer(me, introducer);
        JsonObject out = message("Cập nhật người giới thiệu thành công");
        out.addProperty("introduceCode", str(me, "introduceCode"));
        return Reply.ok(out);
    }

    /** POST api/app/logout?pushToken=… : ends this token and forgets the push token. */
    private Reply logout(Req r) {
        JsonObject me = me(r);
        state.tokens.remove(r.token);
        String pushToken = r.q("pushToken");
        if (!pushToken.isEmpty() && me.has("pushTokens")) {
            JsonArray kept = new JsonArray();
            for (JsonElement t : me.getAsJsonArray("pushTokens")) {
                if (!t.getAsString().equals(pushToken)) kept.add(t);
            }
            me.add("pushTokens", kept);
        }
        return Reply.ok(message("Đã đăng xuất"));
    }

    // =============================================================================================
    // Leads

    private JsonObject leadOut(JsonObject lead) {
        JsonObject o = lead.deepCopy();
        JsonObject product = byId(state.products, str(lead, "productId"));
        o.addProperty("productName", product == null ? "" : str(product, "name"));
        return o;
    }

    private JsonObject ownLead(JsonObject me, String id) {
        JsonObject lead = byId(state.leads, id);
        if (lead == null || !sameId(str(lead, "userId"), str(me, "id"))) throw notFound("Không có khách hàng " + id);
        return lead;
    }

    /** POST api/leads: body Customer {address, businessFormNow, bussinessTime, description, inBussiness, name, phone, productId}. */
    private Reply createLead(Req r) {
        JsonObject me = me(r);
        JsonObject b = body(r);
        String name = required(str(b, "name"), "name");
        String phone = required(str(b, "phone"), "phone");
        String productId = str(b, "productId").trim();
        if (!productId.isEmpty() && byId(state.products, productId) == null) throw notFound("Không có sản phẩm " + productId);
        String businessForm = str(b, "businessFormNow").trim();
        if (!businessForm.isEmpty() && byId(state.business, businessForm) == null) throw notFound("Không có hình thức " + businessForm);
        JsonObject lead = new JsonObject();
        lead.addProperty("id", state.newId());
        lead.addProperty("userId", num(me, "id", 0));
        lead.addProperty("name", name);
        lead.addProperty("phone", phone);
        lead.addProperty("email", str(b, "email"));
        lead.addProperty("address", str(b, "address"));
        putNumberOrText(lead, "productId", productId);
        putNumberOrText(lead, "businessFormNow", businessForm);
        lead.addProperty("bussinessTime", str(b, "bussinessTime"));
        lead.addProperty("inBussiness", str(b, "inBussiness"));
        lead.addProperty("description", str(b, "description"));
        lead.addProperty("status", "2");
        lead.addProperty("additionalStatus", "");
        lead.addProperty("createdAt", StandInState.now());
        state.leads.add(lead);
        notify(me, "Đã tạo khách hàng", "Khách hàng " + name + " đang chờ xác minh.");
        return Reply.created(leadOut(lead));
    }

    private Reply getLead(Req r) {
        return Reply.ok(leadOut(ownLead(me(r), r.pathParams.get(0))));
    }

    /** GET api/app/leads_search?status=a,b&keyword&fromDate&toDate&page&size&sort */
    private Reply searchLeads(Req r) {
        JsonObject me = me(r);
        Set<String> status = csv(r.q("status"));
        String keyword = r.q("keyword");
        String from = dateParam(r, "fromDate");
        String to = dateParam(r, "toDate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lead : state.ownedBy(state.leads, me)) {
            if (!in(status, str(lead, "status")) || !inRange(lead, "createdAt", from, to)) continue;
            JsonObject o = leadOut(lead);
            if (!StandInState.matches(keyword, o, "name", "phone", "email", "address", "productName")) continue;
            out.add(o);
        }
        return Reply.ok(page(out, r));
    }

    /** GET api/count_lead?fromDate&toDate&listStatus=a,b → content[] {status, count} for each listed status. */
    private Reply countLead(Req r) {
        JsonObject me = me(r);
        String from = dateParam(r, "fromDate");
        String to = dateParam(r, "toDate");
        Set<String> wanted = csv(r.q("listStatus"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (wanted != null) {
            for (String s : wanted) counts.put(s, 0);
        }
        for (JsonObject lead : state.ownedBy(state.leads, me)) {
            String s = str(lead, "status");
            if (!inRange(lead, "createdAt", from, to)) continue;
            if (wanted == null) counts.putIfAbsent(s, 0);
            for (String key : counts.keySet()) {
                if (sameId(key, s)) counts.put(key, counts.get(key) + 1);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        int total = 0;
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("status", e.getKey());
            o.addProperty("count", e.getValue());
            total += e.getValue();
            out.add(o);
        }
        JsonObject reply = list(out);
        reply.addProperty("count", total);
        return Reply.ok(reply);
    }

    // =============================================================================================
    // Contracts

    private JsonObject contractOut(JsonObject contract) {
        JsonObject o = contract.deepCopy();
        JsonObject product = byId(state.products, str(contract, "productId"));
        o.addProperty("productName", product == null ? "" : str(product, "name"));
        JsonObject lead = byId(state.leads, str(contract, "leadId"));
        for (String f : new String[]{"name", "phone", "email"}) {
            if (!o.has(f)) o.addProperty(f, lead == null ? "" : str(lead, f));
        }
        return o;
    }

    /** GET api/app/contracts?page&size&sort&fromDate&toDate&productId&leadId&status (-1 = any)&withdrawalStatus=a,b&name */
    private Reply searchContracts(Req r) {
        JsonObject me = me(r);
        String from = dateParam(r, "fromDate");
        String to = dateParam(r, "toDate");
        int productId = intParam(r, "productId", -1);
        int leadId = intParam(r, "leadId", -1);
        int status = intParam(r, "status", -1);
        Set<String> withdrawal = csv(r.q("withdrawalStatus"));
        String name = r.q("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : state.ownedBy(state.contracts, me)) {
            if (productId != -1 && !sameId(str(c, "productId"), String.valueOf(productId))) continue;
            if (leadId != -1 && !sameId(str(c, "leadId"), String.valueOf(leadId))) continue;
            if (status != -1 && !sameId(str(c, "status"), String.valueOf(status))) continue;
            if (!in(withdrawal, str(c, "withdrawalStatus")) || !inRange(c, "createdAt", from, to)) continue;
            JsonObject o = contractOut(c);
            if (!StandInState.matches(name, o, "name", "phone", "email", "contractCode", "productName")) continue;
            out.add(o);
        }
        return Reply.ok(page(out, r));
    }

    /** GET api/contract-line-items?contractId&page&size&sort */
    private Reply contractLineItems(Req r) {
        JsonObject me = me(r);
        String contractId = required(r.q("contractId"), "contractId");
        JsonObject contract = byId(state.contracts, contractId);
        if (contract == null || !sameId(str(contract, "userId"), str(me, "id"))) throw notFound("Không có hợp đồng " + contractId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : state.contractLineItems) {
            if (sameId(str(item, "contractId"), str(contract, "id"))) {
                JsonObject o = item.deepCopy();
                o.addProperty("contractCode", str(contract, "contractCode"));
                out.add(o);
            }
        }
        return Reply.ok(page(out, r));
    }

    /** GET api/contract-reports?fromDate&toDate → per product: count, totalPrice, commissionAmount. */
    private Reply contractReports(Req r) {
        JsonObject me = me(r);
        String from = dateParam(r, "fromDate");
        String to = dateParam(r, "toDate");
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        for (JsonObject c : state.ownedBy(state.contracts, me)) {
            if (!inRange(c, "createdAt", from, to)) continue;
            JsonObject row = byProduct.get(str(c, "productId"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("productId", num(c, "productId", 0));
                row.addProperty("productName", str(contractOut(c), "productName"));
                row.addProperty("count", 0);
                row.addProperty("totalPrice", 0);
                row.addProperty("commissionAmount", 0);
                byProduct.put(str(c, "productId"), row);
            }
            row.addProperty("count", num(row, "count", 0) + 1);
            row.add("totalPrice", money(dbl(row, "totalPrice") + dbl(c, "totalPrice")));
            row.add("commissionAmount", money(dbl(row, "commissionAmount") + dbl(c, "commissionAmount")));
        }
        return Reply.ok(list(new ArrayList<>(byProduct.values())));
    }

    // =============================================================================================
    // Commissions (status 1 confirmed, -1 waiting, -2 rejected)

    private JsonObject commissionOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("statusNumber", num(c, "status", 0));
        JsonObject lead = byId(state.leads, str(c, "leadId"));
        o.addProperty("leadName", lead == null ? "" : str(lead, "name"));
        o.addProperty("leadPhone", lead == null ? "" : str(lead, "phone"));
        o.addProperty("leadEmail", lead == null ? "" : str(lead, "email"));
        JsonObject product = byId(state.products, str(c, "productId"));
        o.addProperty("productName", product == null ? "" : str(product, "name"));
        JsonObject contract = byId(state.contracts, str(c, "contractId"));
        if (contract != null) o.addProperty("contractCode", str(contract, "contractCode"));
        return o;
    }

    /** GET api/commission?page&size&sort&fromDate&toDate&eventCode=a,b&statusNumber=a,b */
    private Reply listCommission(Req r) {
        JsonObject me = me(r);
        String from = dateParam(r, "fromDate");
        String to = dateParam(r, "toDate");
        Set<String> events = csv(r.q("eventCode"));
        Set<String> status = csv(r.q("statusNumber"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : state.ownedBy(state.commissions, me)) {
            if (in(events, str(c, "eventCode")) && in(status, str(c, "status")) && inRange(c, "createdAt", from, to)) {
                out.add(commissionOut(c));
            }
        }
        return Reply.ok(page(out, r));
    }

    /** Sums the amounts per listed status: content[] {status, commission, count}. */
    private JsonObject commissionSums(JsonObject me, Req r, Set<String> eventCodes, boolean exclude) {
        String from = dateParam(r, "fromDate");
        String to = dateParam(r, "toDate");
        Set<String> wanted = csv(r.q("listStatus"));
        Map<String, double[]> sums = new LinkedHashMap<>();
        if (wanted != null) {
            for (String s : wanted) sums.put(s, new double[2]);
        }
        for (JsonObject c : state.ownedBy(state.commissions, me)) {
            if (in(eventCodes, str(c, "eventCode")) == exclude || !inRange(c, "createdAt", from, to)) continue;
            String s = String.valueOf(num(c, "status", 0));
            if (wanted == null) sums.putIfAbsent(s, new double[2]);
            for (Map.Entry<String, double[]> e : sums.entrySet()) {
                if (sameId(e.getKey(), s)) {
                    e.getValue()[0] += dbl(c, "amount");
                    e.getValue()[1]++;
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        double total = 0;
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("status", e.getKey());
            o.add("commission", money(e.getValue()[0]));
            o.addProperty("count", (long) e.getValue()[1]);
            total += e.getValue()[0];
            out.add(o);
        }
        JsonObject reply = list(out);
        reply.add("commission", money(total));
        return reply;
    }

    /** GET api/commission/statistics?fromDate&toDate&listStatus — earned commissions (redeemed points left out). */
    private Reply commissionStatistics(Req r) {
        Set<String> redeem = new LinkedHashSet<>();
        redeem.add("REDEEM_POINTS");
        return Reply.ok(commissionSums(me(r), r, redeem, true));
    }

    /** GET api/introduce/commission?fromDate&toDate&listStatus — bonuses for introduced members. */
    private Reply introduceCommission(Req r) {
        Set<String> introduce = new LinkedHashSet<>();
        introduce.add("INTRODUCE_MEMBER");
        return Reply.ok(commissionSums(me(r), r, introduce, false));
    }

    // =============================================================================================
    // Points and footsteps

    private long totalPoint(JsonObject me) {
        long total = 0;
        for (JsonObject t : state.ownedBy(state.pointTransactions, me)) total += num(t, "point", 0);
        return total;
    }

    private JsonObject addPoints(JsonObject me, String event, long point, long steps, String description) {
        JsonObject t = new JsonObject();
        t.addProperty("id", state.newId());
        t.addProperty("userId", num(me, "id", 0));
        t.addProperty("event", event);
        t.addProperty("point", point);
        if (steps > 0) t.addProperty("numberSteps", steps);
        t.addProperty("description", description);
        t.addProperty("createdAt", StandInState.now());
        state.pointTransactions.add(t);
        return t;
    }

    private Reply transactionPoint(Req r) {
        JsonObject me = me(r);
        List<JsonObject> out = copies(state.ownedBy(state.pointTransactions, me));
        sort(out, r.q("sort"));
        JsonObject reply = list(out);
        reply.addProperty("totalPoint", totalPoint(me));
        return Reply.ok(reply);
    }

    private List<JsonObject> claimedToday(JsonObject me) {
        String today = StandInState.today().format(StandInState.DATE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : state.ownedBy(state.pointTransactions, me)) {
            if (str(t, "event").startsWith("WALK_LEVEL_") && str(t, "createdAt").startsWith(today)) out.add(t);
        }
        return out;
    }

    /** POST api/transaction_point/walk?numberSteps&level : 201 and the points, once per level a day. */
    private Reply claimWalk(Req r) {
        JsonObject me = me(r);
        String level = required(r.q("level"), "level");
        Integer steps = intParam(r, "numberSteps", null);
        if (steps == null) throw bad("Thiếu thông tin: numberSteps");
        JsonObject rule = null;
        for (JsonElement e : state.settings.getAsJsonArray("walkLevels")) {
            if (str(e.getAsJsonObject(), "level").equals(level)) rule = e.getAsJsonObject();
        }
        if (rule == null) throw bad("Mốc đi bộ không hợp lệ: " + level);
        for (JsonObject t : claimedToday(me)) {
            if (str(t, "event").equals(level)) throw bad("Bạn đã nhận điểm mốc này hôm nay!");
        }
        long need = num(rule, "steps", 0);
        if (steps < need) throw bad("Bạn cần đi đủ " + need + " bước để nhận điểm mốc này!");
        long point = num(rule, "point", 0);
        JsonObject t = addPoints(me, level, point, steps, "Đi bộ " + need + " bước");
        JsonObject out = t.deepCopy();
        out.addProperty("message", "Chúc mừng! Bạn nhận được " + point + " điểm.");
        out.addProperty("totalPoint", totalPoint(me));
        return Reply.created(out);
    }

    /** GET api/recognition_event_point : the walk levels claimed today, content[] {event, point, createdAt}. */
    private Reply recognitionEventPoint(Req r) {
        return Reply.ok(list(copies(claimedToday(me(r)))));
    }

    /** POST api/transaction_point/convert_point : turns all points into a waiting REDEEM_POINTS payment. */
    private Reply convertPoint(Req r) {
        JsonObject me = me(r);
        long points = totalPoint(me);
        if (points <= 0) throw bad("Bạn không có điểm để quy đổi!");
        long amount = points * num(state.settings, "moneyPerPoint", 1);
        addPoints(me, "REDEEM_POINTS", -points, 0, "Đổi " + points + " điểm sang tiền mặt");
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("userId", num(me, "id", 0));
        c.addProperty("eventCode", "REDEEM_POINTS");
        c.addProperty("eventContent", "Đổi " + points + " điểm sang tiền mặt");
        c.addProperty("amount", amount);
        c.addProperty("status", -1);
        c.addProperty("createdAt", StandInState.now());
        state.commissions.add(c);
        notify(me, "Đổi điểm", "Yêu cầu đổi " + points + " điểm đang chờ duyệt.");
        JsonObject out = message("Đổi " + points + " điểm thành công, số tiền nhận được: " + amount + "đ");
        out.addProperty("point", points);
        out.addProperty("amount", amount);
        out.add("commission", commissionOut(c));
        return Reply.ok(out);
    }

    /** GET api/footsteps?dateRange=N : the last N days, oldest first, today last (0 for days without a count). */
    private Reply getFootsteps(Req r) {
        JsonObject me = me(r);
        int days = intParam(r, "dateRange", 7);
        if (days < 1 || days > 366) throw bad("dateRange phải từ 1 đến 366");
        Map<String, Long> steps = new HashMap<>();
        for (JsonObject f : state.ownedBy(state.footsteps, me)) steps.put(str(f, "date"), num(f, "numberSteps", 0));
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = StandInState.today();
        for (int i = days - 1; i >= 0; i--) {
            String date = today.minusDays(i).format(StandInState.DATE);
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.addProperty("numberSteps", steps.getOrDefault(date, 0L));
            out.add(o);
        }
        return Reply.ok(list(out));
    }

    /** PUT api/footsteps?numberSteps=n : today's count. */
    private Reply putFootsteps(Req r) {
        JsonObject me = me(r);
        Integer steps = intParam(r, "numberSteps", null);
        if (steps == null) throw bad("Thiếu thông tin: numberSteps");
        if (steps < 0) throw bad("numberSteps không được âm");
        String today = StandInState.today().format(StandInState.DATE);
        JsonObject record = null;
        for (JsonObject f : state.ownedBy(state.footsteps, me)) {
            if (str(f, "date").equals(today)) record = f;
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("userId", num(me, "id", 0));
            record.addProperty("date", today);
            state.footsteps.add(record);
        }
        record.addProperty("numberSteps", steps);
        JsonObject out = new JsonObject();
        out.addProperty("date", today);
        out.addProperty("numberSteps", steps);
        return Reply.ok(out);
    }

    // =============================================================================================
    // Bank accounts, reference data, check-in

    private JsonObject bankAccountOut(JsonObject account) {
        JsonObject o = account.deepCopy();
        JsonObject bank = byId(state.banks, str(account, "bankId"));
        o.addProperty("bankFullName", bank == null ? "" : str(bank, "fullName"));
        o.addProperty("bankShortName", bank == null ? "" : str(bank, "shortName"));
        return o;
    }

    /** POST (create) / PUT (update) api/bank-accounts, body UpdateBankAccount. */
    private Reply saveBankAccount(Req r, boolean create) {
        JsonObject me = me(r);
        JsonObject b = body(r);
        String bankId = required(str(b, "bankId"), "bankId");
        if (byId(state.banks, bankId) == null) throw notFound("Không có ngân hàng " + bankId);
        String accountName = required(str(b, "bankAccountName"), "bankAccountName");
        String accountNumber = required(str(b, "bankAccountNumber"), "bankAccountNumber");
        JsonObject record;
        if (create) {
            record = new JsonObject();
            record.addProperty("id", state.newId());
            record.addProperty("userId", num(me, "id", 0));
            record.addProperty("userLogin", str(me, "login"));
            record.addProperty("createdAt", StandInState.now());
            record.addProperty("attachment", "");
            record.addProperty("attachment2", "");
        } else {
            String id = required(str(b, "id"), "id");
            record = byId(state.bankAccounts, id);
            if (record == null || !sameId(str(record, "userId"), str(me, "id"))) throw notFound("Không có tài khoản ngân hàng " + id);
        }
        putNumberOrText(record, "bankId", bankId);
        record.addProperty("bankBranch", str(b, "bankBranch"));
        record.addProperty("bankAccountName", accountName);
        record.addProperty("bankAccountNumber", accountNumber);
        record.addProperty("cmt", str(b, "cmt"));
        record.addProperty("taxId", str(b, "taxId"));
        record.addProperty("recieveType", str(b, "recieveType").isEmpty() ? "1" : str(b, "recieveType"));
        record.addProperty("attachment", attachments(b.get("attachmentFile"), str(record, "attachment"), "bank-" + str(record, "id")));
        record.addProperty("attachment2", attachments(b.get("attachmentFile2"), str(record, "attachment2"), "bank-" + str(record, "id")));
        record.addProperty("updatedAt", StandInState.now());
        if (create) state.bankAccounts.add(record);
        return create ? Reply.created(bankAccountOut(record)) : Reply.ok(bankAccountOut(record));
    }

    /**
     * AttachmentFile list → "|"-joined stored paths. An item with contentType or fileName is a new
     * Base64 file and is stored; an item with only "attachment" is a path already stored, kept.
     * No list keeps what was there.
     */
    private String attachments(JsonElement list, String previous, String prefix) {
        if (list == null || list.isJsonNull()) return previous;
        JsonArray items = new JsonArray();
        if (list.isJsonArray()) items = list.getAsJsonArray();
        else items.add(list);
        List<String> paths = new ArrayList<>();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) continue;
            String stored = storeAttachment(e.getAsJsonObject(), prefix);
            if (!stored.isEmpty()) paths.add(stored);
        }
        return String.join("|", paths);
    }

    private String storeAttachment(JsonObject file, String prefix) {
        String data = str(file, "attachment").trim();
        if (str(file, "contentType").isEmpty() && str(file, "fileName").isEmpty()) return data;
        if (data.isEmpty()) throw bad("Thiếu thông tin: attachment");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw bad("attachment không phải Base64 hợp lệ");
        }
        String name = str(file, "fileName").isEmpty() ? "file" : str(file, "fileName");
        String path = "files/" + prefix + "-" + state.newId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        state.files.put(path, bytes);
        state.fileTypes.put(path, str(file, "contentType").isEmpty() ? guessType(path) : str(file, "contentType"));
        return path;
    }

    private static String guessType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private Reply servedFile(Req r) {
        String path = r.pathParams.get(0);
        byte[] bytes = state.files.get(path);
        if (bytes == null) throw notFound("Không có tệp " + path);
        return new Reply(200, state.fileTypes.get(path), bytes);
    }

    private List<JsonObject> cityList() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : state.cities) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(c, "id", 0));
            o.addProperty("name", str(c, "name"));
            out.add(o);
        }
        return out;
    }

    private Reply districts(Req r) {
        String cityId = r.pathParams.get(0);
        JsonObject city = byId(state.cities, cityId);
        if (city == null) throw notFound("Không có tỉnh/thành phố " + cityId);
        List<JsonObject> out = new ArrayList<>();
        if (city.has("districts")) {
            for (JsonElement d : city.getAsJsonArray("districts")) {
                JsonObject o = d.getAsJsonObject().deepCopy();
                o.addProperty("cityId", num(city, "id", 0));
                out.add(o);
            }
        }
        return Reply.ok(list(out));
    }

    /** POST api/check-in, body CheckIn {attachmentFile, city, description, district, lat, lon, referenceId, referenceType, userId, ward}. */
    private Reply checkIn(Req r) {
        JsonObject me = me(r);
        JsonObject b = body(r);
        String type = required(str(b, "referenceType"), "referenceType");
        String referenceId = str(b, "referenceId").trim();
        if (type.equalsIgnoreCase("LEAD") && !referenceId.isEmpty()) ownLead(me, referenceId);
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("userId", num(me, "id", 0));
        c.addProperty("referenceType", type);
        putNumberOrText(c, "referenceId", referenceId);
        for (String f : new String[]{"city", "district", "ward", "description"}) c.addProperty(f, str(b, f));
        c.addProperty("lat", dbl(b, "lat"));
        c.addProperty("lon", dbl(b, "lon"));
        c.addProperty("attachment", attachments(b.get("attachmentFile"), "", "checkin-" + str(c, "id")));
        c.addProperty("createdAt", StandInState.now());
        state.checkIns.add(c);
        return Reply.created(c.deepCopy());
    }

    // =============================================================================================
    // Tracking links, notifications, QR

    private JsonObject linkOut(JsonObject link, String base) {
        JsonObject o = link.deepCopy();
        o.addProperty("shortUrl", base + "s/" + str(link, "code"));
        JsonObject product = null;
        for (JsonObject p : state.products) {
            if (str(p, "website").equalsIgnoreCase(str(link, "productUrl"))) product = p;
        }
        if (product != null) o.addProperty("productId", num(product, "id", 0));
        o.addProperty("productName", product == null ? "" : str(product, "name"));
        return o;
    }

    /** POST api/tracking-links, body TrackingLink {campaign*, productUrl, type} → the new link with its shortUrl. */
    private Reply createTrackingLink(Req r) {
        JsonObject me = me(r);
        JsonObject b = body(r);
        String url = required(str(b, "productUrl"), "productUrl");
        if (!url.matches("(?i)https?://\\S+")) throw bad("productUrl phải là địa chỉ http(s)");
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            code = sb.toString();
        } while (linkByCode(code) != null);
        JsonObject link = new JsonObject();
        link.addProperty("id", state.newId());
        link.addProperty("userId", num(me, "id", 0));
        link.addProperty("code", code);
        link.addProperty("productUrl", url);
        link.addProperty("type", str(b, "type").isEmpty() ? "1" : str(b, "type"));
        for (String f : new String[]{"campaignContent", "campaignMedium", "campaignName", "campaignSource"}) link.addProperty(f, str(b, f));
        link.addProperty("clicks", 0);
        link.addProperty("createdAt", StandInState.now());
        state.trackingLinks.add(link);
        return Reply.created(linkOut(link, r.base));
    }

    private JsonObject linkByCode(String code) {
        for (JsonObject l : state.trackingLinks) {
            if (str(l, "code").equals(code)) return l;
        }
        return null;
    }

    /** GET s/{code} : counts the click and redirects to the product page. */
    private Reply followShortLink(Req r) {
        JsonObject link = linkByCode(r.pathParams.get(0));
        if (link == null) throw notFound("Không có link " + r.pathParams.get(0));
        link.addProperty("clicks", num(link, "clicks", 0) + 1);
        Reply reply = new Reply(302, "text/plain; charset=UTF-8", new byte[0]);
        reply.headers.put("Location", str(link, "productUrl"));
        return reply;
    }

    /** GET api/notification?page&size&sort : one's own and those sent to everyone. */
    private Reply notifications(Req r) {
        JsonObject me = me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : state.notifications) {
            if (str(n, "userId").isEmpty() || sameId(str(n, "userId"), str(me, "id"))) out.add(n.deepCopy());
        }
        return Reply.ok(page(out, r));
    }

    /** GET api/helps/gen-qr?content=…[&size=px] : a PNG QR code of the content. */
    private Reply genQr(Req r) throws WriterException, IOException {
        String content = required(r.q("content"), "content");
        int size = intParam(r, "size", 300);
        if (size < 50 || size > 2000) throw bad("size phải từ 50 đến 2000");
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        return new Reply(200, "image/png", png(matrix));
    }

    /** An 8-bit grayscale PNG of the matrix (black modules on white), written without java.awt. */
    static byte[] png(BitMatrix m) throws IOException {
        int w = m.getWidth();
        int h = m.getHeight();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[w + 1];
            for (int y = 0; y < h; y++) {
                row[0] = 0; // filter: none
                for (int x = 0; x < w; x++) row[x + 1] = (byte) (m.get(x, y) ? 0 : 255);
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, w);
        writeInt(header, h);
        header.write(new byte[]{8, 0, 0, 0, 0}); // bit depth 8, grayscale, deflate, no filter, no interlace
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // =============================================================================================
    // Google Places stand-in: answers are HTTP 200 with Google's "status" field, as Google does.

    private static JsonObject latLng(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", Math.round(lat * 1e6) / 1e6);
        o.addProperty("lng", Math.round(lng * 1e6) / 1e6);
        return o;
    }

    private static JsonObject geometry(JsonObject place) {
        double lat = dbl(place, "lat");
        double lng = dbl(place, "lng");
        JsonObject viewport = new JsonObject();
        // The viewport is always a fixed box of 0.0015 degrees each way around the point, whatever
        // the place, unlike Google, which returns each place's own viewport.
        viewport.add("northeast", latLng(lat + 0.0015, lng + 0.0015));
        viewport.add("southwest", latLng(lat - 0.0015, lng - 0.0015));
        JsonObject g = new JsonObject();
        g.add("location", latLng(lat, lng));
        g.add("viewport", viewport);
        return g;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "lat,lng" → {lat, lng}, or null. */
    private static double[] location(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject placesReply(String listKey, JsonArray items, String status, String error) {
        JsonObject out = new JsonObject();
        out.add("html_attributions", new JsonArray());
        if (listKey != null) out.add(listKey, items);
        out.addProperty("status", status);
        if (error != null) out.addProperty("error_message", error);
        return out;
    }

    private void sortByDistance(List<JsonObject> places, double[] from) {
        if (from == null) return;
        places.sort(Comparator.comparingDouble(p -> distance(from[0], from[1], dbl(p, "lat"), dbl(p, "lng"))));
    }

    /** place/autocomplete/json?key&input&[location]&radius&language → predictions[] (at most 5). */
    private Reply placeAutocomplete(Req r) {
        String input = r.q("input").trim();
        if (input.isEmpty()) {
            return Reply.ok(placesReply("predictions", new JsonArray(), "INVALID_REQUEST", "Missing the input parameter."));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : state.places) {
            if (StandInState.matches(input, p, "name", "address")) found.add(p);
        }
        // Matches are ordered strictly by distance when location parses as "lat,lng", and are
        // otherwise left in data order. Google uses location only as a bias, so its predictions
        // need not follow distance.
        sortByDistance(found, location(r.q("location")));
        JsonArray predictions = new JsonArray();
        for (JsonObject p : found.subList(0, Math.min(5, found.size()))) {
            JsonObject formatting = new JsonObject();
            formatting.addProperty("main_text", str(p, "name"));
            formatting.addProperty("secondary_text", str(p, "address"));
            // Each prediction here carries no terms or matched_substrings arrays, which Google's
            // autocomplete predictions include.
            JsonObject o = new JsonObject();
            o.addProperty("description", str(p, "name") + ", " + str(p, "address"));
            o.addProperty("place_id", str(p, "place_id"));
            o.addProperty("reference", str(p, "place_id"));
            o.add("structured_formatting", formatting);
            o.add("types", p.has("types") ? p.get("types").deepCopy() : new JsonArray());
            predictions.add(o);
        }
        return Reply.ok(placesReply("predictions", predictions, predictions.size() > 0 ? "OK" : "ZERO_RESULTS", null));
    }

    /** place/details/json?key&placeid (or place_id)&language → result {name, formatted_address, geometry{location, viewport}}. */
    private Reply placeDetails(Req r) {
        // No key is checked here, in this method or in placeNearby. Google answers REQUEST_DENIED
        // when the key is missing or not valid.
        String id = r.q("placeid").isEmpty() ? r.q("place_id") : r.q("placeid");
        if (id.trim().isEmpty()) return Reply.ok(placesReply(null, null, "INVALID_REQUEST", "Missing the placeid or place_id parameter."));
        JsonObject place = null;
        for (JsonObject p : state.places) {
            if (str(p, "place_id").equals(id.trim())) place = p;
        }
        if (place == null) return Reply.ok(placesReply(null, null, "NOT_FOUND", "No place with id " + id));
        // The result always holds only place_id, name, formatted_address, geometry and types, and
        // the fields parameter is ignored. Google returns the fields requested, such as
        // address_components, opening hours or photos.
        JsonObject out = placesReply(null, null, "OK", null);
        out.add("result", placeResult(place, "formatted_address"));
        return Reply.ok(out);
    }

    private static JsonObject placeResult(JsonObject place, String addressKey) {
        JsonObject o = new JsonObject();
        o.addProperty("place_id", str(place, "place_id"));
        o.addProperty("name", str(place, "name"));
        o.addProperty(addressKey, str(place, "address"));
        o.add("geometry", geometry(place));
        o.add("types", place.has("types") ? place.get("types").deepCopy() : new JsonArray());
        return o;
    }

    /** place/nearbysearch/json?key&location=lat,lng&radius=m[&keyword]&language → results[] by distance. */
    private Reply placeNearby(Req r) {
        double[] from = location(r.q("location"));
        if (from == null) return Reply.ok(placesReply("results", new JsonArray(), "INVALID_REQUEST", "location must be lat,lng"));
        // rankby=distance is accepted with or without a keyword, and any radius sent with it is
        // ignored. Google answers INVALID_REQUEST when a radius is given with rankby=distance, and
        // when none of keyword, name or type is given with it.
        boolean byDistance = r.q("rankby").equalsIgnoreCase("distance");
        double radius;
        try {
            radius = byDistance ? Double.MAX_VALUE : Double.parseDouble(r.q("radius").trim());
        } catch (NumberFormatException e) {
            return Reply.ok(placesReply("results", new JsonArray(), "INVALID_REQUEST", "radius is required"));
        }
        if (radius <= 0 || (!byDistance && radius > 50000)) {
            return Reply.ok(placesReply("results", new JsonArray(), "INVALID_REQUEST", "radius must be 1..50000"));
        }
        // The type parameter is ignored here, so only keyword (else name) narrows the results.
        // Google also filters by type.
        String keyword = r.q("keyword").isEmpty() ? r.q("name") : r.q("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : state.places) {
            if (distance(from[0], from[1], dbl(p, "lat"), dbl(p, "lng")) <= radius
                    && StandInState.matches(keyword, p, "name", "address")) found.add(p);
        }
        // Results are ordered by distance even when rankby is absent. Google ranks by prominence
        // unless rankby=distance is asked for.
        sortByDistance(found, from);
        JsonArray results = new JsonArray();
        // Every match within the radius comes back in this one reply, with no next_page_token.
        // Google returns at most 20 results a page, with next_page_token for further pages up to
        // 60 in all.
        for (JsonObject p : found) results.add(placeResult(p, "vicinity"));
        return Reply.ok(placesReply("results", results, results.size() > 0 ? "OK" : "ZERO_RESULTS", null));
    }
}
