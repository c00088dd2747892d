/*
 * Edits an existing power station passed in by the caller and returns the changed station as the
 * activity result. onCreate reads the station from the intent and binds the views, then initData
 * fills the form and the region and date state from it. Taps go through onViewClicked. The region
 * field opens a city picker, loading and caching the region tree first when the shared cache is
 * empty. The date field launches a date picker whose answer arrives in onActivityResult.
 * Submitting validates the form, stages the text values in cMap and asks for confirmation; a
 * positive answer runs commit, which sends the region and cMap values to the server, and on
 * success end copies them into the station and finishes.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.PCD;
import com.elmelin.householdpowerplants.network.bean.PowerStation;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.Constant;
import com.elmelin.householdpowerplants.util.DateUtil;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.AlertDialog;
import zuo.biao.library.ui.DatePickerWindow;
import zuo.biao.library.util.TimeUtil;
import io.reactivex.disposables.CompositeDisposable;

public class UpdateMyStationActivity extends BaseActivity implements AlertDialog.OnDialogButtonClickListener {

    private static final String TAG = "UpdateMyStationActivity";

    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.ps_name)
    EditText psName;
    @BindView(R.id.ps_power)
    EditText psPower;
    @BindView(R.id.tv_pcd)
    TextView tvPcd;
    @BindView(R.id.ps_address)
    EditText psAddress;
    @BindView(R.id.ps_description)
    EditText psDescription;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.arrow_date)
    ImageView arrowDate;
    @BindView(R.id.commit)
    Button commit;
    private AlertDialog commitDialog;

    CustomCityPicker customCityPicker;
    String mProvince;
    String mCity;
    String mDistrict;

    PowerStation station = null;

    /**
     * Starts the editor for a result. The station must be Serializable because onCreate reads it
     * back with getSerializableExtra under the same "station" key, and end returns the updated
     * object under that key with RESULT_OK.
     */
    public static void startActivityToUpdate(BaseActivity activity, PowerStation data, int request) {
        Intent intent = new Intent(activity, UpdateMyStationActivity.class);
        intent.putExtra("station", data);
        activity.startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are bound so initData can check it; a missing extra leaves it
        // null, and initData then finishes the activity.
        station = (PowerStation) getIntent().getSerializableExtra("station");
        setContentView(R.layout.update_my_station_activity);
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("修改");

        customCityPicker = new CustomCityPicker(this);
        // The picker only reports a choice. Its three names replace the region state and are shown
        // joined with no separator, so commit later sends exactly what was picked.
        customCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                super.onSelected(province, city, district);
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
                tvPcd.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));
            }
        });
    }

    @Override
    public void initData() {
        // Without a station there is nothing to edit or submit, so the screen closes at once; the
        // return keeps the rest of the method from dereferencing null.
        if (station == null) {
            showShortToast("操作失败，电站信息有误");
            finish();
            return;
        }
        String pcd = "";
        if (StringUtil.isEmpty(station.getProvince()))
            pcd = "";
        else {
            pcd = station.getProvince();
        }
        // The region text is built from whichever parts are present; for example, a province and
        // district with no city show just those two names run together. mProvince becomes empty
        // rather than null when the province is missing, while mCity and mDistrict stay unset when
        // the station lacks them.
        mProvince = pcd;
        if (StringUtil.isNotEmpty(station.getCity())) {
            pcd = pcd + station.getCity();
            mCity = station.getCity();
        }
        if (StringUtil.isNotEmpty(station.getArea())) {
            pcd = pcd + station.getArea();
            mDistrict = station.getArea();
        }
        psName.setText(station.getPsName());
        psPower.setText(station.getDesignCapacity());
        tvPcd.setText(pcd);
        psAddress.setText(station.getLocation());
        psDescription.setText(station.getDescription());
        // The converted date is expected as three dash-separated numbers. The month is stored
        // zero-based to match the date picker, so a month part of 5 is stored as 4. Any other
        // shape leaves selectDate null, and the picker then opens on today.
        String date = DateUtil.convertTimeToDate(station.getExpectInstallDate());
        if (StringUtil.isNotEmpty(date)) {
            String[] detail = date.split("-");
            if (detail != null && detail.length == 3) {
                selectDate = new int[3];
                for (int i = 0; i < detail.length; i++)
                    selectDate[i] = Integer.valueOf(detail[i]) - (i == 1 ? 1 : 0);
            }
        }
        tvDate.setText(date);
    }

    @Override
    public void initEvent() {
    }

    /**
     * Year, zero-based month and day of the chosen install date, or null when none is known. It is
     * shared by initData, the date picker launch and onActivityResult.
     */
    int[] selectDate = null;

    @OnClick({R.id.top_left, R.id.tv_pcd, R.id.commit, R.id.tv_date, R.id.arrow_date})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                this.finish();
                break;
            case R.id.tv_pcd:
                // Region data is a process-wide cache in Constant; once it is filled, later taps
                // reuse it without a request.
                if (Constant.CUSTOM_CITY_DATA.size() > 0)
                    showCityPicker();
                else
                    getPcd();
                break;
            case R.id.arrow_date:
            case R.id.tv_date:
                int[] todayDetail = TimeUtil.getDateDetail(System.currentTimeMillis());
                int[] minDate = new int[]{1971, 0, 1};
                // The picker opens on the last chosen date when there is one, otherwise on today,
                // and cannot go earlier than minDate.
                int[] currentDate = selectDate != null ? selectDate : todayDetail;
                // The request code must match the check in onActivityResult.
                toActivity(DatePickerWindow.createIntent(context, minDate, currentDate), Constant.REQUEST_TO_DATE_PICKER, false);
                break;
            case R.id.commit:
                // An empty name is reported before a missing region part.
                if (psName.getText() == null || StringUtil.isEmpty(psName.getText().toString()) || StringUtil.isEmpty(psName.getText().toString().trim())) {
                    showShortToast("请输入电站名称");
                    return;
                }
                if (StringUtil.isEmpty(mProvince) || StringUtil.isEmpty(mCity) || StringUtil.isEmpty(mDistrict)) {
                    showShortToast("请选择省市区信息");
                    return;
                }
                if (psAddress.getText() == null || StringUtil.isEmpty(psAddress.getText().toString()) || StringUtil.isEmpty(psAddress.getText().toString().trim())) {
                    showShortToast("请输入详细地址");
                    return;
                }
                // Validation above ensures name and address are non-blank. Optional fields fall
                // back to empty strings, so commit and end can call toString on every cMap entry
                // without meeting null.
                String name = psName.getText().toString().trim();
                String address = psAddress.getText().toString().trim();
                String power = (psPower.getText() == null || StringUtil.isEmpty(psPower.getText().toString())) ? "" : psPower.getText().toString().trim();
                String description = (psDescription.getText() == null || StringUtil.isEmpty(psDescription.getText().toString())) ? "" : psDescription.getText().toString().trim();
                String installDate = (tvDate.getText() == null || StringUtil.isEmpty(tvDate.getText().toString())) ? "" : tvDate.getText().toString().trim();
                // The server value gets a midnight time suffix, so year, month 5 and day 20 are
                // sent as that shown date followed by 00:00:00; an empty date stays empty.
                installDate = StringUtil.isNotEmpty(installDate) ? installDate + " 00:00:00" : installDate;
                cMap.put("psName", name);
                cMap.put("location", address);
                cMap.put("designCapacity", power);
                cMap.put("description", description);
                cMap.put("expectInstallDate", installDate);

                // The dialog is created once and reused. Its button result comes back through
                // onDialogButtonClick because this activity is the listener.
                if (commitDialog == null) {
                    commitDialog = new AlertDialog(context, "", "确认提交？", true, 0, this);
                }
                commitDialog.show();
                break;
        }
    }

    /**
     * Staging area between validation and submission. The commit click writes it, and commit and
     * end read it; keys match the server parameter names.
     */
    Map cMap = new HashMap();

    /**
     * Runs only after confirmation and returns silently when App has no current user or station
     * detail. The request is added to compositeDisposable so onDestroy cancels it if the screen
     * closes first.
     */
    public void commit() {
        if (App.getInstance().getCurrentUser() == null || App.getInstance().getCurrentPsDetail() == null)
            return;
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance()
                .getSfService()
                .updatePowerStation(App.getInstance().getToken(),
                        App.getInstance().getCurrentUserId(),
                        station.getId(),
                        mProvince,
                        mCity,
                        mDistrict,
                        cMap.get("location").toString(),
                        cMap.get("psName").toString(),
                        cMap.get("designCapacity").toString(),
                        cMap.get("description").toString(),
                        cMap.get("expectInstallDate").toString())
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result == null)
                        return;
                    Logger.i(result.toString());
                    showShortToast("提交成功");
                    closeAnimation();
                    // end runs only after a successful response, so the caller receives only
                    // values the server accepted.
                    end();
                }, error -> {
                    if (error instanceof ApiException) {
                        closeAnimation();
                        showShortToast(((ApiException) error).getDisplayMessage());
                    }
                }));
    }

    /**
     * Copies the submitted values onto the station object read in onCreate, so the caller gets the
     * region and text fields as sent, including the install date with its time suffix.
     */
    void end() {
        Intent data = new Intent();
        station.setProvince(mProvince);
        station.setCity(mCity);
        station.setArea(mDistrict);
        station.setPsName(cMap.get("psName").toString());
        station.setLocation(cMap.get("location").toString());
        station.setDesignCapacity(cMap.get("designCapacity").toString());
        station.setDescription(cMap.get("description").toString());
        station.setExpectInstallDate(cMap.get("expectInstallDate").toString());
        data.putExtra("station", station);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Fetches flat province, city and district rows and rebuilds the shared cache as a three-level
     * tree of CustomCityData.
     */
    @SuppressLint("CheckResult")
    public void getPcd() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .getPcd()
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    closeAnimation();
                    // Cleared before refilling so that repeated loads do not append duplicate
                    // provinces.
                    Constant.CUSTOM_CITY_DATA.clear();
                    // LinkedHashMap keeps provinces and cities in the order they first appear in
                    // the response; each province maps to its cities and each city to its district
                    // list. For example, rows A/X/d1, A/X/d2 and A/Y/d3 give province A, with city
                    // X holding d1 and d2 and city Y holding d3.
                    Map provinces = new LinkedHashMap();
                    for (PCD pcd : result) {
                        if (!provinces.containsKey(pcd.getProvinceName())) {
                            Map cities = new LinkedHashMap();
                            List list = new ArrayList();
                            list.add(new CustomCityData(pcd.getDistrictId(), pcd.getDistrictName()));
                            cities.put(pcd.getCityName(), list);
                            provinces.put(pcd.getProvinceName(), cities);
                        } else {
                            Map cities = (Map) provinces.get(pcd.getProvinceName());
                            if (cities.containsKey(pcd.getCityName())) {
                                List list = (List) cities.get(pcd.getCityName());
                                list.add(new CustomCityData(pcd.getDistrictId(), pcd.getDistrictName()));
                            } else {
                                List list = new ArrayList();
                                list.add(new CustomCityData(pcd.getDistrictId(), pcd.getDistrictName()));
                                cities.put(pcd.getCityName(), list);
                            }
                        }
                    }

                    for (Object o : provinces.keySet()) {
                        String provinceName = (String) o;
                        // Province and city nodes get empty ids because the rows carry only
                        // district ids; only districts keep the server id.
                        CustomCityData province = new CustomCityData("", provinceName);
                        Map cities = (Map) provinces.get(provinceName);
                        List cityList = new ArrayList();
                        for (Object l : cities.keySet()) {
                            String cityName = (String) l;
                            CustomCityData city = new CustomCityData("", cityName);
                            List districts = (List) cities.get(cityName);
                            city.setList(districts);
                            cityList.add(city);
                        }
                        province.setList(cityList);
                        Constant.CUSTOM_CITY_DATA.add(province);
                    }

                    // The load that a tap starts opens the picker.
                    showCityPicker();
                }, error -> {
                    closeAnimation();
                    if (error instanceof ApiException) {
                        showShortToast(((ApiException) error).getDisplayMessage());
                    }
                }));
    }

    /**
     * Reads the cache on each call, so a picker opened after getPcd shows the fresh data. The
     * three wheels are non-cyclic and show province, city and district.
     */
    private void showCityPicker() {
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("选择省市区")
                .visibleItemsCount(5)
                .setCityData(Constant.CUSTOM_CITY_DATA)//赋值
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(true)
                .confirTextColor("#ee7630")
                .setCityWheelType(CustomConfig.WheelType.PRO_CITY_DIS)//显示省市区
                .build();
        customCityPicker.setCustomConfig(customConfig);
        customCityPicker.showCityPicker();
    }

    /**
     * Holds both network subscriptions so onDestroy can dispose them, keeping their callbacks from
     * touching views after the activity is gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // A negative answer leaves the form as it is; only a positive one submits.
        if (!isPositive)
            return;
        commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker changes nothing.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == Constant.REQUEST_TO_DATE_PICKER && data != null) {
            ArrayList<Integer> dateDetailList = data.getIntegerArrayListExtra("RESULT_DATE_DETAIL_LIST");
            // Fewer than three parts cannot form a date and are ignored. Extra parts are kept in
            // selectDate, but only the first three are shown.
            if (dateDetailList == null || dateDetailList.size() < 3)
                return;
            selectDate = new int[dateDetailList.size()];
            for (int i = 0; i < dateDetailList.size(); i++)
                selectDate[i] = (int) dateDetailList.get(i);
            // The picker's month is zero-based, so one is added for display. Parts are not
            // zero-padded: month index 4 and day 7 show as 5 and 7 between dashes.
            tvDate.setText(selectDate[0] + "-" + (selectDate[1] + 1) + "-" + selectDate[2]);
        }
    }
}
