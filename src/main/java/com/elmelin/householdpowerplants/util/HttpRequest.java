package com.elmelin.householdpowerplants.util;

import android.annotation.SuppressLint;

import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.SFRetrofitService;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResp;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import zuo.biao.library.interfaces.OnHttpResponseListener;

/**
 * Calls for the zuo.biao list screens: each reports once, on the main thread, to
 * {@link OnHttpResponseListener#onHttpResponse(int, String, Exception)} with the caller's requestCode.
 * List calls hand over the JSON array of the reply's data.
 */
public class HttpRequest {

    /** Writes whole numbers without ".0" (ids, times), so the list beans read them as sent. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (d, t, c) ->
                    d == Math.rint(d) && !Double.isInfinite(d) ? new JsonPrimitive(d.longValue()) : new JsonPrimitive(d))
            .create();

    private static SFRetrofitService sf() {
        return NetWorkManager.getInstance().getSfService();
    }

    private static String token() {
        return App.getInstance().getToken();
    }

    private static String userId() {
        return App.getInstance().getCurrentUserId();
    }

    /** Electronic warranty: "200" when it may be shown, else {"msg": reason}. */
    public static void checkLookWarranty(int requestCode, String userId, OnHttpResponseListener l) {
        deliver(sf().checkLookWarranty(token(), userId).compose(MyAPIResponse.handleResult()).map(o -> "200")
                .onErrorReturn(e -> GSON.toJson(Collections.singletonMap("msg", ApiException.handle(e).getDisplayMessage()))), requestCode, l);
    }

    /** Devices of station psId (main/customer/getPowerStationDeviceList). */
    public static void getMyEquipmentList(int range, String psId, int requestCode, OnHttpResponseListener l) {
        deliver(post("main/customer/getPowerStationDeviceList", "token", token(), "userId", userId(), "psId", psId)
                .compose(MyAPIResponse.handleResult()).map(HttpRequest::listJson), requestCode, l);
    }

    public static void getMyAnnounceList(int range, int pageSize, int pageNo, int requestCode, OnHttpResponseListener l) {
        deliver(sf().getMyAnnounceList(token(), userId()).compose(MyAPIResponse.handleResult()).map(HttpRequest::listJson), requestCode, l);
    }

    /** Service orders of the type ("1" unfinished, "2" finished), page pageNo (1-based). */
    public static void getMyServiceRecordList(int range, String type, int pageSize, int pageNo, int requestCode, OnHttpResponseListener l) {
        deliver(sf().getServiceList(token(), userId(), type, String.valueOf(pageNo), String.valueOf(pageSize))
                .compose(MyAPIResponse.handleResult()).map(HttpRequest::listJson), requestCode, l);
    }

    /** Uploads one base64 file; resultJson = the stored file name. */
    public static void uploadFile(String base64, String extName, int requestCode, OnHttpResponseListener l) {
        deliver(sf().uploadFile(token(), userId(), base64, extName).compose(MyAPIResponse.handleResult()).map(String::valueOf), requestCode, l);
    }

    /** The list in data (or the first list inside a data object) as JSON; "[]" when none. */
    private static String listJson(Object data) {
        if (data instanceof Map) {
            for (Object v : ((Map<?, ?>) data).values()) {
                if (v instanceof List) return GSON.toJson(v);
            }
        }
        return GSON.toJson(data instanceof List ? data : Collections.emptyList());
    }

    /** Form post to the base URL + path (pairs of name, value; null values are left out). */
    private static Observable<MyAPIResp<Object>> post(String path, String... fields) {
        return Observable.fromCallable(() -> {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (fields[i + 1] != null) form.add(fields[i], fields[i + 1]);
            }
            Request request = new Request.Builder().url(NetWorkManager.getInstance().getBaseUrl() + path).post(form.build()).build();
            try (Response response = NetWorkManager.getInstance().getClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(ApiException.HTTP_ERROR, "网络错误(" + response.code() + ")");
                }
                return GSON.fromJson(response.body().string(), new TypeToken<MyAPIResp<Object>>() {}.getType());
            }
        });
    }

    @SuppressLint("CheckResult")
    private static void deliver(Observable<String> result, int requestCode, OnHttpResponseListener l) {
        result.compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> l.onHttpResponse(requestCode, s, null),
                        e -> l.onHttpResponse(requestCode, null, e instanceof Exception ? (Exception) e : new Exception(e)));
    }
}
