/*
 * Runs the sign-up screen: it collects phone, name, region, address, SMS code and a password typed
 * twice, and submits them through the server API. One click handler drives three flows. The region
 * field fills a static region list on first use, then shows a three-level wheel picker whose
 * callback sets mProvince, mCity and mDistrict. The get-code button checks that the phone number
 * is not yet registered, requests an SMS and starts a 60-second countdown. The register button
 * validates the fields locally, then has the server verify the code, and only then registers.
 * Pending requests and the countdown are disposed in onDestroy.
 */
package com.elmelin.householdpowerplants.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.PCD;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.Constant;
import com.elmelin.householdpowerplants.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zuo.biao.library.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_pcd)
    TextView tvPcd;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.cl5)
    ConstraintLayout cl5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cl6)
    ConstraintLayout cl6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.cl7)
    ConstraintLayout cl7;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * The order of this array sets which empty field is reported first; each field's hint text
     * doubles as the error toast.
     */
    TextView[] textViews;

    CustomCityPicker customCityPicker;

    /**
     * In the shown code these are set only by the picker callback, which is also the only writer
     * of tvPcd, so the empty-field check on tvPcd keeps register() from sending them unset.
     */
    String mProvince;
    String mCity;
    String mDistrict;

    /**
     * Convenience launcher so callers need not build the Intent themselves.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        // Binding must come before initView, which reads the bound fields; without it they would
        // still be null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        textViews = new TextView[]{etPhone, etName, tvPcd, etAddress, etCode, etPassword, etPasswordConfirm};

        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("注册");

        customCityPicker = new CustomCityPicker(this);
        customCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                super.onSelected(province, city, district);

                //省份
                mProvince = province.getName();
                //城市
                mCity = city.getName();
                //地区
                mDistrict = district.getName();

                // The three names are joined with no separator, e.g. "A" + "B" + "C" shows as
                // "ABC".
                tvPcd.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));
            }
        });
    }

    /**
     * Countdown subscription, held apart from compositeDisposable and disposed on its own in
     * onDestroy; it stays null until an SMS has been sent.
     */
    Disposable disposable;

    /**
     * Collects every network subscription so that one dispose call in onDestroy cancels whatever
     * is still pending.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @OnClick({R.id.top_left, R.id.tv_pcd, R.id.btn_get_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.tv_pcd:
                // Constant.CUSTOM_CITY_DATA is static, so once any instance has loaded it, later
                // visits open the picker without a network call.
                if (Constant.CUSTOM_CITY_DATA.size() > 0) {
                    //static元素不重复获取
                    showCityPicker();
                } else {
                    getPcd();
                }
                break;
            case R.id.btn_get_code:
                // The phone hint is used as the message telling the user what is missing.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showShortToast(etPhone.getHint().toString());
                    break;
                }
                checkMobile();
                break;
            case R.id.btn_register:
                // Stops at the first empty field in textViews order and shows only that field's
                // hint.
                for (TextView textView : textViews) {
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        showShortToast(textView.getHint().toString());
                        return;
                    }
                }
                // StringUtil.isPassword decides validity; the toast text only describes the rule
                // to the user. Both entries are checked before they are compared with each other.
                if (!StringUtil.isPassword(etPassword.getText().toString())) {
                    showShortToast("请输入8-12位字母和数字的组合，且必须同时包含字母和数字的密码！");
                    return;
                }
                if (!StringUtil.isPassword(etPasswordConfirm.getText().toString())) {
                    showShortToast("请输入8-12位字母和数字的组合，且必须同时包含字母和数字的密码！");
                    return;
                }
                if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                    showShortToast("两次输入的密码不一致！");
                    return;
                }
                // Registration is not called here; it runs only from checkConfirmCode's success
                // callback, so a rejected code never reaches register().
                checkConfirmCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no SMS was ever requested.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Disposing stops delivery of late responses, so no callback touches views of a destroyed
        // activity.
        compositeDisposable.dispose();
    }

    @SuppressLint("CheckResult")
    public void getPcd() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .getPcd()
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(pcdList -> {
                    closeAnimation();

                    // Emptied first so that a repeated fetch replaces the shared list instead of
                    // appending duplicates.
                    Constant.CUSTOM_CITY_DATA.clear();

                    // Groups the flat server rows into province -> city -> district list;
                    // LinkedHashMap keeps first-seen order. Rows (A,X,d1), (A,X,d2), (A,Y,d3),
                    // (B,Z,d4) become A:{X:[d1,d2], Y:[d3]}, B:{Z:[d4]}.
                    LinkedHashMap<String, LinkedHashMap<String, List<CustomCityData>>> provinces = new LinkedHashMap<>();
                    for (PCD pcd : pcdList) {
                        // A province seen for the first time gets a new city map and a district
                        // list seeded with this row's district.
                        if (!provinces.containsKey(pcd.getProvinceName())) {
                            LinkedHashMap<String, List<CustomCityData>> cities = new LinkedHashMap<>();
                            List<CustomCityData> customCityDataList = new ArrayList<>();
                            customCityDataList.add(new CustomCityData(pcd.getDistrictId(), pcd.getDistrictName()));
                            cities.put(pcd.getCityName(), customCityDataList);
                            provinces.put(pcd.getProvinceName(), cities);
                        } else {
                            LinkedHashMap<String, List<CustomCityData>> cities = provinces.get(pcd.getProvinceName());

                            // An existing city gains the district; a new city under a known
                            // province starts its own one-item list.
                            if (cities.containsKey(pcd.getCityName())) {
                                List<CustomCityData> customCityDataList = cities.get(pcd.getCityName());
                                customCityDataList.add(new CustomCityData(pcd.getDistrictId(), pcd.getDistrictName()));
                            } else {
                                List<CustomCityData> customCityDataList = new ArrayList<>();
                                customCityDataList.add(new CustomCityData(pcd.getDistrictId(), pcd.getDistrictName()));
                                cities.put(pcd.getCityName(), customCityDataList);
                            }
                        }
                    }

                    // Converts the maps into the nested CustomCityData tree the picker expects.
                    Iterator<String> iterator = provinces.keySet().iterator();
                    while (iterator.hasNext()) {
                        String provinceName = iterator.next();
                        // Province and city nodes carry an empty id; only district nodes keep the
                        // server's id.
                        CustomCityData provinceData = new CustomCityData("", provinceName);
                        LinkedHashMap<String, List<CustomCityData>> cities = provinces.get(provinceName);
                        List<CustomCityData> cityDataList = new ArrayList<>();
                        Iterator<String> cityIterator = cities.keySet().iterator();
                        while (cityIterator.hasNext()) {
                            String cityName = cityIterator.next();
                            CustomCityData cityData = new CustomCityData("", cityName);
                            List<CustomCityData> districtDataList = cities.get(cityName);
                            cityData.setList(districtDataList);
                            cityDataList.add(cityData);
                        }
                        provinceData.setList(cityDataList);
                        Constant.CUSTOM_CITY_DATA.add(provinceData);
                    }
                    // The picker opens only after the shared list is complete.
                    showCityPicker();
                }, throwable -> {
                    closeAnimation();
                    // Errors that are not ApiException just close the loading animation and show
                    // no message.
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        showShortToast(e.getDisplayMessage());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void register() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .register(etPhone.getText().toString(),
                        etPassword.getText().toString(),
                        etName.getText().toString(),
                        mProvince,
                        mCity,
                        mDistrict,
                        etAddress.getText().toString())
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // The server's result string is shown as-is, and the screen closes on success.
                    showShortToast(result);
                    finish();
                }, throwable -> {
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        showShortToast(e.getDisplayMessage());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void checkMobile() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .checkMobile(etPhone.getText().toString(), null)
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // Only an exact match on this reply string counts as already registered. Any
                    // other success leaves the loading animation running and goes straight to
                    // sendMsg, which closes it when its own request ends.
                    if ("手机号已存在".equals(result)) {
                        closeAnimation();
                        showShortToast("手机号已注册");
                    } else {
                        sendMsg();
                    }
                }, throwable -> {
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        showShortToast(e.getDisplayMessage());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void sendMsg() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .sendMsg(etPhone.getText().toString())
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(code -> {
                    closeAnimation();
                    showShortToast("发送成功");
                    // Disabled for the whole countdown, so no second SMS can be requested until it
                    // completes.
                    btnGetCode.setEnabled(false);
                    // interval(0, 1 s) on the main thread emits 0, 1, 2…; take(60) stops after 60
                    // values, so the label runs from "60S" (tick 0) down to "1S" (tick 59).
                    // Completion then restores the text and re-enables the button.
                    disposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .take(60)
                            .subscribe(aLong -> {
                                btnGetCode.setText(String.format("%sS", 60 - aLong));
                            }, throwable -> {
                            }, () -> {
                                btnGetCode.setText("重新获取");
                                btnGetCode.setEnabled(true);
                            });
                }, throwable -> {
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        showShortToast(e.getDisplayMessage());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void checkConfirmCode() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .checkConfirmCode(etPhone.getText().toString(),
                        etCode.getText().toString())
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> register(), throwable -> {
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        showShortToast(e.getDisplayMessage());
                    }
                }));
    }

    private void showCityPicker() {
        // Built on every open from the shared static list: three linked wheels, none cyclic, five
        // visible rows.
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(5)
                .setCityData(Constant.CUSTOM_CITY_DATA)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(true)
                .confirTextColor("#ee7630")
                .setCityWheelType(CustomConfig.WheelType.PRO_CITY_DIS)
                .build();

        customCityPicker.setCustomConfig(customConfig);
        customCityPicker.showCityPicker();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
