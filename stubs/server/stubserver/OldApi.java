// Stand-in server for the older version's backend: its per-call URLs (POST JSON to /sunhome/app/<call>).
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.GatewayApi.map;
import static stubserver.Store.blank;
import static stubserver.Store.fmt2;
import static stubserver.Store.num;
import static stubserver.Store.s;

/**
 * One case per call; each returns the reply's own root fields (respCode 0 is added by the server) or
 * throws {@link Fail} with the respCode (24 = token missing or invalid). The store's orders are the
 * older version's service sheets; helpers here are shared with the gateway's older services.
 */
class OldApi {
    static final String PATH = "/sunhome/app/";
    private static final int MAX_ERRORS = 5;
    private static final long LOCK_MS = 10 * 60_000L;

    private final Store store;
    private final String root;

    OldApi(Store store, String root) {
        this.store = store;
        this.root = root;
    }

    String root() { return root; }

    /** null when there is no such call. */
    Map<String, Object> handle(String call, Map<String, String> p) {
        switch (call) {
            case "userLogin": return login(p);
            case "modifyUserPasswd": {
                Map<String, Object> u = userByPhone(p.get("mobile_tel"));
                if (u == null) throw new Fail(2, "账号不存在");
                checkCode(p.get("mobile_tel"), p.get("validate_code"), 3);
                if (blank(p.get("new_password"))) throw new Fail(5, "请输入新密码");
                store.setPassword(u, p.get("new_password"));
                return map();
            }
            case "stationIndex": return map("station", stationModel(ownStation(auth(p), null)));
            case "stationDetail": return map("detail", stationModel(ownStation(auth(p), p.get("ps_id"))));
            case "stationWeather": {
                Map<String, Object> w = weather(ownStation(auth(p), p.get("ps_id"))).get(0);
                return map("weather", map("code", w.get("code"), "code_name", w.get("code_name"), "tmp_min", w.get("lowc"), "tmp_max", w.get("highc")));
            }
            case "stationNearby": {
                List<Object> out = new ArrayList<>();
                int from = (int) Store.parse(p.get("start_num"), 0), to = (int) Store.parse(p.get("end_num"), store.stations.size());
                for (int i = Math.max(0, from); i < Math.min(to, store.stations.size()); i++) {
                    Map<String, Object> st = store.stations.get(i);
                    out.add(map("ps_id", s(st, "psId"), "ps_name", s(st, "psName"), "imageinfo", image(st)));
                }
                return map("total_count", store.stations.size(), "psList", out);
            }
            case "stationHistory": return map("history", history(ownStation(auth(p), p.get("ps_id")), p));
            case "stationUserInfo": {
                Map<String, Object> st = ownStation(auth(p), p.get("ps_id"));
                String types = p.getOrDefault("device_type_list", "");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> d : store.devicesOf(s(st, "id"))) {
                    if (!types.replaceAll("[^0-9,]", "").isEmpty() && !("," + types.replaceAll("[^0-9,]", "") + ",").contains("," + s(d, "device_type") + ",")) continue;
                    out.add(map("device_name", s(d, "device_name"), "ps_key", s(d, "ps_key"), "uuid", s(d, "uuid"),
                            "device_type", s(d, "device_type"), "dev_status", (int) num(d, "dev_status")));
                }
                return map("deviceList", out);
            }
            case "operateOssFile": return upload(auth(p), p);
            case "updateStationPics": {
                Map<String, Object> st = ownStation(auth(p), p.get("ps_id"));
                List<?> images = GatewayApi.GSON.fromJson(p.getOrDefault("images", "[]"), List.class);
                if (images == null || images.isEmpty()) throw new Fail(5, "没有图片");
                st.put("imageinfo", images.get(images.size() - 1));
                return map();
            }
            case "getComments": {
                Map<String, Object> c = comment(p.get("target_id"), p.get("type"), null);
                return c == null ? map() : map("comment", map("content", s(c, "content"), "level", s(c, "level")));
            }
            case "evaluate": return evaluate(p);
            case "stationFault": {
                Map<String, Object> st = ownStation(auth(p), p.get("ps_id"));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> f : openFaults(st)) {
                    if (blank(p.get("fault_type")) || s(f, "fault_type").equals(p.get("fault_type"))) out.add(fault(f));
                }
                return map("faults", out);
            }
            case "customHistory": {
                List<Map<String, Object>> list = new ArrayList<>(store.ordersOf(p.get("mobile_tel")));
                list.sort(Comparator.comparingDouble((Map<String, Object> o) -> num(o, "repairTime")).reversed());
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : list) {
                    if (blank(p.get("status")) || String.valueOf(sheetStatus(o)).equals(p.get("status"))) out.add(sheet(o));
                }
                return map("repairList", out);
            }
            case "customDetail": {
                Map<String, Object> o = sheetOf(p.get("sheet_id"));
                List<Object> messages = new ArrayList<>();
                for (Object m : (List<?>) o.get("guochen")) {
                    @SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) m;
                    messages.add(map("content", s(g, "c"), "create_time", s(g, "d"), "status", (int) num(g, "s")));
                }
                return map("detail", sheet(o), "messageList", messages);
            }
            case "customAddServiceMessage": {
                Map<String, Object> o = sheetOf(p.get("sheet_id"));
                if (!s(o, "userId").equals(p.get("send_id"))) throw new Fail(5, "不是您的工单");
                if (blank(p.get("content"))) throw new Fail(5, "请输入内容");
                @SuppressWarnings("unchecked") List<Object> steps = (List<Object>) o.get("guochen");
                steps.add(map("c", p.get("content").trim(), "d", Store.nowText(), "s", 1));
                return map();
            }
            case "getAppCommonPhrase": return map("phrases", store.phrases);
            case "getAppUpdateInfo": return map("versionList", store.versions);
            case "feedback": {
                if (blank(p.get("content"))) throw new Fail(5, "请输入反馈内容");
                store.feedback.add(map("content", p.get("content"), "phone", p.getOrDefault("phone", ""), "email", p.getOrDefault("email", ""), "create_time", Store.nowText()));
                return map();
            }
            case "getCustomerInfo": return map("operation", operation(store.user(p.get("suid"))));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- users

    private Map<String, Object> login(Map<String, String> p) {
        Map<String, Object> u = blank(p.get("user_account")) ? null : userByAccount(p.get("user_account").trim());
        if (u == null) throw new Fail(2, "账号不存在");
        long now = System.currentTimeMillis();
        if (num(u, "lockedUntil") > now) {
            Map<String, Object> r = map("disable_time", String.valueOf((long) Math.ceil((num(u, "lockedUntil") - now) / 60000.0)));
            throw new Fail(25, "账号已锁定").with(r);
        }
        if (!s(u, "password").equals(p.get("user_password"))) {
            int errors = (int) num(u, "errTimes") + 1;
            u.put("errTimes", errors);
            if (errors >= MAX_ERRORS) {
                u.put("errTimes", 0);
                u.put("lockedUntil", now + LOCK_MS);
                throw new Fail(25, "账号已锁定").with(map("disable_time", String.valueOf(LOCK_MS / 60000)));
            }
            throw new Fail(4, "密码错误").with(map("err_times", String.valueOf(errors), "remain_times", String.valueOf(MAX_ERRORS - errors)));
        }
        Map<String, Object> st = store.stationOfUser(s(u, "userId"));
        if (st == null) throw new Fail(1, "非户用电站用户");
        u.put("errTimes", 0);
        Map<String, Object> info = map("id", Integer.parseInt(s(u, "userId")), "suid", s(u, "userId"), "ps_id", s(st, "psId"),
                "user_account", s(u, "account"), "phone", s(u, "phone"), "email", s(u, "email"), "token", store.login(u),
                "installer_phone", s(installer(st), "phone"), "privileges", store.roles.get(s(u, "role")),
                "imageinfo", map("picture_url", s(u, "picture_url")));
        return map("countryid", blank(s(st, "lbsCountry")) ? "0086" : s(st, "lbsCountry"),
                "min_date", store.firstReadingDay().format(DateTimeFormatter.BASIC_ISO_DATE),
                "userInfo", info, "station", stationModel(st), "operation", operation(u));
    }

    /** The user of the token, else respCode 24. */
    Map<String, Object> auth(Map<String, String> p) {
        Map<String, Object> u = store.userByToken(p.get("token"));
        if (u == null) throw new Fail(24, "登录超时");
        return u;
    }

    /** By account, login mobile or bound phone. */
    Map<String, Object> userByAccount(String account) {
        Map<String, Object> u = store.userByAccount(account);
        return u != null ? u : Store.find(store.users, "phone", account);
    }

    /** By bound phone, login mobile or e-mail. */
    Map<String, Object> userByPhone(String phone) {
        Map<String, Object> u = Store.find(store.users, "phone", phone);
        if (u == null) u = Store.find(store.users, "email", phone);
        return u != null ? u : store.userByMobile(phone);
    }

    /** The last code sent to the phone must match (and is used up), else Fail(code). */
    void checkCode(String phone, String code, Object failCode) {
        String sent = store.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail(String.valueOf(failCode), "验证码错误");
        store.smsCodes.remove(phone);
    }

    /** The user's station with that ps_id (any of the user's when psId is blank), else respCode 6. */
    Map<String, Object> ownStation(Map<String, Object> u, String psId) {
        Map<String, Object> st = blank(psId) ? store.stationOfUser(s(u, "userId")) : store.stationByPsId(psId);
        if (st == null || !s(st, "userId").equals(s(u, "userId"))) throw new Fail(6, "电站不存在");
        return st;
    }

    /** The user's installer; null (no "operation" in the reply) when the station has none. */
    private Map<String, Object> operation(Map<String, Object> u) {
        Map<String, Object> st = u == null ? null : store.stationOfUser(s(u, "userId"));
        Map<String, Object> in = installer(st);
        if (in == null) return null;
        Map<String, Object> c = comment(s(in, "id"), "1", s(u, "userId"));
        return map("installer_id", s(in, "id"), "installer_name", s(in, "name"), "operator_name", s(in, "operator_name"),
                "address", s(in, "address"), "comment", c == null ? null : map("content", s(c, "content"), "level", s(c, "level")));
    }

    Map<String, Object> installer(Map<String, Object> st) {
        return st == null ? null : Store.find(store.installers, "id", s(st, "installerId"));
    }

    // ---------------------------------------------------------------- stations and readings

    static String plantKey(Map<String, Object> st) { return s(st, "psId") + Store.PLANT_KEY_SUFFIX; }

    /** StationModel: figures from the readings (power W, energy kWh, money 元). */
    Map<String, Object> stationModel(Map<String, Object> st) {
        String key = plantKey(st);
        long now = System.currentTimeMillis() / 1000, today = LocalDate.now(Store.ZONE).atStartOfDay(Store.ZONE).toEpochSecond();
        double todayE = store.energyKwh(key, today, now + 1), totalE = store.energyKwh(key, store.readingStart, now + 1);
        double price = num(st, "psPriceKwh");
        Map<String, Object> m = map("ps_id", s(st, "psId"), "ps_name", s(st, "psName"), "ps_type", (int) Math.max(1, num(st, "psType")),
                "status", status(st), "ps_status", blank(s(st, "psStatus")) ? "1" : s(st, "psStatus"),
                "description", s(st, "description"), "location", s(st, "location"),
                "longitude", s(st, "longitude"), "latitude", s(st, "latitude"),
                "install_date", s(st, "installDate") + " 00:00:00", "expect_install_date", s(st, "expectInstallDate"),
                "area_id", s(st, "areaId"), "score", s(st, "score"), "imageinfo", image(st));
        m.put("today_income", unit(fmt2(todayE * price), "元"));
        m.put("total_income", unit(fmt2(totalE * price), "元"));
        m.put("today_energy", unit(store.hasReadings(key) ? fmt2(todayE) : "--", "kWh")); // "--": no readings at all
        m.put("total_energy", unit(fmt2(totalE), "kWh"));
        m.put("curr_power", unit(String.format(java.util.Locale.US, "%.1f", store.powerW(key, store.lastSampleTime())), "W"));
        m.put("design_power", unit(s(st, "designCapacity"), "kW"));
        m.put("design_capacity", unit(s(st, "designCapacity"), "kWp"));
        m.put("co2_reduce", unit(fmt2(totalE * 0.997), "kg"));
        return m;
    }

    private static Map<String, Object> unit(String value, String unit) { return map("value", value, "unit", unit); }

    private static Object image(Map<String, Object> st) {
        Object img = st.get("imageinfo");
        return img != null ? img : map("id", "", "file_id", "", "picture_url", "", "picture_name", "");
    }

    /** "2" off when the station is stored offline (psStatus "0"), "3" device fault / "4" warning while such a fault is open, else "1" normal. */
    String status(Map<String, Object> st) {
        if ("0".equals(s(st, "psStatus"))) return "2";
        String status = "1";
        for (Map<String, Object> f : openFaults(st)) {
            if ("1".equals(s(f, "fault_type"))) return "3";
            status = "4";
        }
        return status;
    }

    /** Open faults of the station, newest first. */
    List<Map<String, Object>> openFaults(Map<String, Object> st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : store.faults) {
            if (s(f, "ps_id").equals(s(st, "psId")) && !"3".equals(s(f, "process_status"))) out.add(f);
        }
        out.sort(Comparator.comparingDouble((Map<String, Object> f) -> num(f, "create_time")).reversed());
        return out;
    }

    /** FaultModel: code, name, type, device and "yyyy-MM-dd HH:mm:ss". */
    Map<String, Object> fault(Map<String, Object> f) {
        return map("fault_code", s(f, "fault_code"), "fault_name", s(f, "fault_name"), "fault_type", s(f, "fault_type"),
                "device_name", s(store.deviceByPsKey(s(f, "ps_key")), "device_name"),
                "create_time", text((long) num(f, "create_time"), Store.DATE_TIME));
    }

    static String text(long epochMs, DateTimeFormatter f) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMs), Store.ZONE).format(f);
    }

    /** The station's weather for today and the next days (date_time "yyyy-MM-dd"). */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> weather(Map<String, Object> st) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> days = st.get("weather") == null ? new ArrayList<>() : (List<Object>) st.get("weather");
        for (int i = 0; i < days.size(); i++) {
            Map<String, Object> w = new LinkedHashMap<>((Map<String, Object>) days.get(i));
            w.put("date_time", LocalDate.now(Store.ZONE).plusDays(i).toString());
            out.add(w);
        }
        if (out.isEmpty()) out.add(map("code", "0", "code_name", "晴", "lowc", "15", "highc", "25", "date_time", LocalDate.now(Store.ZONE).toString()));
        return out;
    }

    /** date_type "3" hours of the day, "2" days of the month, "1" months of the year, "0" all years; up to now. */
    private Map<String, Object> history(Map<String, Object> st, Map<String, String> p) {
        LocalDate today = LocalDate.now(Store.ZONE);
        int y = (int) Store.parse(p.get("year"), today.getYear()), mo = (int) Store.parse(p.get("month"), today.getMonthValue());
        LocalDate day = LocalDate.of(y, mo, 1).plusDays((long) Store.parse(p.get("day"), 1) - 1);
        String type = String.valueOf(p.get("date_type"));
        LocalDateTime start;
        int count;
        switch (type) {
            case "3": start = day.atStartOfDay(); count = 24; break;
            case "2": start = day.withDayOfMonth(1).atStartOfDay(); count = day.lengthOfMonth(); break;
            case "1": start = LocalDate.of(y, 1, 1).atStartOfDay(); count = 12; break;
            case "0": start = LocalDate.of(store.firstReadingDay().getYear(), 1, 1).atStartOfDay(); count = today.getYear() - start.getYear() + 1; break;
            default: throw new Fail(5, "date_type 无效");
        }
        String key = plantKey(st);
        double price = num(st, "psPriceKwh"), energy = 0;
        List<String> power = new ArrayList<>(), energies = new ArrayList<>(), incomes = new ArrayList<>(), years = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalDateTime from = slot(start, type, i), to = slot(start, type, i + 1);
            if (from.isAfter(LocalDateTime.now(Store.ZONE))) break;
            double e = kwh(key, from, to);
            energy += e;
            if (type.equals("3")) power.add(String.format(java.util.Locale.US, "%.1f", e * 1000));
            if (type.equals("0")) years.add(String.valueOf(from.getYear()));
            energies.add(fmt2(e));
            incomes.add(fmt2(e * price));
        }
        Map<String, Object> h = map("actual_power", power, "actual_power_unit", "W", "actual_energy", energies,
                "actual_energy_unit", "kWh", "incomes", incomes, "income_unit", "元", "incomeunit", "元",
                "energy", fmt2(energy), "energyunit", "kWh", "income", fmt2(energy * price),
                "net_power_quantity_total", fmt2(energy), "net_power_profit", fmt2(energy * price),
                "net_power_profit_original_unit", "元");
        if (type.equals("0")) h.put("year_list", years);
        return h;
    }

    static LocalDateTime slot(LocalDateTime start, String type, int i) {
        switch (type) {
            case "3": return start.plusHours(i);
            case "2": return start.plusDays(i);
            case "1": return start.plusMonths(i);
            default: return start.plusYears(i);
        }
    }

    double kwh(String key, LocalDateTime from, LocalDateTime to) {
        return store.energyKwh(key, from.atZone(Store.ZONE).toEpochSecond(), to.atZone(Store.ZONE).toEpochSecond());
    }

    // ---------------------------------------------------------------- files

    private Map<String, Object> upload(Map<String, Object> u, Map<String, String> p) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(p.getOrDefault("inputStream", ""));
        } catch (IllegalArgumentException e) {
            throw new Fail(5, "文件格式错误");
        }
        if (bytes.length == 0) throw new Fail(5, "文件为空");
        String ext = p.getOrDefault("file_name", "").contains(".") ? p.get("file_name").substring(p.get("file_name").lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        store.files.put(name, bytes);
        return map("file_id", name, "url", root + "/files/" + name);
    }

    // ---------------------------------------------------------------- service sheets (the store's orders)

    private Map<String, Object> sheetOf(String id) {
        Map<String, Object> o = store.order(id);
        if (o == null) throw new Fail(7, "工单不存在");
        return o;
    }

    /** 1 in progress, 2 finished (to evaluate), 3 evaluated. */
    static int sheetStatus(Map<String, Object> o) {
        if (!SfApi.FINISHED.contains(s(o, "status"))) return 1;
        return blank(s(o, "commeId")) ? 2 : 3;
    }

    private static Map<String, Object> sheet(Map<String, Object> o) {
        return map("id", Integer.parseInt(s(o, "id")), "create_time", text((long) num(o, "repairTime"), Store.DATE_TIME),
                "desc", s(o, "remarks"), "suggestion", s(o, "suggestion"), "status", sheetStatus(o));
    }

    /** The latest comment on the target (of that user when given). */
    private Map<String, Object> comment(String targetId, String type, String userId) {
        Map<String, Object> found = null;
        for (Map<String, Object> c : store.comments) {
            if (s(c, "target_id").equals(targetId) && s(c, "type").equals(type) && (userId == null || s(c, "user_id").equals(userId))) found = c;
        }
        return found;
    }

    private Map<String, Object> evaluate(Map<String, String> p) {
        String type = p.get("type"), target = p.get("target_id"), userId = p.get("user_id");
        if (store.user(userId) == null) throw new Fail(2, "用户不存在");
        if (blank(p.get("level"))) throw new Fail(5, "请评分");
        Map<String, Object> c = map("id", store.newId(), "type", Store.parse(type, 0), "target_id", target, "user_id", userId,
                "content", p.getOrDefault("content", ""), "level", p.get("level"), "phrase_id", p.get("phrase_id"));
        if ("2".equals(type)) {
            Map<String, Object> o = sheetOf(target);
            if (!s(o, "userId").equals(userId)) throw new Fail(5, "不是您的工单");
            if (sheetStatus(o) != 2) throw new Fail(5, sheetStatus(o) == 3 ? "已评价" : "工单未完成");
            o.put("commeId", c.get("id"));
        } else if (!"1".equals(type) || !s(installer(store.stationOfUser(userId)), "id").equals(target)) {
            throw new Fail(5, "评价对象不存在");
        }
        store.comments.add(c);
        return map();
    }
}
