// Stand-in server for the app's backend: the in-memory store, filled from seed.json.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Everything the server knows. Records are plain maps (the seed's keys, as the wire uses them);
 * power readings are generated at start from the seed's rule and every energy figure is a sum of
 * them. The server works on it under synchronized (store); a test reading it while calls run should too.
 */
public class Store {
    public static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Suffix of the whole-plant ps_key: "<psId>_11_0_0". */
    public static final String PLANT_KEY_SUFFIX = "_11_0_0";

    public final List<Map<String, Object>> users, stations, devices, faults, orders, notices, compensations,
            deviceTypes, regions;
    /** Older version: devices in no station, installers, comments, phrases, versions, map places, feedback. */
    public final List<Map<String, Object>> stock, installers, comments, phrases, versions, places,
            feedback = new ArrayList<>();
    public final Map<String, Object> faultAdvice;
    /** role → the privilege codes its users hold. */
    public final Map<String, Object> roles;
    public final List<Object> promiseLimits;
    public final Map<String, Object> apk;
    public final byte[] apkBytes;
    /** token → userId. */
    public final Map<String, String> tokens = new HashMap<>();
    /** mobile → last verification code sent to it (SF sendMsg and gateway getValidateCode). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded file name → bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    /** ps_key → power samples in W, one per interval from readingStart (epoch seconds). */
    private final Map<String, double[]> readings = new HashMap<>();
    public final long readingStart;
    public final int intervalSec;
    /** Number of samples per ps_key (the last one is the latest before the start). */
    public final int sampleCount;
    private final Random random = new Random();
    private long nextId = 10000;

    @SuppressWarnings("unchecked")
    public Store(Map<String, Object> seed) {
        users = list(seed, "users");
        stations = list(seed, "stations");
        devices = list(seed, "devices");
        faults = list(seed, "faults");
        orders = list(seed, "orders");
        notices = list(seed, "notices");
        compensations = list(seed, "compensations");
        deviceTypes = list(seed, "deviceTypes");
        regions = list(seed, "regions");
        stock = list(seed, "stock");
        installers = list(seed, "installers");
        comments = list(seed, "comments");
        phrases = list(seed, "phrases");
        versions = list(seed, "versions");
        places = list(seed, "places");
        faultAdvice = (Map<String, Object>) seed.get("faultAdvice");
        roles = (Map<String, Object>) seed.get("roles");
        promiseLimits = (List<Object>) seed.get("promiseLimits");
        apk = (Map<String, Object>) seed.get("apk");
        apkBytes = zip("README.txt", "householdpowerplants " + s(apk, "version") + "\n" + s(apk, "content"));

        long now = System.currentTimeMillis();
        for (Map<String, Object> f : faults) {
            f.put("create_time", String.valueOf(now - (long) num(f, "days_ago") * 86_400_000L));
        }
        for (Map<String, Object> o : orders) {
            o.put("repairTime", millis(s(o, "repairTime")));
            o.put("promiseTime", millis(s(o, "promiseTime")));
        }

        Map<String, Object> r = (Map<String, Object>) seed.get("readings");
        intervalSec = (int) num(r, "interval_minutes") * 60;
        readingStart = LocalDate.now(ZONE).minusDays((long) num(r, "days_back")).atStartOfDay(ZONE).toEpochSecond();
        int n = sampleCount = (int) ((now / 1000 - readingStart) / intervalSec) + 1;
        double sunrise = num(r, "sunrise_hour"), sunset = num(r, "sunset_hour");
        List<Object> factors = (List<Object>) r.get("day_factors");
        List<Map<String, Object>> all = new ArrayList<>(devices);
        all.addAll(stock);
        for (Map<String, Object> d : all) {
            double peak = num(d, "peak_w");
            if (peak <= 0) continue;
            double[] w = new double[n];
            for (int i = 0; i < n; i++) {
                LocalDateTime t = Instant.ofEpochSecond(readingStart + (long) i * intervalSec).atZone(ZONE).toLocalDateTime();
                double h = t.getHour() + t.getMinute() / 60.0;
                if (h <= sunrise || h >= sunset) continue;
                double factor = ((Number) factors.get((int) (t.toLocalDate().toEpochDay() % factors.size()))).doubleValue();
                w[i] = Math.round(peak * Math.sin(Math.PI * (h - sunrise) / (sunset - sunrise)) * factor * 10) / 10.0;
            }
            readings.put(s(d, "ps_key"), w);
        }
    }

