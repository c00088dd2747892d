/*
 * Shows a plant's generation charts on four fixed tabs (one day of minute data, then report types
 * "1", "2" and "3"), each backed by a fragment in a ViewPager. Views are bound first, then
 * initView builds the date dialogs, tabs and listeners, and initData fills the device lists and
 * sends the first request, so the listeners already exist when a tab is selected. The tab
 * listener, pull-to-refresh, the device picker and the date dialogs all turn shared state into a
 * request: curPosition, points, report_type and the text of tvDate. Each response is parsed and
 * handed to the fragments as a local broadcast.
 */
package com.elmelin.householdpowerplants.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.PageInfo;
import com.elmelin.householdpowerplants.account.fragment.DayFragment;
import com.elmelin.householdpowerplants.account.fragment.MonthFragment;
import com.elmelin.householdpowerplants.account.fragment.TotalFragment;
import com.elmelin.householdpowerplants.account.fragment.YearFragment;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.ChartBean;
import com.elmelin.householdpowerplants.network.bean.Equipment;
import com.elmelin.householdpowerplants.network.bean.Power;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.ResponseTransformer;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.DateUtil;
import com.elmelin.householdpowerplants.util.DialogUtil;
import com.elmelin.householdpowerplants.util.JsonUtil;
import com.elmelin.householdpowerplants.view.DateTimeDialogOnlyYMD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.ItemDialog;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Receives onDateSet from all three date dialogs; the dType argument tells which fields the user
 * picked.
 */
