package com.norsano.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory state of the stand-in server (see StandInServer): the reference data and the
 * accounts with their leads, contracts, commissions, points, footsteps, bank accounts, tracking
 * links, notifications and check-ins. Records are Gson JsonObjects with the app's field names.
 * It starts from standin-data.json beside this class; everything the app sends is kept here
 * until the server stops.
 */
public final class StandInState {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE_DATE =
            Pattern.compile("today(?:([+-]\\d+))?(?: (\\d{2}:\\d{2}(?::\\d{2})?))?");

    JsonObject settings = new JsonObject();
    final List<JsonObject> banks = new ArrayList<>();
    final List<JsonObject> products = new ArrayList<>();
    final List<JsonObject> campaigns = new ArrayList<>();
    final List<JsonObject> business = new ArrayList<>();
    final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> places = new ArrayList<>();
    final List<JsonObject> accounts = new ArrayList<>();
    final List<JsonObject> leads = new ArrayList<>();
    final List<JsonObject> contracts = new ArrayList<>();
    final List<JsonObject> contractLineItems = new ArrayList<>();
    final List<JsonObject> commissions = new ArrayList<>();
    final List<JsonObject> pointTransactions = new ArrayList<>();
    final List<JsonObject> footsteps = new ArrayList<>();
    final List<JsonObject> bankAccounts = new ArrayList<>();
    final List<JsonObject> trackingLinks = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> checkIns = new ArrayList<>();

    /** Bearer token → account id. */
    final Map<String, Long> tokens = new HashMap<>();
    /** Stored uploads: relative path ("files/…") → bytes, and their content types. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private long nextId = 100000;

    /** Loads standin-data.json: class path resource first, else the file named by standin.data or the source folder. */
    static StandInState load() throws IOException {
        InputStream in = StandInState.class.getResourceAsStream("standin-data.json");
        if (in == null) {
            String path = System.getProperty("standin.data", "stubs/com/norsano/standin/standin-data.json");
            if (!new java.io.File(path).isFile()) {
                throw new IOException("standin-data.json is neither on the class path beside StandInState nor at "
                        + path + " (set -Dstandin.data=PATH)");
            }
            in = new FileInputStream(path);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            StandInState state = new StandInState();
            state.fill((JsonObject) resolveDates(root));
            return state;
        }
    }

    private void fill(JsonObject root) {
        if (root.has("settings")) settings = root.getAsJsonObject("settings");
        read(root, "banks", banks);
        read(root, "products", products);
        read(root, "campaigns", campaigns);
        read(root, "business", business);
        read(root, "cities", cities);
        read(root, "places", places);
        read(root, "accounts", accounts);
        read(root, "leads", leads);
        read(root, "contracts", contracts);
        read(root, "contractLineItems", contractLineItems);
        read(root, "commissions", commissions);
        read(root, "pointTransactions", pointTransactions);
        read(root, "footsteps", footsteps);
        read(root, "bankAccounts", bankAccounts);
        read(root, "trackingLinks", trackingLinks);
        read(root, "notifications", notifications);
        read(root, "checkIns", checkIns);
    }

    private void read(JsonObject root, String key, List<JsonObject> into) {
        if (!root.has(key)) return;
        for (JsonElement e : root.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            into.add(o);
            long id = num(o, "id", 0);
            if (id >= nextId) nextId = id + 1;
        }
    }

    /** Turns "today", "today-N" and "today-N HH:mm[:ss]" strings into real dates, everywhere in the tree. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Entry<String, JsonElement> entry : o.entrySet()) entry.setValue(resolveDates(entry.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate day = today().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                if (m.group(2) == null) return new JsonPrimitive(day.format(DATE));
                String time = m.group(2).length() == 5 ? m.group(2) + ":00" : m.group(2);
                String at = day.format(DATE) + " " + time;
                // A time later today than the start is moved back to the start.
                return new JsonPrimitive(at.compareTo(now()) > 0 ? now() : at);
            }
        }
        return e;
    }

    // ---- small helpers shared with the server ----

    long newId() {
        return nextId++;
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** The string value of a field, "" when missing or null. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long def) {
        try {
            String s = str(o, key).trim();
            return s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            String s = str(o, key).trim();
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        if (id == null || id.trim().isEmpty()) return null;
        for (JsonObject o : list) {
            if (sameId(str(o, "id"), id.trim())) return o;
        }
        return null;
    }

    /** Ids compare as numbers when both are numbers ("5" equals "5.0"), else as text. */
    static boolean sameId(String a, String b) {
        if (a.equals(b)) return true;
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    List<JsonObject> ownedBy(List<JsonObject> list, JsonObject account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (sameId(str(o, "userId"), str(account, "id"))) out.add(o);
        }
        return out;
    }

    JsonObject accountByEmail(String email) {
        for (JsonObject a : accounts) {
            if (str(a, "email").equalsIgnoreCase(email.trim()) || str(a, "login").equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    JsonObject accountByPhone(String phone) {
        String p = normalizePhone(phone);
        if (p.isEmpty()) return null;
        for (JsonObject a : accounts) {
            if (normalizePhone(str(a, "phone")).equals(p)) return a;
        }
        return null;
    }

    /** "+84 912-345-678", "84912345678" and "0912345678" are the same phone. */
    static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.startsWith("84") && digits.length() >= 11) digits = "0" + digits.substring(2);
        return digits;
    }

    /** Lower case without Vietnamese accents, for keyword search. */
    static String fold(String s) {
        String n = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    /** Every word of the keyword occurs in one of the fields. */
    static boolean matches(String keyword, JsonObject o, String... fields) {
        StringBuilder hay = new StringBuilder();
        for (String f : fields) hay.append(fold(str(o, f))).append(' ');
        for (String word : fold(keyword).trim().split("\\s+")) {
            if (!word.isEmpty() && hay.indexOf(word) < 0) return false;
        }
        return true;
    }
}
