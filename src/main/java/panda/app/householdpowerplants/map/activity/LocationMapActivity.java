/*
 * Lets the user view a station's position on a map or, in edit mode, choose one and return it to
 * the caller. The latitude and longitude fields hold the single selected point: map taps, location
 * updates and search results each overwrite them and redraw the marker, and the confirm button
 * hands them back as the result. Keyword searches go through the shared PoiGeoUtils instance and
 * come back through the PoiSearchListener callbacks. Those callbacks either place the marker
 * directly or open a dialog of cities, places or addresses, and a choice there starts a narrower
 * search. A pair of exactly 0.0 coordinates is treated throughout as no location set.
 */
package panda.app.householdpowerplants.map.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Tip;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.base.BaseHPActivity;
import panda.app.householdpowerplants.map.adapter.AMapTipAdapter;
import panda.app.householdpowerplants.map.adapter.GooglePlaceAdapter;
import panda.app.householdpowerplants.map.adapter.PoiListAdapter;
import panda.app.householdpowerplants.map.listener.MapEventListener;
import panda.app.householdpowerplants.map.bean.MapType;
import panda.app.householdpowerplants.map.bean.GeoAddress;
import panda.app.householdpowerplants.map.bean.PoiInfo;
import panda.app.householdpowerplants.map.search.PoiGeoUtils;
import panda.app.householdpowerplants.map.fragment.SupportHybridMapFragment;
import panda.app.householdpowerplants.utils.NavigationHelper;

public class LocationMapActivity extends BaseHPActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        GoogleApiClient.OnConnectionFailedListener, MapEventListener, PoiGeoUtils.PoiSearchListener {
    private RelativeLayout searchBarLayout;
    private AutoCompleteTextView keywordInput;
    private TextView searchButton;
    private TextView titleView;
    private ImageView backButton;
    private TextView rightTitleView;
    private Button confirmButton;

    private SupportHybridMapFragment mapFragment;

    /**
     * The selected point; both stay 0.0 until an intent extra, a map event or a search result sets
     * them, and that pair counts as unset.
     */
    private double latitude, longitude;
    private String stationName;
    /**
     * When false, the search bar and confirm button are hidden, and map taps and location updates
     * leave the point unchanged.
     */
    private boolean isEdit;

    /**
     * Suggestion source for keywordInput; onMapChange replaces it whenever the map provider
     * switches.
     */
    private ArrayAdapter adapter;

    /**
     * Starts the screen for a result with request code 102. latlng must hold latitude then
     * longitude, and a null array or an empty name leaves that extra out, so the defaults in
     * initData apply.
     */
    public static void start(Activity activity, boolean isEdit, double[] latlng, String psName) {
        Intent intent = new Intent(activity, LocationMapActivity.class);
        intent.putExtra("isEdit", isEdit);
        if (latlng != null)
            intent.putExtra("latlng", latlng);
        if (!TextUtils.isEmpty(psName))
            intent.putExtra("psName", psName);
        activity.startActivityForResult(intent, 102);
    }

    /* 查询工具 */
    private PoiGeoUtils geoSearcher = PoiGeoUtils.getInstance();

    /**
     * Kept as fields so each dialog's item listener can dismiss a dialog that is created only
     * after the listener is set.
     */
    AlertDialog cityDialog, poiDialog, resultDialog;

