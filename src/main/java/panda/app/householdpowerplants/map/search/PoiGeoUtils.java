package panda.app.householdpowerplants.map.search;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Tip;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.map.bean.GeoAddress;

/**
 * Place search and (reverse) geocoding. The AMap and Google providers can't be reached, so every
 * lookup asks the server's gateway (AppConfig.getServerUrl(), JSON body): service "poiSearch"
 * {keyword, poi_id?, ad_code?} and "regeocode" {latitude, longitude}, both answering
 * result_data {places:[Place]}. Results go to the listener set when the search starts, on the
 * main thread, and onFinish follows every search.
 */
public class PoiGeoUtils {
    public interface PoiSearchListener {
        void onSuccessCityList(ArrayList<SuggestionCity> cityList);

        void onSuccessPoiList(List<PoiItem> poiItemList);

        void onSuccessResult(ArrayList<GeoAddress> geoAddressList);

        void onSuccessResultItem(GeoAddress geoAddress);

        void onFailed();

        void onFinish();
    }

    /** A place of the answer: its address plus the POI fields. */
    static class Place extends GeoAddress {
        String poi_id, title, province = "", city = "", ad_name = "", business_area = "", ad_code;

        PoiItem toPoiItem() {
            PoiItem item = new PoiItem(poi_id, new LatLonPoint(getLatitude(), getLongitude()), title, getAddress());
            item.setProvinceName(province);
            item.setCityName(city);
            item.setAdName(ad_name);
            item.setBusinessArea(business_area);
            item.setAdCode(ad_code);
            return item;
        }

        Tip toTip() {
            Tip tip = new Tip();
            tip.setID(poi_id);
            tip.setName(title);
            tip.setDistrict(province + city + ad_name);
            tip.setAdcode(ad_code);
            tip.setAddress(getAddress());
            tip.setPostion(new LatLonPoint(getLatitude(), getLongitude()));
            return tip;
        }
    }

    private static class Reply {
        String result_code;
        Places result_data;
    }

    private static class Places {
        List<Place> places;
    }

    private static final PoiGeoUtils INSTANCE = new PoiGeoUtils();
    private static final Gson GSON = new Gson();
    private PoiSearchListener listener;

    public static PoiGeoUtils getInstance() {
        return INSTANCE;
    }

    public void setListener(PoiSearchListener listener) {
        this.listener = listener;
    }

    public void setPoiSearchListener(PoiSearchListener listener) {
        setListener(listener);
    }

    /** Geocodes a keyword: every matching place is a result. */
    public void searchGoogle(String keyword) {
        final PoiSearchListener l = listener;
        post(params("poiSearch", "keyword", keyword), l, places -> l.onSuccessResult(new ArrayList<GeoAddress>(places)));
    }

    /**
     * Without poi id and area code, matches in several areas give the city list; otherwise
     * several matches give the POI list and one match (or the given POI) the result.
     */
    public void searchAMap(Context context, String keyword, final String poiId, final String adCode) {
        final PoiSearchListener l = listener;
        post(params("poiSearch", "keyword", keyword, "poi_id", poiId, "ad_code", adCode), l, places -> {
            Map<String, List<Place>> areas = new LinkedHashMap<>();
            for (Place p : places) {
                if (!areas.containsKey(p.ad_code)) areas.put(p.ad_code, new ArrayList<>());
                areas.get(p.ad_code).add(p);
            }
            if (poiId == null && adCode == null && areas.size() > 1) {
                ArrayList<SuggestionCity> cities = new ArrayList<>();
                for (List<Place> area : areas.values())
                    cities.add(new SuggestionCity(area.get(0).city, area.get(0).ad_code, area.get(0).ad_code, area.size()));
                l.onSuccessCityList(cities);
            } else if (poiId == null && places.size() > 1) {
                List<PoiItem> items = new ArrayList<>();
                for (Place p : places) items.add(p.toPoiItem());
                l.onSuccessPoiList(items);
            } else {
                l.onSuccessResult(new ArrayList<GeoAddress>(places.subList(0, 1)));
            }
        });
    }

    public void refineAMapSearch(Context context, String keyword, String poiId, String adCode) {
        searchAMap(context, keyword, poiId, adCode);
    }

    /** Reverse geocoding: the server's nearest known place. */
    public void searchByLatLng(Context context, double lat, double lng) {
        final PoiSearchListener l = listener;
        post(params("regeocode", "latitude", lat, "longitude", lng), l, places -> l.onSuccessResult(new ArrayList<GeoAddress>(places)));
    }

    public void searchAddress(Context context, double lat, double lng) {
        searchByLatLng(context, lat, lng);
    }

    /** Input suggestions for a keyword, fetched on the calling (background) thread; none on failure. */
    public static List<Tip> inputTips(String keyword) {
        List<Tip> tips = new ArrayList<>();
        try {
            for (Place p : places(x.http().postSync(params("poiSearch", "keyword", keyword), String.class))) tips.add(p.toTip());
        } catch (Throwable ignored) {
        }
        return tips;
    }

    private static RequestParams params(String service, Object... keyValues) {
        Map<String, Object> body = new HashMap<>();
        body.put("service", service);
        for (int i = 0; i < keyValues.length; i += 2) body.put((String) keyValues[i], keyValues[i + 1]);
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(GSON.toJson(body));
        return params;
    }

    /** The places of a successful answer, else null. */
    private static List<Place> places(String json) {
        Reply reply = GSON.fromJson(json, Reply.class);
        return reply == null || !"1".equals(reply.result_code) || reply.result_data == null ? null : reply.result_data.places;
    }

    private static void post(RequestParams params, final PoiSearchListener l, final Consumer<List<Place>> onPlaces) {
        if (l == null) return;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                List<Place> found = places(json);
                if (found == null || found.isEmpty()) l.onFailed();
                else onPlaces.accept(found);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                l.onFailed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                l.onFinish();
            }
        });
    }
}
