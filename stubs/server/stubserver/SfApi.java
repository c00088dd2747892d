// Stand-in server for the app's backend: the SF API (SFRetrofitService paths under /sunshine-web/a/).
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Store.blank;
import static stubserver.Store.fmt2;
import static stubserver.Store.num;
import static stubserver.Store.round2;
import static stubserver.Store.s;

/**
 * One method per path; each returns the reply's data (never null) or throws {@link Fail}
 * (code 1005 for a bad token, 500 for a refused request).
 */
class SfApi {
    static final String APK_PATH = "downloadApp/";
    static final List<String> FINISHED = java.util.Arrays.asList("3", "4", "5", "6");

    private final Store store;
    private final String base;

    SfApi(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    /** route = the path after the base URL; null when there is no such path. */
    Object handle(String route, Map<String, String> p) {
        switch (route) {
            case "main/customer/customerLogin": return login(p);
            case "main/customer/sendMsg": return store.newCode(required(p, "mobile", "请输入手机号"));
            case "main/customer/checkConfirmCode": {
                String code = store.smsCodes.get(p.get("mobile"));
                if (code == null || !code.equals(p.get("confirmCode"))) throw new Fail(500, "验证码错误");
                return "验证成功";
            }
            case "main/customer/CustomerRegister": return register(p);
            case "main/customer/ResetPassword": {
                Map<String, Object> u = store.userByMobile(p.get("mobile"));
                if (u == null) throw new Fail(500, "手机号不存在");
                store.setPassword(u, required(p, "password", "请输入新密码"));
                return "修改成功";
            }
            case "main/customer/updatePassword": {
                Map<String, Object> u = blank(p.get("userId")) ? store.userByMobile(p.get("mobile")) : store.user(p.get("userId"));
                if (u == null) throw new Fail(500, "用户不存在");
                if (!s(u, "password").equals(p.get("password"))) throw new Fail(500, "原密码错误");
                store.setPassword(u, required(p, "newPassword", "请输入新密码"));
                return "修改成功";
            }
            case "main/customer/checkMobile": {
                Map<String, Object> u = store.userByMobile(p.get("mobile"));
                boolean exists = u != null && (blank(p.get("userType")) || p.get("userType").equals(s(u, "userType")));
                return exists ? "手机号已存在" : "手机号不存在";
            }
            case "main/customer/getPowerStationByUserId": return stationView(stationOf(auth(p)));
            case "main/customer/getdeviceType": auth(p); return store.deviceTypes;
            case "main/customer/savePowerStationDevice": return saveDevice(p);
            case "main/customer/updatePowerStation": return updateStation(p);
            case "main/customer/updateStationDevice": return updateDevice(p);
            case "main/customer/updateStatus": {
                Map<String, Object> d = ownDevice(auth(p), p.get("id"));
                store.devices.remove(d);
                return "删除成功";
            }
            case "main/customer/getPowerStationDeviceList": {
                Map<String, Object> u = auth(p);
                Map<String, Object> st = blank(p.get("psId")) ? stationOf(u) : ownStation(u, p.get("psId"));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> d : store.devicesOf(s(st, "id"))) out.add(deviceView(d));
                return out;
            }
            case "main/redirect/getServiceList": return serviceList(p);
            case "main/customer/checkLookWarranty": {
                if (!Boolean.TRUE.equals(auth(p).get("warranty"))) throw new Fail(500, "您的电站暂无电子保修卡");
                return "允许查看";
            }
            case "main/customer/getOrderpromiseLimit": auth(p); return store.promiseLimits;
            case "main/redirect/savePhoneAddOrder": return createOrder(p);
            case "main/redirect/countWwcOrder": {
                int n = 0;
                for (Map<String, Object> o : store.ordersOf(s(auth(p), "userId"))) if (!FINISHED.contains(s(o, "status"))) n++;
                return n;
            }
            case "main/redirect/getOrderDetail": return orderDetail(p);
            case "common/AppUploadFile": return upload(p);
            case "main/customer/updateCustomerRegistrationId": {
                Map<String, Object> u = store.user(p.get("userId"));
                if (u == null) throw new Fail(500, "用户不存在");
                u.put("registrationId", p.get("registrationId"));
                return "更新成功";
            }
            case "main/customer/getProvinceCityDistrictData": return regions();
            case "main/customer/listAnnounceData": return notices(p);
            case "main/customer/appMarkMsgAsRead": {
                Map<String, Object> u = auth(p), n = store.notice(p.get("id"));
                if (n == null) throw new Fail(500, "公告不存在");
                @SuppressWarnings("unchecked") List<Object> readBy = (List<Object>) n.get("readBy");
                if (!readBy.contains(s(u, "userId"))) readBy.add(s(u, "userId"));
                return "ok";
            }
            case "main/customer/getUnreadCount": {
                String userId = s(auth(p), "userId");
                int n = 0;
                for (Map<String, Object> a : store.notices) if (!((List<?>) a.get("readBy")).contains(userId)) n++;
                return n;
            }
            case "main/order/getSysApk": return apkView();
            default: return null;
        }
    }