    /**
     * Built lazily on the first switch to Google and reused after that; bounds is handled the same
     * way.
     */
    GoogleApiClient googleApiClient;
    LatLngBounds bounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);

        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        searchBarLayout = findViewById(R.id.search_bar_layout);
        keywordInput = findViewById(R.id.actv_keyWord);
        searchButton = findViewById(R.id.tv_search);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.btn_goback);
        rightTitleView = findViewById(R.id.tv_title_right);
        confirmButton = findViewById(R.id.bt_sure);
        mapFragment = (SupportHybridMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_map);
    }

    /**
     * Must run after initViews because it writes to the views and the map fragment. A missing
     * isEdit extra defaults to editing, and in edit mode with no starting point the fragment is
     * asked for the device location, which arrives through onLocationChange.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("latlng")) {
            double[] latlng = intent.getDoubleArrayExtra("latlng");
            latitude = latlng[0];
            longitude = latlng[1];
        }
        if (intent.hasExtra("psName"))
            stationName = intent.getStringExtra("psName");
        isEdit = intent.getBooleanExtra("isEdit", true);
        if (latitude != 0.0 || longitude != 0.0) {
            mapFragment.showMarker(new double[]{latitude, longitude}, R.drawable.icon_single_marker);
        }
        rightTitleView.setVisibility(View.VISIBLE);
        // stationName stays null when no name was passed.
        titleView.setText(stationName);
        rightTitleView.setText(R.string.nav_location);
        if (isEdit) {
            searchBarLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            if (latitude == 0.0 && longitude == 0.0)
                mapFragment.startLocation();
        } else {
            searchBarLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
        adapter = new AMapTipAdapter(this);
        keywordInput.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // geoSearcher is a shared instance, so the listener is cleared to stop search callbacks
        // from reaching this finished activity.
        geoSearcher.setListener(null);
        super.onDestroy();
    }

    private void bindListeners() {
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rightTitleView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        mapFragment.setMapEventListener(this);
        keywordInput.setOnItemClickListener(this);
        geoSearcher.setListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids are distinct, so at most one of the branches below runs per click.
        if (id == backButton.getId()) {
            finish();
        }
        if (id == rightTitleView.getId()) {
            navigateTo(longitude, latitude);
        }
        if (id == confirmButton.getId()) {
            Intent intent = new Intent();
            // Uses the same latitude-then-longitude order that start() sends, so the caller reads
            // the result the same way.
            intent.putExtra("latlng", new double[]{latitude, longitude});
            setResult(RESULT_OK, intent);
            finish();
        }
        if (id == searchButton.getId()) {
            String keyWord = keywordInput.getText().toString();
            // onFinish closes this dialog when the search completes.
            showLoadingDialog("正在加载...", false);
            // The search backend follows the map being shown: Google for the Google map, AMap
            // otherwise.
            if (mapFragment.getMapType() == MapType.Google)
                geoSearcher.searchGoogle(keyWord);
            else
                geoSearcher.searchAMap(this, keyWord, null, null);
        }
    }

    /**
     * Takes longitude first, so callers must pass the stored values in swapped order.
     */
    private void navigateTo(double lng, double lat) {
        new NavigationHelper().navigate(lng, lat, 0, this);
    }

    @Override
    public void onClusterClick(List list) {

    }

    @Override
    public void onMapClick(double[] latlng) {
        if (isEdit) {
            mapFragment.showMarker(latlng, R.drawable.icon_single_marker);
            latitude = latlng[0];
            longitude = latlng[1];
        }
    }

    @Override
    public void onLocationChange(double[] latlng) {
        if (isEdit) {
            mapFragment.showMarker(latlng, R.drawable.icon_single_marker);
            latitude = latlng[0];
            longitude = latlng[1];
        }
    }

    @Override
    public void onMapReady() {
        // Repeats the marker from initData now that the map reports ready, and applies the edit
        // mode to the map.
        if (latitude != 0.0 || longitude != 0.0)
            mapFragment.showMarker(new double[]{latitude, longitude}, R.drawable.icon_single_marker);
        mapFragment.setEditable(isEdit);
    }

    @Override
    public void onMapChange(MapType mapType) {
        // Switching the provider also switches the autocomplete adapter, so suggestions come from
        // the same service the map uses.
        if (mapType == MapType.AMap)
            adapter = new AMapTipAdapter(this);
        else {
            // enableAutoManage ties the client's connection to this activity's lifecycle and
            // reports failures to onConnectionFailed.
            if (googleApiClient == null)
                googleApiClient = new GoogleApiClient.Builder(this)
                        .enableAutoManage(this, this)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .build();
            // Covers latitudes from -85 to 85 and nearly the full longitude range, so suggestions
            // are not limited to one region.
            if (bounds == null)
                bounds = new LatLngBounds(new LatLng(-85, -180), new LatLng(85, 179.999999));
            adapter = new GooglePlaceAdapter(this, googleApiClient,
                    bounds, null);
        }
        keywordInput.setAdapter(adapter);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // AMap tips and Google place items need different searches. Any other item type is
        // ignored, and exceptions from either path are swallowed.
        Object object = parent.getItemAtPosition(position);
        try {
            if (object instanceof Tip) {
                Tip data = (Tip) object;
                keywordInput.setText(data.getName());
                showLoadingDialog("正在加载...", false);
                // Passing the tip's poi id and adcode narrows the AMap search to that suggestion.
                geoSearcher.searchAMap(this, data.getName(), data.getPoiID(), data.getAdcode());
            } else if (object instanceof GooglePlaceAdapter.PlaceItem) {
                GooglePlaceAdapter.PlaceItem data = (GooglePlaceAdapter.PlaceItem) object;
                // The Google path opens no loading dialog and searches the place description as
                // plain text.
                geoSearcher.searchGoogle(data.description.toString());
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Lists the suggested cities from an AMap search; picking one re-runs the current keyword
     * limited to that city's adcode.
     */
    private void showCityList(final List<SuggestionCity> cities) {
        try {
            List<String> cityNames = new ArrayList<>();
            for (SuggestionCity city : cities)
                cityNames.add(city.getCityName());
            AlertDialog.Builder cityDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View content = inflater.inflate(R.layout.alert_poi_item, null);
            TextView titleView = content.findViewById(R.id.tv_title);
            titleView.setText(R.string.I18N_COMMON_CITY_CONTAINS);
            ListView cityListView = content.findViewById(R.id.lv_content);
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.alert_city_item_sub, R.id.tv_tip, cityNames);
            cityListView.setAdapter(adapter);
            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // cityDialog is assigned below before show(), so it is already set by the time
                    // an item can be tapped.
                    cityDialog.dismiss();
                    SuggestionCity city = cities.get(position);
                    showLoadingDialog("正在加载...", false);
                    geoSearcher.refineAMapSearch(LocationMapActivity.this, keywordInput.getText().toString(), null, city.getAdCode());
                }
            });
            cityDialogBuilder.setView(content);
            cityDialog = cityDialogBuilder.create();
            cityDialog.show();
        } catch (Exception ignored) {

        }
    }

    private void showPoiList(final List<PoiItem> poiItems) {
        try {
            // The second line for each place joins the province name, city name, ad name and
            // business area with no separator.
            List<PoiInfo> poiList = new ArrayList<>();
            for (PoiItem item : poiItems)
                poiList.add(new PoiInfo(item.getTitle(), item.getProvinceName() + item.getCityName() + item.getAdName() + item.getBusinessArea()));
            AlertDialog.Builder poiDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View content = inflater.inflate(R.layout.alert_poi_item, null);
            TextView titleView = content.findViewById(R.id.tv_title);
            titleView.setText("请选择地址");
            ListView cityListView = content.findViewById(R.id.lv_content);
            PoiListAdapter adapter = new PoiListAdapter(poiList);
            cityListView.setAdapter(adapter);
            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    poiDialog.dismiss();
                    PoiItem city = poiItems.get(position);
                    showLoadingDialog("正在加载...", false);
                    // Refines the search by the chosen place's poi id and adcode, keeping the
                    // keyword as typed.
                    geoSearcher.refineAMapSearch(LocationMapActivity.this, keywordInput.getText().toString(), city.getPoiId(), city.getAdCode());
                }
            });
            poiDialogBuilder.setView(content);
            poiDialog = poiDialogBuilder.create();
            poiDialog.show();
        } catch (Exception ignored) {

        }
    }

    private void showResultList(final List<GeoAddress> addressList) {
        try {
            List<String> adressNames = new ArrayList<>();
            for (GeoAddress address : addressList) {
                // Null addresses become empty strings so that list positions still match
                // addressList.
                adressNames.add(address.getAddress() == null ? "" : address.getAddress());
            }
            AlertDialog.Builder resultDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View content = inflater.inflate(R.layout.alert_poi_item, null);
            TextView titleView = content.findViewById(R.id.tv_title);
            titleView.setText(R.string.I18N_COMMON_CITY_CONTAINS);
            ListView resultListView = content.findViewById(R.id.lv_content);
            ArrayAdapter resultAdapter = new ArrayAdapter(this, R.layout.alert_city_item_sub, R.id.tv_tip, adressNames);
            resultListView.setAdapter(resultAdapter);
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    resultDialog.dismiss();
                    GeoAddress result = addressList.get(position);
                    onSuccessResultItem(result);
                }
            });
            resultDialogBuilder.setView(content);
            resultDialog = resultDialogBuilder.create();
            resultDialog.show();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onSuccessCityList(ArrayList<SuggestionCity> cities) {
        showCityList(cities);
    }

    @Override
    public void onSuccessPoiList(List<PoiItem> poiItems) {
        showPoiList(poiItems);
    }

    @Override
    public void onSuccessResult(ArrayList<GeoAddress> addressList) {
        // A single address is applied at once, several open a choice dialog, and a null or empty
        // list changes nothing.
        if (addressList != null && addressList.size() == 1)
            onSuccessResultItem(addressList.get(0));
        else if (addressList != null && addressList.size() > 1)
            showResultList(addressList);
    }

    @Override
    public void onSuccessResultItem(GeoAddress address) {
        // Applied whatever isEdit is, unlike map taps and location updates.
        latitude = address.getLatitude();
        longitude = address.getLongitude();
        mapFragment.showMarker(new double[]{latitude, longitude}, R.drawable.icon_single_marker);
    }

    @Override
    public void onFailed() {
        showToast(getString(R.string.I18N_COMMON_SEARCH_NO_LOCATION));
    }

    @Override
    public void onFinish() {
        // Called when a search ends, closing the loading dialog that was opened before it.
        dismissLoadingDialog();
    }
}