    /** Loads /stubserver/seed.json from the classpath. */
    public static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("/stubserver/seed.json not on the classpath");
            Map<String, Object> seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
            return new Store(seed);
        }
    }

    // ---------------------------------------------------------------- readings

    /** The ps_keys whose samples make up psKey: the station's devices for a plant key, else itself. */
    public List<String> sourceKeys(String psKey) {
        List<String> keys = new ArrayList<>();
        if (psKey != null && psKey.endsWith(PLANT_KEY_SUFFIX)) {
            Map<String, Object> st = stationByPsId(psKey.substring(0, psKey.length() - PLANT_KEY_SUFFIX.length()));
            if (st != null) for (Map<String, Object> d : devicesOf(s(st, "id"))) keys.add(s(d, "ps_key"));
        } else if (deviceByPsKey(psKey) != null) {
            keys.add(psKey);
        }
        return keys;
    }

    /** Whether any source of psKey has readings (a device that never reported has none). */
    public boolean hasReadings(String psKey) {
        for (String k : sourceKeys(psKey)) if (readings.containsKey(k)) return true;
        return false;
    }

    /** Power in W at the sample covering epoch second t (0 outside the readings). */
    public double powerW(String psKey, long t) {
        long i = Math.floorDiv(t - readingStart, intervalSec);
        return sum(sourceKeys(psKey), i, i + 1);
    }

    /** Energy in kWh of the samples taken in [from, to): sum of power × interval. */
    public double energyKwh(String psKey, long from, long to) {
        long first = Math.floorDiv(from - readingStart + intervalSec - 1, intervalSec);
        long end = Math.floorDiv(to - readingStart + intervalSec - 1, intervalSec);
        return sum(sourceKeys(psKey), first, end) * intervalSec / 3600.0 / 1000;
    }

    /** Epoch seconds of the samples taken in [from, to). */
    public List<Long> sampleTimes(long from, long to) {
        List<Long> out = new ArrayList<>();
        long first = Math.max(0, Math.floorDiv(from - readingStart + intervalSec - 1, intervalSec));
        for (long i = first; i < sampleCount; i++) {
            long t = readingStart + i * intervalSec;
            if (t >= to) break;
            out.add(t);
        }
        return out;
    }

    private double sum(List<String> keys, long first, long end) {
        double w = 0;
        for (String k : keys) {
            double[] samples = readings.get(k);
            if (samples == null) continue;
            for (long i = Math.max(0, first); i < Math.min(end, samples.length); i++) w += samples[(int) i];
        }
        return w;
    }

    public double energyKwh(String psKey, LocalDate fromDay, LocalDate toDayExclusive) {
        return energyKwh(psKey, fromDay.atStartOfDay(ZONE).toEpochSecond(), toDayExclusive.atStartOfDay(ZONE).toEpochSecond());
    }

    /** Time of the latest sample (taken at or before the start). */
    public long lastSampleTime() {
        return readingStart + (long) (sampleCount - 1) * intervalSec;
    }

    public LocalDate firstReadingDay() {
        return Instant.ofEpochSecond(readingStart).atZone(ZONE).toLocalDate();
    }

    // ---------------------------------------------------------------- look-ups

    public Map<String, Object> user(String userId) { return find(users, "userId", userId); }
    public Map<String, Object> userByMobile(String mobile) { return find(users, "mobile", mobile); }
    public Map<String, Object> userByToken(String token) { return token == null ? null : user(tokens.get(token)); }

    /** By account name, or by mobile number. */
    public Map<String, Object> userByAccount(String account) {
        Map<String, Object> u = find(users, "account", account);
        return u != null ? u : userByMobile(account);
    }

    public Map<String, Object> station(String id) { return find(stations, "id", id); }
    public Map<String, Object> stationByPsId(String psId) { return find(stations, "psId", psId); }
    public Map<String, Object> stationOfUser(String userId) { return find(stations, "userId", userId); }
    public Map<String, Object> device(String id) { return find(devices, "id", id); }
    public Map<String, Object> deviceByPsKey(String psKey) { return find(devices, "ps_key", psKey); }
    public Map<String, Object> order(String id) { return find(orders, "id", id); }
    public Map<String, Object> notice(String id) { return find(notices, "id", id); }

    public List<Map<String, Object>> devicesOf(String stationId) { return filter(devices, "stationId", stationId); }
    public List<Map<String, Object>> ordersOf(String userId) { return filter(orders, "userId", userId); }

    /** Moves a device's readings to its new ps_key (a stock device joining a station). */
    public void rekey(String from, String to) {
        double[] w = readings.remove(from);
        if (w != null) readings.put(to, w);
    }

    /** Issues a new random token for the user (the previous one stops working). */
    public String login(Map<String, Object> user) {
        tokens.values().remove(s(user, "userId"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "userId"));
        return token;
    }

    public void setPassword(Map<String, Object> user, String password) {
        user.put("password", password);
        tokens.values().remove(s(user, "userId"));
    }

    /** Makes and keeps a 6-digit code for the phone. */
    public String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last code sent to the phone (sendMsg or getValidateCode), or null. */
    public String lastCode(String mobile) { return smsCodes.get(mobile); }

    public String newId() { return String.valueOf(nextId++); }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        if (value == null) return null;
        for (Map<String, Object> m : list) if (value.equals(s(m, key))) return m;
        return null;
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) if (value != null && value.equals(s(m, key))) out.add(m);
        return out;
    }

    /** The value as text ("" when absent); whole numbers without ".0". */
    static String s(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v.toString();
    }

    static double num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try { return Double.parseDouble(s(m, key)); } catch (NumberFormatException e) { return 0; }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> seed, String key) {
        Object v = seed.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-M-d" → epoch ms; null when blank or unreadable. */
    static Long millis(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            String[] dt = text.trim().split(" ");
            String[] ymd = dt[0].split("-");
            LocalDateTime t = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).atStartOfDay();
            if (dt.length > 1) t = LocalDateTime.of(t.toLocalDate(), java.time.LocalTime.parse(dt[1]));
            return t.atZone(ZONE).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Page (1-based; 0 counts as 1) of size limit; the whole list when limit is blank or 0. */
    static <T> List<T> page(List<T> list, String page, String limit) {
        int size = (int) parse(limit, 0), from = ((int) Math.max(1, parse(page, 1)) - 1) * size;
        if (size <= 0) return list;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static double parse(String text, double dflt) {
        try { return Double.parseDouble(text.trim()); } catch (RuntimeException e) { return dflt; }
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String fmt2(double v) { return String.format(java.util.Locale.US, "%.2f", v); }

    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    static String nowText() { return LocalDateTime.now(ZONE).format(DATE_TIME); }

    private static byte[] zip(String name, String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry(name));
                z.write(text.getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