    // ---------------------------------------------------------------- users

    private Object login(Map<String, String> p) {
        if (blank(p.get("user_account")) || blank(p.get("user_password"))) throw new Fail(500, "请输入账号和密码");
        Map<String, Object> u = store.userByAccount(p.get("user_account").trim());
        if (u == null || !s(u, "password").equals(p.get("user_password"))) throw new Fail(500, "账号或密码错误");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", s(u, "userId"));
        data.put("token", store.login(u));
        data.put("userType", s(u, "userType"));
        data.put("userAccount", s(u, "account"));
        data.put("mobileTel", s(u, "mobile"));
        data.put("userName", s(u, "userName"));
        return data;
    }

    private Object register(Map<String, String> p) {
        String mobile = required(p, "mobile", "请输入手机号");
        String password = required(p, "password", "请输入密码");
        for (String k : new String[]{"psName", "province", "city", "area", "address"}) required(p, k, "请填写完整的注册信息");
        if (store.userByMobile(mobile) != null || store.userByAccount(mobile) != null) throw new Fail(500, "手机号已注册");
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", store.newId());
        u.put("account", mobile);
        u.put("password", password);
        u.put("mobile", mobile);
        u.put("userType", "2");
        u.put("userName", "");
        u.put("warranty", false);
        u.put("role", "owner");
        store.users.add(u);
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("id", store.newId());
        st.put("psId", store.newId());
        st.put("userId", u.get("userId"));
        st.put("psName", p.get("psName"));
        st.put("psStatus", "1");
        st.put("psTypeName", "户用电站");
        st.put("designCapacity", "0");
        st.put("designCapacityUnit", "kWp");
        st.put("psPriceKwh", "0.4");
        st.put("province", p.get("province"));
        st.put("city", p.get("city"));
        st.put("area", p.get("area"));
        st.put("location", p.get("address"));
        st.put("userMobleTel", mobile);
        st.put("mobleTel", mobile);
        st.put("recoreCreateTime", Store.nowText());
        store.stations.add(st);
        return "注册成功";
    }

    /** The user of a valid token (else 1005); a userId sent along must be that user's. */
    private Map<String, Object> auth(Map<String, String> p) {
        Map<String, Object> u = store.userByToken(p.get("token"));
        if (u == null) throw new Fail(1005, "登录超时，请重新登录");
        if (!blank(p.get("userId")) && !p.get("userId").equals(s(u, "userId"))) throw new Fail(500, "无权访问该用户的数据");
        return u;
    }

    // ---------------------------------------------------------------- stations and devices

    private Map<String, Object> stationOf(Map<String, Object> u) {
        Map<String, Object> st = store.stationOfUser(s(u, "userId"));
        if (st == null) throw new Fail(500, "未查询到电站信息");
        return st;
    }

    /** The user's station by SF id or by gateway psId. */
    private Map<String, Object> ownStation(Map<String, Object> u, String id) {
        Map<String, Object> st = store.station(id);
        if (st == null) st = store.stationByPsId(id);
        if (st == null || !s(st, "userId").equals(s(u, "userId"))) throw new Fail(500, "电站不存在");
        return st;
    }

    private Map<String, Object> ownDevice(Map<String, Object> u, String id) {
        Map<String, Object> d = store.device(id);
        if (d == null) throw new Fail(500, "设备不存在");
        ownStation(u, s(d, "stationId"));
        return d;
    }