public class ChartActivity extends BaseActivity implements DateTimeDialogOnlyYMD.MyOnDateSetListener {

    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.v)
    View v;

    /**
     * Tab to open first, taken from the launch intent and used once at the end of initData.
     */
    int curPage = 0;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Returns without launching when isUserBySunshine is false, so callers get no feedback in that
     * case.
     */
    public static void startActivity(Context context, int curPage) {
        if (!App.getInstance().isUserBySunshine()) {
            return;
        }

        Intent intent = new Intent(context, ChartActivity.class);
        intent.putExtra("curPage", curPage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData runs, since initData uses it to pick the starting tab.
        curPage = getIntent().getIntExtra("curPage", 0);
        setContentView(R.layout.chart_activity);
        ButterKnife.bind(this);

        // initView must come first: it sets the adapter and the tab listener that the tab
        // selection in initData relies on.
        initView();
        initData();
    }


    /**
     * Array order fixes the tab positions 0 to 3 that every switch in this class uses. The
     * fragment instances are created once with the activity and handed out by MainAdapter.
     */
    PageInfo[] pageInfos = new PageInfo[]{
            new PageInfo("日", new DayFragment()),
            new PageInfo("月", new MonthFragment()),
            new PageInfo("年", new YearFragment()),
            new PageInfo("总", new TotalFragment())
    };
    /**
     * Local broadcast actions sent by the request methods; a receiver only gets the data if it
     * registers these exact strings.
     */
    public static final String REFRESH_DAY_FRAGMENT = "refresh_day";
    public static final String REFRESH_MONTH_FRAGMENT = "refresh_month";
    public static final String REFRESH_YEAR_FRAGMENT = "refresh_year";
    public static final String REFRESH_TOTAL_FRAGMENT = "refresh_total";
    public static final String REFRESH_TOTAL_FRAGMENT_COMPENSATION = "refresh_total_compensation";

    /**
     * The three dialogs are the same class with different constructor flags. They share this
     * activity as listener and differ only in the dType they report back.
     */
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYMD;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYear;

    /**
     * Toggles the dialog, then seeds it with the date now shown, so it opens on the same period as
     * the chart.
     */
    private void showYear() {
        dateTimeDialogOnlyYear.hideOrShow();
        dateTimeDialogOnlyYear.updateDate(tvDate.getText().toString());
    }

    private void showYM() {
        dateTimeDialogOnlyYM.hideOrShow();
        dateTimeDialogOnlyYM.updateDate(tvDate.getText().toString());
    }

    private void showYMD() {
        dateTimeDialogOnlyYMD.hideOrShow();
        dateTimeDialogOnlyYMD.updateDate(tvDate.getText().toString());
    }

    /**
     * Hands out the prebuilt fragments from pageInfos instead of creating new ones, and titles
     * each tab with the matching PageInfo title.
     */
    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageInfos[position].fragment;
        }

        @Override
        public int getCount() {
            return pageInfos.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }
    }

    /**
     * Index into both device_nameList and ps_keyList, so the two lists must stay the same length
     * and order.
     */
    private int curPosition = 0;
    private ArrayList<String> device_nameList = new ArrayList<>();
    private ArrayList<String> ps_keyList = new ArrayList<>();

    /**
     * Point passed to the minute-data query; onActivityResult sets it to "p83033" for position 0
     * and to "p24" for any other device.
     */
    private String points = "p83033";
    /**
     * Written only by the tab listener and read by reportList, so refreshData and onDateSet reuse
     * the type of the tab last selected.
     */
    private String report_type = "1";

    /**
     * Its "yyyy-MM-dd" output is split on "-" in onDateSet into year, month and day parts.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("图表");
        dateTimeDialogOnlyYMD = new DateTimeDialogOnlyYMD(this, this, true, true, true);
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(this, this, false, true, true);
        dateTimeDialogOnlyYear = new DateTimeDialogOnlyYMD(this, this, false, false, true);

        // setupWithViewPager builds one tab per adapter page from getPageTitle and starts with tab
        // 0 selected.
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case resets tvDate to the current period for that tab, sets report_type
                // where needed, shows the spinner and then requests, so switching tabs always
                // discards a date picked earlier.
                switch (tab.getPosition()) {
                    case 0:
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText(DateUtil.getCurrentDay());
                        startRefresh();
                        // The day is sent as a start and end time by appending 000000 and 235959
                        // to the converted date, covering the whole shown day.
                        queryDevicePointMinuteDataList(ps_keyList.get(curPosition), points,
                                String.format(Locale.CHINA, "%s000000", DateUtil.convertDay(tvDate.getText().toString())),
                                String.format(Locale.CHINA, "%s235959", DateUtil.convertDay(tvDate.getText().toString())));
                        break;
                    case 1:
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText(DateUtil.getCurrentMonth());
                        report_type = "1";
                        startRefresh();
                        // Tab 1 sends the month through DateUtil.convertMonth, tab 2 sends the
                        // year text unchanged, and tab 3 sends an empty date.
                        reportList(ps_keyList.get(curPosition), DateUtil.convertMonth(tvDate.getText().toString()),
                                MainTabActivity.psDetail.getPsId());
                        break;
                    case 2:
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText(DateUtil.getCurrentYear());
                        report_type = "2";
                        startRefresh();
                        reportList(ps_keyList.get(curPosition), tvDate.getText().toString(), MainTabActivity.psDetail.getPsId());
                        break;
                    case 3:
                        // INVISIBLE hides the date but keeps its space in the layout.
                        // onViewClicked has no case for this tab, so the picker never opens here.
                        tvDate.setVisibility(View.INVISIBLE);
                        report_type = "3";
                        startRefresh();
                        reportList(ps_keyList.get(curPosition), "", MainTabActivity.psDetail.getPsId());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.sun_orange_low);
        // Pull-to-refresh re-queries the current tab with the date already shown, unlike tab
        // selection, which resets the date.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        // The device is picked here; the pick goes to onActivityResult as request 10 with RESULT_ITEM_ID.
        tvEquipment.setOnClickListener(view -> new ItemDialog(this, device_nameList.toArray(new String[0]), "选择设备", 10,
                (requestCode, position, item) -> onActivityResult(requestCode, RESULT_OK, new Intent().putExtra("RESULT_ITEM_ID", position))).show());
    }

    /**
     * Mirrors the tab listener's requests but keeps tvDate and report_type as they are.
     */
    private void refreshData() {
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                queryDevicePointMinuteDataList(ps_keyList.get(curPosition), points,
                        String.format(Locale.CHINA, "%s000000", DateUtil.convertDay(tvDate.getText().toString())),
                        String.format(Locale.CHINA, "%s235959", DateUtil.convertDay(tvDate.getText().toString())));
                break;
            case 1:
                reportList(ps_keyList.get(curPosition), DateUtil.convertMonth(tvDate.getText().toString()), MainTabActivity.psDetail.getPsId());
                break;
            case 2:
                reportList(ps_keyList.get(curPosition), tvDate.getText().toString(), MainTabActivity.psDetail.getPsId());
                break;
            case 3:
                reportList(ps_keyList.get(curPosition), "", MainTabActivity.psDetail.getPsId());
                break;
        }
    }

    /**
     * Posting defers setRefreshing until the view's queue runs, so the spinner is also set when
     * this is called during setup.
     */
    private void startRefresh() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }


    /**
     * Tolerates a null field, which is the state after the ViewBinding's unbind clears it.
     */
    private void stopRefresh() {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void initData() {
        // Clearing first keeps a repeated initData from duplicating entries.
        device_nameList.clear();
        ps_keyList.clear();
        if (MainTabActivity.psDetail != null) {
            // When station details exist, position 0 is the whole-station entry. Its key is the
            // station id with "_11_0_0" appended, which is why position 0 gets its own point in
            // onActivityResult.
            device_nameList.add("电站全部");
            ps_keyList.add(String.format("%s_11_0_0", MainTabActivity.psDetail.getPsId()));
        }
        if (MainTabActivity.equipmentList != null) {
            for (Equipment equipment : MainTabActivity.equipmentList) {
                device_nameList.add(equipment.getDevice_name());
                ps_keyList.add(equipment.getPs_key());
            }
        }
        // Queries only if at least one key exists. It uses DateUtil.getDay() because tvDate is not
        // set until the next step.
        if (ps_keyList.size() > 0) {
            curPosition = 0;
            tvEquipment.setText(device_nameList.get(0));
            startRefresh();
            queryDevicePointMinuteDataList(ps_keyList.get(curPosition), points, String.format(Locale.CHINA, "%s000000", DateUtil.getDay()),
                    String.format(Locale.CHINA, "%s235959", DateUtil.getDay()));
        }
        tvDate.setText(DateUtil.getCurrentDay());

        // getTabAt returns null for an out-of-range curPage, for example 7, and selection is then
        // skipped. With curPage 0 the tab is already selected, so only onTabReselected fires and
        // the day query above is the only request. Any other page fires onTabSelected and requests
        // that page's data.
        if (ps_keyList.size() > 0 && tabLayout.getTabAt(curPage) != null) {
            tabLayout.getTabAt(curPage).select();
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Wired through ChartActivity_ViewBinding. On the date label it opens the picker that matches
     * the selected tab: full date, year-month or year.
     */
    @OnClick({R.id.tv_date, R.id.top_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.tv_date:
                switch (tabLayout.getSelectedTabPosition()) {
                    case 0:
                        showYMD();
                        break;
                    case 1:
                        showYM();
                        break;
                    case 2:
                        showYear();
                        break;
                }
                break;
        }
    }

    /**
     * Also called directly by the device picker in initView with RESULT_OK, request code 10 and
     * the chosen index. A missing extra falls back to position 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }


        if (requestCode == 10 && data != null) {
            int position = data.getIntExtra("RESULT_ITEM_ID", 0);
            if (position >= 0) {
                curPosition = position;
                // Example: picking position 2 sets points to "p24", shows the third name and
                // re-requests the current tab for that device.
                points = curPosition == 0 ? "p83033" : "p24";
                if (curPosition < device_nameList.size()) {
                    tvEquipment.setText(device_nameList.get(curPosition));
                }
                refreshData();
            }
        }
    }

    @Override
    public void onDateSet(Date date, int dType) {
        String time = mFormatter.format(date);
        String[] split = time.split("-");
        if (dType == 1) {
            tvDate.setText(split[0]);
            startRefresh();
            reportList(ps_keyList.get(curPosition), tvDate.getText().toString(), MainTabActivity.psDetail.getPsId());
        } else if (dType == 2) {
            tvDate.setText(String.format("%s-%s", split[0], split[1]));
            startRefresh();
            reportList(ps_keyList.get(curPosition), DateUtil.convertMonth(tvDate.getText().toString()), MainTabActivity.psDetail.getPsId());
        } else if (dType == 3) {
            tvDate.setText(String.format("%s-%s-%s", split[0], split[1], split[2]));
            startRefresh();
            queryDevicePointMinuteDataList(ps_keyList.get(curPosition), points, String.format(Locale.CHINA, "%s000000", DateUtil.convertDay(tvDate.getText().toString())),
                    String.format(Locale.CHINA, "%s235959", DateUtil.convertDay(tvDate.getText().toString())));
        }
    }

    /**
     * Reused for every day response: it is cleared and refilled, then attached to the broadcast.
     */
    ArrayList<Power> powerList = new ArrayList<>();

    /**
     * 日报表
     *
     * @param ps_key    设备编号
     * @param points    指标点
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @SuppressLint("CheckResult")
    public void queryDevicePointMinuteDataList(String ps_key, String points, String startTime, String endTime) {
        if (App.getInstance().getCurrentUser() == null) {
            return;
        }

        compositeDisposable.add(NetWorkManager.getInstance().getService().queryDevicePointMinuteDataList("queryDevicePointMinuteDataList",
                App.getInstance().getToken(), points, ps_key, startTime, endTime, "15")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // Both the success and error paths stop the spinner, so it never stays on
                    // after a response.
                    stopRefresh();
                    if (result != null) {
                        Logger.i(result.toString());
                        try {
                            // The result is expected to be a list of maps, each mapped to a Power.
                            // An empty list still sends the broadcast with an empty list. A cast
                            // or mapping failure skips the broadcast and leaves powerList partly
                            // filled.
                            ArrayList resultList = (ArrayList) result;
                            powerList.clear();
                            if (resultList.size() > 0) {
                                for (Object o1 : resultList) {
                                    Power power = JsonUtil.mapToBean((Map) o1, Power.class);
                                    powerList.add(power);
                                }
                            }
                            Intent intent = new Intent(REFRESH_DAY_FRAGMENT);
                            intent.putExtra("data", powerList);
                            // This is curPosition at response time, not the device the request was
                            // made for.
                            intent.putExtra("curPosition", curPosition);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    stopRefresh();
                    // Only ApiException is reported to the user; other errors just stop the
                    // spinner. On an invalid token, confirming the dialog logs out and starts
                    // LoginActivity with NEW_TASK and CLEAR_TASK, which removes this activity and
                    // the rest of the task.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        if (ApiException.TOKEN_INVALID == apiException.getCode()) {
                            DialogUtil.showConfirmDialog(this, "温馨提示", "登录超时，请重新登录", (dialog, which) -> {
                                App.getInstance().logout();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("SETTING_CLOSE", false);
                                startActivity(intent);
                            });
                        } else {
                            showShortToast(apiException.getDisplayMessage());
                        }
                    }
                }));
    }

    /**
     * Shared by all report responses; total keeps the first entry of the response's total list.
     */
    private ArrayList<ChartBean> chartList = new ArrayList<>();
    ChartBean total;

    /**
     * 报表 (月，年，总)
     *
     * @param ps_key 设备
     * @param date   时间
     * @param ps_id  电站id
     */
    @SuppressLint("CheckResult")
    public void reportList(String ps_key, String date, String ps_id) {
        if (App.getInstance().getCurrentUser() == null) {
            return;
        }
        final String requestType = report_type;
        final String requestDate = tvDate.getText().toString();
        compositeDisposable.add(NetWorkManager.getInstance().getService().reportList("reportList",
                App.getInstance().getToken(), requestType, ps_key, date,
                ps_id, "1", App.getInstance().getCurrentUserId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    stopRefresh();
                    if (result != null) {
                        try {
                            Map resultMap = (Map) result;
                            ArrayList dataList = (ArrayList) resultMap.get("dataList");
                            // The response map is expected to hold "dataList" and "total" lists; a
                            // missing key gives null, which is treated as empty.
                            ArrayList totalList = (ArrayList) resultMap.get("total");
                            chartList.clear();
                            if (dataList != null && dataList.size() > 0) {
                                for (Object o1 : dataList) {
                                    ChartBean bean = JsonUtil.mapToBean((Map) o1, ChartBean.class);
                                    chartList.add(bean);
                                }
                            }


                            if (totalList != null && totalList.size() > 0) {
                                total = JsonUtil.mapToBean((Map) totalList.get(0), ChartBean.class);
                            } else {
                                // Cleared when the response has no total, so an earlier total is
                                // not sent again.
                                total = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Sent even if parsing threw. chartList is cleared first, so it then holds
                        // only the entries mapped before the failure. The date extra is the text
                        // in tvDate when the request was sent.
                        Intent intent = new Intent();
                        // Type "3" also starts the compensation query, whose result arrives as a
                        // separate REFRESH_TOTAL_FRAGMENT_COMPENSATION broadcast.
                        if ("1".equals(requestType)) {
                            intent.setAction(REFRESH_MONTH_FRAGMENT);
                        } else if ("2".equals(requestType)) {
                            intent.setAction(REFRESH_YEAR_FRAGMENT);
                        } else if ("3".equals(requestType)) {
                            intent.setAction(REFRESH_TOTAL_FRAGMENT);
                            queryCompensationRecordData();
                        }
                        intent.putExtra("data", chartList);
                        intent.putExtra("total", total);
                        intent.putExtra("date", requestDate);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                }, throwable -> {
                    stopRefresh();
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        if (ApiException.TOKEN_INVALID == apiException.getCode()) {
                            DialogUtil.showConfirmDialog(this, "温馨提示", "登录超时，请重新登录", (dialog, which) -> {
                                App.getInstance().logout();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("SETTING_CLOSE", false);
                                startActivity(intent);
                            });
                        } else {
                            showShortToast(apiException.getDisplayMessage());
                        }
                    }
                }));
    }

    /**
     * 补偿收益
     */
    @SuppressLint("CheckResult")
    public void queryCompensationRecordData() {
        if (App.getInstance().getCurrentUser() == null) {
            return;
        }
        compositeDisposable.add(NetWorkManager.getInstance().getService().queryCompensationRecordData("queryCompensationRecordData",
                App.getInstance().getToken(), App.getInstance().getCurrentUserId(), MainTabActivity.psDetail.getPsId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    stopRefresh();
                    if (result != null) {
                        try {
                            Map resultMap = (Map) result;
                            Map totalCompensationMap = (Map) resultMap.get("total_compensation");
                            Map totalInitElecMap = (Map) totalCompensationMap.get("total_init_elec");
                            double elec = Double.valueOf(String.valueOf(totalInitElecMap.get("value")));
                            String unit = String.valueOf(totalInitElecMap.get("unit"));

                            Map totalInitProfitMap = (Map) totalCompensationMap.get("total_init_profit");
                            double profit = Double.valueOf(String.valueOf(totalInitProfitMap.get("value")));
                            String unit2 = String.valueOf(totalInitProfitMap.get("unit"));

                            Intent intent = new Intent();
                            intent.setAction(REFRESH_TOTAL_FRAGMENT_COMPENSATION);
                            intent.putExtra("compensation_elec", elec);
                            intent.putExtra("compensation_elec_unit", unit);
                            intent.putExtra("compensation_profit", profit);
                            intent.putExtra("compensation_profit_unit", unit2);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    stopRefresh();
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        if (ApiException.TOKEN_INVALID == apiException.getCode()) {
                            DialogUtil.showConfirmDialog(this, "温馨提示", "登录超时，请重新登录", (dialog, which) -> {
                                App.getInstance().logout();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("SETTING_CLOSE", false);
                                startActivity(intent);
                            });
                        } else {
                            showShortToast(apiException.getDisplayMessage());
                        }
                    }
                }));
    }

    /**
     * Created with the instance, so it exists before any request method adds to it. It holds all
     * three kinds of subscription.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending callbacks so none touch views or send broadcasts after the
        // activity is destroyed.
        compositeDisposable.dispose();
    }
}