    /** PowerStation: the stored fields plus energy, income and power summed from the readings. */
    Map<String, Object> stationView(Map<String, Object> st) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : st.keySet()) v.put(k, s(st, k));
        String plant = s(st, "psId") + Store.PLANT_KEY_SUFFIX;
        LocalDate today = LocalDate.now(Store.ZONE);
        double price = num(st, "psPriceKwh");
        double todayE = round2(store.energyKwh(plant, today, today.plusDays(1)));
        double totalE = round2(store.energyKwh(plant, store.firstReadingDay(), today.plusDays(1)));
        v.put("todayEnergy", fmt2(todayE));
        v.put("todayEnergyUnit", "kWh");
        v.put("totalEnergy", fmt2(totalE));
        v.put("totalEnergyUnit", "kWh");
        v.put("currPower", String.format(java.util.Locale.US, "%.3f", store.powerW(plant, store.lastSampleTime()) / 1000));
        v.put("currPowerUnit", "kW");
        v.put("todayIncome", fmt2(todayE * price));
        v.put("todayIncomeUnit", "元");
        v.put("totalIncome", fmt2(totalE * price));
        v.put("totalIncomeUnit", "元");
        v.put("coReduce", fmt2(totalE * 0.997));
        v.put("coReduceUnit", "kg");
        v.put("totalCapcity", s(st, "designCapacity"));
        v.put("totalCapcityUnit", blank(s(st, "designCapacityUnit")) ? "kWp" : s(st, "designCapacityUnit"));
        v.put("psFaultStatus", faultStatus(s(st, "psId")));
        return v;
    }

    /** "1" open fault, "2" only open alarms, "4" none (open = process_status not "3"). */
    String faultStatus(String psId) {
        String status = "4";
        for (Map<String, Object> f : store.faults) {
            if (!psId.equals(s(f, "ps_id")) || "3".equals(s(f, "process_status"))) continue;
            if ("1".equals(s(f, "fault_type"))) return "1";
            status = "2";
        }
        return status;
    }

    private Object updateStation(Map<String, String> p) {
        Map<String, Object> st = ownStation(auth(p), p.get("id"));
        if (p.containsKey("psName") && blank(p.get("psName"))) throw new Fail(500, "请输入电站名称");
        for (String k : new String[]{"province", "city", "area", "location", "psName", "designCapacity", "description", "expectInstallDate"}) {
            if (p.containsKey(k)) st.put(k, p.get(k));
        }
        return stationView(st);
    }

    /** PowerStationDevice (SF camelCase, all strings). */
    static Map<String, Object> deviceView(Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", s(d, "id"));
        v.put("powerStationId", s(d, "stationId"));
        v.put("typeName", s(d, "type_name"));
        v.put("deviceType", s(d, "device_type"));
        v.put("deviceName", s(d, "device_name"));
        v.put("deviceModel", s(d, "device_model"));
        v.put("deviceProSn", s(d, "device_pro_sn"));
        v.put("sn", s(d, "sn"));
        v.put("ratedPower", s(d, "rated_power"));
        v.put("factoryName", s(d, "factory_name"));
        v.put("deviceCode", s(d, "device_code"));
        v.put("psKey", s(d, "ps_key"));
        return v;
    }

    private static final String[][] DEVICE_FIELDS = {{"typeName", "type_name"}, {"factoryName", "factory_name"},
            {"deviceModel", "device_model"}, {"deviceName", "device_name"}, {"ratedPower", "rated_power"},
            {"sn", "sn"}, {"deviceProSn", "device_pro_sn"}};

    private Object saveDevice(Map<String, String> p) {
        Map<String, Object> st = ownStation(auth(p), p.get("powerStationId"));
        required(p, "deviceName", "请输入设备名称");
        long type = (long) Store.parse(p.get("deviceType"), 0);
        int n = store.devicesOf(s(st, "id")).size() + 1;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", store.newId());
        d.put("stationId", s(st, "id"));
        d.put("uuid", Long.parseLong(s(d, "id")));
        d.put("device_id", (long) n);
        d.put("device_type", type);
        d.put("ps_key", s(st, "psId") + "_" + type + "_" + n + "_1");
        d.put("device_code", (long) Store.parse(p.get("deviceCode"), n));
        d.put("chnnl_id", 1L);
        d.put("peak_w", 0L);
        for (String[] f : DEVICE_FIELDS) d.put(f[1], p.get(f[0]) == null ? "" : p.get(f[0]));
        store.devices.add(d);
        return deviceView(d);
    }

    private Object updateDevice(Map<String, String> p) {
        Map<String, Object> d = ownDevice(auth(p), p.get("id"));
        for (String[] f : DEVICE_FIELDS) if (p.containsKey(f[0])) d.put(f[1], p.get(f[0]));
        if (!blank(p.get("deviceType"))) d.put("device_type", (long) Store.parse(p.get("deviceType"), 0));
        return deviceView(d);
    }

    // ---------------------------------------------------------------- service orders

    private Object serviceList(Map<String, String> p) {
        boolean finished = "2".equals(p.get("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : store.ordersOf(s(auth(p), "userId"))) {
            if (FINISHED.contains(s(o, "status")) == finished) list.add(o);
        }
        list.sort(Comparator.comparingDouble((Map<String, Object> o) -> num(o, "repairTime")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : Store.page(list, p.get("page"), p.get("limit"))) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", s(o, "id"));
            v.put("number", s(o, "number"));
            v.put("repair_time", o.get("repairTime"));
            v.put("level", s(o, "level"));
            v.put("if_charge", s(o, "ifCharge"));
            v.put("site_status", s(o, "siteStatus"));
            v.put("status", s(o, "status"));
            v.put("remarks", s(o, "remarks"));
            v.put("commeId", s(o, "commeId"));
            out.add(v);
        }
        return out;
    }

    private Object createOrder(Map<String, String> p) {
        Map<String, Object> u = auth(p);
        Map<String, Object> st = blank(p.get("psId")) ? stationOf(u) : ownStation(u, p.get("psId"));
        required(p, "remarks", "请填写描述");
        String now = Store.nowText();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", store.newId());
        o.put("userId", s(u, "userId"));
        o.put("stationId", s(st, "id"));
        o.put("number", "GD" + now.replaceAll("[^0-9]", "") + s(o, "id"));
        o.put("status", "1");
        o.put("siteStatus", "0");
        for (String k : new String[]{"type", "remarks", "bdImgs", "deviceName", "applianceCategory", "applianceModel",
                "customerMobile", "promiseLimit"}) {
            o.put(k, p.get(k) == null ? "" : p.get(k));
        }
        o.put("promiseTime", Store.millis(p.get("promiseTime")));
        o.put("repairTime", System.currentTimeMillis());
        o.put("employeName", "");
        o.put("level", "1");
        o.put("ifCharge", "0");
        o.put("commeId", "");
        List<Object> steps = new ArrayList<>();
        steps.add(step("您的服务申请已提交，等待派单", now));
        o.put("guochen", steps);
        store.orders.add(o);
        return orderView(o);
    }

    private static Map<String, Object> step(String c, String d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("c", c);
        m.put("d", d);
        return m;
    }

    /** OrderInfo: the order's fields, with the station's name and address. */
    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> st = store.station(s(o, "stationId"));
        Map<String, Object> v = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (e.getKey().equals("guochen") || e.getValue() == null) continue;
            v.put(e.getKey(), e.getValue() instanceof Long ? e.getValue() : s(o, e.getKey()));
        }
        v.put("powerStationName", s(st, "psName"));
        v.put("province", s(st, "province"));
        v.put("city", s(st, "city"));
        v.put("area", s(st, "area"));
        v.put("customerAddress", s(st, "location"));
        return v;
    }

    private Object orderDetail(Map<String, String> p) {
        Map<String, Object> u = auth(p), o = store.order(p.get("orderId"));
        if (o == null || !s(o, "userId").equals(s(u, "userId"))) throw new Fail(500, "工单不存在");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("order", orderView(o));
        v.put("guochen", o.get("guochen"));
        return v;
    }

    private Object upload(Map<String, String> p) {
        auth(p);
        String data = required(p, "file", "文件为空");
        if (data.startsWith("data:")) data = data.substring(data.indexOf(',') + 1);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new Fail(500, "文件格式错误");
        }
        String ext = blank(p.get("extName")) ? "bin" : p.get("extName").replaceAll("[^A-Za-z0-9]", "");
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        store.files.put(name, bytes);
        return name;
    }

    // ---------------------------------------------------------------- reference data

    private Object regions() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> pr : store.regions) {
            for (Object c : (List<?>) pr.get("cities")) {
                @SuppressWarnings("unchecked") Map<String, Object> city = (Map<String, Object>) c;
                for (Object d : (List<?>) city.get("districts")) {
                    @SuppressWarnings("unchecked") Map<String, Object> dist = (Map<String, Object>) d;
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("provinceId", s(pr, "id"));
                    v.put("provinceName", s(pr, "name"));
                    v.put("cityId", s(city, "id"));
                    v.put("cityName", s(city, "name"));
                    v.put("districtId", s(dist, "id"));
                    v.put("districtName", s(dist, "name"));
                    out.add(v);
                }
            }
        }
        return out;
    }

    private Object notices(Map<String, String> p) {
        String userId = s(auth(p), "userId");
        List<Map<String, Object>> list = new ArrayList<>(store.notices);
        list.sort(Comparator.comparing((Map<String, Object> a) -> s(a, "createTime")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : Store.page(list, p.get("page"), p.get("limit"))) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", s(a, "id"));
            v.put("title", s(a, "title"));
            v.put("content", s(a, "content"));
            v.put("createTime", s(a, "createTime"));
            v.put("bid", ((List<?>) a.get("readBy")).contains(userId) ? s(a, "id") + "-" + userId : "");
            out.add(v);
        }
        return out;
    }

    private Object apkView() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", s(store.apk, "id"));
        v.put("version", s(store.apk, "version"));
        v.put("upload_flag", (long) num(store.apk, "upload_flag"));
        v.put("content", s(store.apk, "content"));
        v.put("url", base + APK_PATH + s(store.apk, "file"));
        v.put("createDate", s(store.apk, "createDate"));
        return v;
    }

    private static String required(Map<String, String> p, String key, String msg) {
        if (blank(p.get(key))) throw new Fail(500, msg);
        return p.get(key);
    }
}
