/*
 * Shows the current station's energy, income, power, status and CO2 figures, its weather and a
 * three-day forecast, and keeps them refreshed. onActivityCreated builds a main-thread Handler,
 * registers with EventBus and starts Timers whose tasks only post message codes 1, 2 or 3.
 * handleMessage turns these into a tips-bar toggle, weather fetches or a station-index fetch.
 * Fetches run in SimpleSafeTask instances or an HTTP callback and write to views and to
 * SessionManager's station. Response code 24 on any fetch logs the user out. onDestroy stops the
 * timers and drops queued messages.
 */
package panda.app.householdpowerplants.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import com.google.gson.Gson;
import com.elmelin.householdpowerplants.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import lib.AccountDatabase;
import lib.LoadingDialogs;

import org.json.JSONException;
import org.json.JSONObject;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.Log;
import panda.app.householdpowerplants.control.AccountModelEvent;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.GotoServiceFragmentEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.AccountModel;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.StationIndexNetResultInfo;
import panda.app.householdpowerplants.model.StationModel;
import panda.app.householdpowerplants.model.StationWeatherNetResultInfo;
import panda.app.householdpowerplants.model.UserInfoNetResultInfo;
import panda.app.householdpowerplants.model.WeatherModel;
import panda.app.householdpowerplants.model.WeatherNetResultInfo;
import panda.app.householdpowerplants.ui.AccountPopWindow;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NetworkErrorHandler;
import panda.app.householdpowerplants.utils.ShareHelper;

import rx.functions.Action1;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements Handler.Callback {

    private static final String TAG = HomeFragment.class.getSimpleName();

    @Bind("show_title")
    TextView mTvTitle;

    @Bind("btn_share")
    ImageView mBtnShare;

    /**
     * Bound to btn_goback. getAccounts shows this view and makes it open the account list.
     */
    @Bind("btn_goback")
    TextView mHeadImg;

    @Bind("btn_goto_history")
    LinearLayout btn_goto_history;

    @Bind("show_url")
    ImageView mShowUrl;
    @Bind("show_desc")
    TextView mShowDesc;
    @Bind("show_min_max")
    TextView mShowMinMax;
    @Bind("show_today_energy_value")
    TextView mShowTodayEnergyValue;
    @Bind("show_today_energy_unit")
    TextView mShowTodayEnergyUnit;
    @Bind("show_curr_power_value")
    TextView mShowCurrPowerValue;
    @Bind("show_curr_power_unit")
    TextView mShowCurrPowerUnit;
    @Bind("show_curr_power_value_1")
    TextView mShowCurrPowerValue1;
    @Bind("show_curr_power_unit_1")
    TextView mShowCurrPowerUnit1;
    @Bind("show_status")
    TextView mShowStatus;
    @Bind("show_status_ic")
    ImageView mShowStatusIc;
    @Bind("show_today_income")
    TextView mShowTodayIncome;
    @Bind("show_today_income_unit")
    TextView mShowTodayIncomeUnit;
    @Bind("show_total_energy_value")
    TextView mShowTotalEnergyValue;
    @Bind("show_total_energy_unit")
    TextView mShowTotalEnergyUnit;
    @Bind("income_unit")
    TextView mShowTotalIncomeUnit;
    @Bind("show_total_income")
    TextView mShowTotalIncome;
    /**
     * getData shows this hint when the device list is empty, or when a device has status 1 while
     * today's energy text is blank or "--".
     */
    @Bind("tv_hint")
    TextView tv_hint;
    /**
     * showStatus picks one of four images for this view from the ratio of current power to design
     * power; clicking it opens history.
     */
    @Bind("show_power")
    ImageView mShowPower;

    @Bind("contain_detail")
    LinearLayout mContainDetail;

    @Bind("contain_tips")
    LinearLayout mContainTips;
    @Bind("show_tips_value_tv")
    TextView mShowTips;
    @Bind("show_tips_unit_tv")
    TextView mShowTipsUnit;
    @Bind("show_tips_value_tv_1")
    TextView mShowTips1;
    @Bind("show_tips_unit_tv_1")
    TextView mShowTipsUnit1;
    /**
     * weather_lly and the three layouts below have their visibility set by privileges.
     * weather_lly's click opens the forecast dialog.
     */
    @Bind("weather_lly")
    LinearLayout weather_lly;
    @Bind("today_energy_lly")
    LinearLayout today_energy_lly;
    @Bind("power_lly")
    LinearLayout power_lly;
    @Bind("power_lly_1")
    LinearLayout power_lly_1;

    /**
     * Each timer only posts a message to handler, so all view work happens in handleMessage on the
     * thread that created the handler.
     */
    Timer timerWeatherViewChange;
    Timer timerWeatherDataChange;
    Timer timerStationDataChange;
    /**
     * Created in onActivityCreated with this fragment as its callback, and null before then.
     */
    Handler handler;
    /**
     * Starts as SessionManager's station and is replaced by each code-0 station-index reply.
     * showStatus reads this field, not its caller's argument.
     */
    private StationModel station;
    /**
     * Loaded by getAccounts for the current user and null until then; showAccountList checks for
     * null and for empty.
     */
    private ArrayList<AccountModel> accountModelTbs;
    /**
     * Created on the first showAccountList call and reused after that.
     */
    private AccountPopWindow accountPopWindow;

    /**
     * showEnglish hides this layout and shows lLayout_co2_1 instead.
     */
    @Bind("lLayout_co2")
    LinearLayout include_co2;
    @Bind("lLayout_co2_1")
    LinearLayout lLayout_co2_1;
    @Bind("btn_goto_history2")
    LinearLayout btn_goto_history2;
    @Bind("btn_goto_service")
    LinearLayout btn_goto_service;
    @Bind("tohistory1")
    LinearLayout tohistory1;
    @Bind("tohistory2")
    LinearLayout tohistory2;

    /**
     * EventBus delivers AccountModelEvent here on the main thread because the method is named
     * onEventMainThread. It reloads the account list and the visibility of the switcher.
     */
    public void onEventMainThread(AccountModelEvent event) {
        getAccounts();
    }

    /**
     * Does nothing without a logged-in user. When the switch is hidden, the view goes INVISIBLE
     * and keeps its space. Otherwise it is shown and opens the list when any accounts exist, or
     * goes GONE when there are none. Each call sets a new click listener, replacing the previous
     * one.
     */
    private void getAccounts() {
        if (SessionManager.getCurrentUser() != null) {
            accountModelTbs = AccountDatabase.findAccounts(SessionManager.getCurrentUser().getUser_account());
            if (SessionManager.isAccountSwitchHidden()) {
                mHeadImg.setVisibility(View.INVISIBLE);
            } else {
                if (!accountModelTbs.isEmpty()) {
                    mHeadImg.setVisibility(View.VISIBLE);
                    mHeadImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAccountList();
                        }
                    });
                } else {
                    mHeadImg.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showAccountList() {
        if (accountModelTbs == null || accountModelTbs.size() == 0) {
            return;
        }
        if (accountPopWindow == null) {
            accountPopWindow = new AccountPopWindow(getActivity());
        }
        // Anchors the popup at the title's parent view. Accounts are handed over after show on
        // every call, so the list matches the latest getAccounts load.
        accountPopWindow.show((View) mTvTitle.getParent(), getActivity());
        accountPopWindow.setAccounts(accountModelTbs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Each block maps one privilege code to one view's visibility. power_lly also needs a
     * non-Chinese locale and tohistory2 needs a Chinese one, so is_Zh must be set before this
     * runs.
     */
    private void privileges() {
        if (!DeviceUtils.hasPrivilege("800900100")) {
            mBtnShare.setVisibility(View.GONE);
        } else {
            mBtnShare.setVisibility(View.VISIBLE);
        }
        if (!DeviceUtils.hasPrivilege("800900101")) {
            weather_lly.setVisibility(View.GONE);
        } else {
            weather_lly.setVisibility(View.VISIBLE);
        }
        if (!DeviceUtils.hasPrivilege("800900102")) {
            today_energy_lly.setVisibility(View.GONE);
        } else {
            today_energy_lly.setVisibility(View.VISIBLE);
        }
        if (!DeviceUtils.hasPrivilege("800900103")) {
            power_lly_1.setVisibility(View.GONE);
        } else {
            power_lly_1.setVisibility(View.VISIBLE);
        }
        if (DeviceUtils.hasPrivilege("800900103") && !is_Zh) {
            power_lly.setVisibility(View.VISIBLE);
        } else {
            power_lly.setVisibility(View.GONE);
        }
        if (!DeviceUtils.hasPrivilege("800900104")) {
            btn_goto_history2.setVisibility(View.GONE);
        } else {
            btn_goto_history2.setVisibility(View.VISIBLE);
        }
        if (!DeviceUtils.hasPrivilege("800900105")) {
            tohistory1.setVisibility(View.GONE);
        } else {
            tohistory1.setVisibility(View.VISIBLE);
        }
        if (DeviceUtils.hasPrivilege("800900106") && is_Zh) {
            tohistory2.setVisibility(View.VISIBLE);
        } else {
            tohistory2.setVisibility(View.GONE);
        }
        if (!DeviceUtils.hasPrivilege("800900108")) {
            btn_goto_service.setVisibility(View.GONE);
        } else {
            btn_goto_service.setVisibility(View.VISIBLE);
        }
        if (!DeviceUtils.hasPrivilege("800900110")) {
            btn_goto_history.setVisibility(View.GONE);
        } else {
            btn_goto_history.setVisibility(View.VISIBLE);
        }

    }

    /**
     * isPrepared becomes true in onActivityCreated, in the same step that creates handler;
     * isVisible becomes true on the first visible hint. onVisible needs both.
     */
    private boolean isPrepared, isVisible;
    /**
     * Cached locale flag used only by privileges; the other methods call DeviceUtils.isChinese
     * again.
     */
    private boolean is_Zh;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_MY_PLANT);
        station = SessionManager.getStation();
        isPrepared = true;
        // Must exist before onVisible below, which posts message 3 to it. A Handler built here
        // uses the looper of the calling thread, which is the main thread in this lifecycle
        // callback.
        handler = new Handler(this);
        // The guard keeps a repeat call from registering twice, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Covers the case where the visible hint came before the views were ready.
        onVisible();

        // Set after onVisible but before privileges, which reads it.
        is_Zh = DeviceUtils.isChinese(getContext());
        privileges();

        // Near weather is fetched here only when the session station has an id. The three-hour
        // timer's message 2 fetches it again without that check.
        if (!DeviceUtils.isEmpty(SessionManager.getStation().getPs_id())) {
            getNearWeather();
        }
        // 每5秒切换一次提示栏的显示
        TimerTask timerTaskWeatherViewChange = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread, so it only posts code 1; the tips view changes
                // later in handleMessage.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        // 3个小时请求一次天气
        TimerTask timerTaskWeatherDataChange = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        //5分钟请求一次数据
        TimerTask timerTaskStationDataChange = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        };

        // Timers left by an earlier view of this fragment stop first.
        cancelTimers();
        if (DeviceUtils.isChinese(getContext())) {
            timerWeatherViewChange = new Timer();
            // The first toggle comes after 5000 ms and then every 5000 ms, and only in a Chinese
            // locale.
            timerWeatherViewChange.schedule(timerTaskWeatherViewChange, 5 * 1000, 5 * 1000);
        }

        timerWeatherDataChange = new Timer();
        // A delay of 0 fires a weather refresh at once; after that the period is 3 × 60 × 60 ×
        // 1000 = 10,800,000 ms.
        timerWeatherDataChange.schedule(timerTaskWeatherDataChange, 0 * 1000, 3 * 60 * 60 * 1000);//3小时

        timerStationDataChange = new Timer();
        // A delay of 0 fires a station-index refresh at once, in addition to onVisible's message
        // 3; after that the period is 5 × 60 × 1000 = 300,000 ms.
        timerStationDataChange.schedule(timerTaskStationDataChange, 0 * 1000, 5 * 60 * 1000);//5分钟

    }

    /**
     * Fetches the station summary in the background. Because the task's value type is Void, the
     * reply reaches the post step through the task's stationIndexResult field.
     */
    private void getStationIndex() {
        new SimpleSafeTask<Void>(getActivity()) {
            StationIndexNetResultInfo stationIndexResult;

            @Override
            protected Void doInBackgroundSafely() {
                return loadStationIndex();
            }

            @Override
            protected void onPostExecuteSafely(Void v, Exception ex) {
                handleStationIndexResult(v, ex);
            }

            protected Void loadStationIndex() {
                StationIndexNetResultInfo.Request request = new StationIndexNetResultInfo.Request();
                request.setSuid(SessionManager.getCurrentUser().getSuid());
                stationIndexResult = RepositoryCollection.stationIndex(request, HomeFragment.this.getActivity());
                // A reply whose station has no id is dropped, so the post step does nothing.
                // Otherwise the device check in getData starts from here, so getData only runs
                // after a station with an id has come back.
                if (DeviceUtils.isEmpty(stationIndexResult.getStation().getPs_id())) {
                    stationIndexResult = null;
                } else {
                    getData();
                }
                return null;
            }

            protected void handleStationIndexResult(Void v, Exception ex) {
                super.onPostExecuteSafely(v, ex);
                // Code 24 logs out: it clears the session, opens LoginActivity with the saved
                // account in "intent_account", closes this fragment and posts FinishModelEvent.
                if (stationIndexResult != null && stationIndexResult.getRespCode() == 24) {
                    Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                    SessionManager.clearLogin();
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("intent_account", SessionManager.getSavedLogin().getUser_account());
                    IntentUtil.startActivity(getContext(), intent);
                    HomeFragment.this.exit();
                    EventBus.getDefault().post(new FinishModelEvent());
                } else if (stationIndexResult != null && stationIndexResult.getRespCode() == 0) {
                    // The field is set first because showStatus reads it. Display and the session
                    // update follow only for a station with an id.
                    HomeFragment.this.station = stationIndexResult.getStation();
                    if (!TextUtils.isEmpty(HomeFragment.this.station.getPs_id())) {
                        showStationModel(HomeFragment.this.station);
                        SessionManager.setStation(HomeFragment.this.station);
                    }
                }

            }
        }.execute();
    }

    /**
     * Requests the current user's devices of type "1" at the user's station, then toggles tv_hint
     * from the reply.
     */
    private void getData() {
        new SimpleSafeTask<UserInfoNetResultInfo>(getActivity()) {

            @Override
            protected UserInfoNetResultInfo doInBackgroundSafely() {
                return loadUserInfo();
            }

            @Override
            protected void onPostExecuteSafely(UserInfoNetResultInfo v, Exception ex) {
                handleUserInfoResult(v, ex);
            }

            protected UserInfoNetResultInfo loadUserInfo() {
                UserInfoNetResultInfo.Request request = new UserInfoNetResultInfo.Request();
                request.setSuid(SessionManager.getCurrentUser().getSuid());
                request.setPs_id(SessionManager.getCurrentUser().getPs_id());
                request.setDevice_type_list(new String[]{"1"});
                return RepositoryCollection.stationUserInfo(request, HomeFragment.this.getActivity());
            }

            protected void handleUserInfoResult(UserInfoNetResultInfo v, Exception ex) {
                super.onPostExecuteSafely(v, ex);
                if (v != null && v.getRespCode() == 24) {
                    Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                    SessionManager.clearLogin();
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("intent_account", SessionManager.getSavedLogin().getUser_account());
                    IntentUtil.startActivity(getContext(), intent);
                    HomeFragment.this.exit();
                    EventBus.getDefault().post(new FinishModelEvent());
                } else if (v != null && v.getRespCode() == 0) {
                    // Example: device statuses [2, 1] and today's text "--" give a hidden hint at
                    // index 0, which is then shown at index 1 and the loop stops.
                    if (v.getDeviceList() == null || v.getDeviceList().size() <= 0) {
                        tv_hint.setVisibility(View.VISIBLE);
                    } else {
                        if (v.getDeviceList() != null) {
                            tv_hint.setVisibility(View.GONE);
                            int size = v.getDeviceList().size();
                            int status;
                            // Read once from whatever the view last showed, not from this reply.
                            String todayValue = mShowTodayEnergyValue.getText().toString().trim();
                            for (int i = 0; i < size; i++) {

                                status = v.getDeviceList().get(i).getDev_status();
                                if (1 == status && (TextUtils.isEmpty(todayValue) || "--".equals(todayValue))) {
                                    tv_hint.setVisibility(View.VISIBLE);
                                    break;
                                }

                            }
                        } else {
                            tv_hint.setVisibility(View.GONE);
                        }

                    }
                }

            }
        }.execute();
    }

    /**
     * Holds the latest station-weather reply across calls. The task writes it in the background
     * and reads it in the post step.
     */
    StationWeatherNetResultInfo stationWeatherNetResultInfo = null;

    private void getWeather() {
        // The whole fetch is skipped when the session station has no id.
        if (!DeviceUtils.isEmpty(SessionManager.getStation().getPs_id())) {
            new SimpleSafeTask<Void>(getActivity()) {

                @Override
                protected Void doInBackgroundSafely() {
                    return loadWeather();
                }

                @Override
                protected void onPostExecuteSafely(Void v, Exception ex) {
                    handleWeatherResult(v, ex);
                }

                protected Void loadWeather() {
                    StationWeatherNetResultInfo.Request request = new StationWeatherNetResultInfo.Request();
                    request.setPs_id(SessionManager.getStation().getPs_id());
                    stationWeatherNetResultInfo = RepositoryCollection.stationWeather(request, HomeFragment.this.getActivity());
                    return null;
                }

                protected void handleWeatherResult(Void v, Exception ex) {
                    super.onPostExecuteSafely(v, ex);
                    if (stationWeatherNetResultInfo != null && stationWeatherNetResultInfo.getRespCode() == 24) {
                        Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                        SessionManager.clearLogin();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("intent_account", SessionManager.getSavedLogin().getUser_account());
                        IntentUtil.startActivity(getContext(), intent);
                        HomeFragment.this.exit();
                        EventBus.getDefault().post(new FinishModelEvent());
                    } else if (stationWeatherNetResultInfo != null && stationWeatherNetResultInfo.getRespCode() == 0) {
                        showWeatherModel(stationWeatherNetResultInfo.getWeather());
                    }

                }
            }.execute();
        }
    }

    private void showWeatherModel(WeatherModel weatherModel) {
        // The icon is looked up by "w" plus the weather code, e.g. code 3 → "w3". The range reads
        // min~max℃, e.g. 12 and 20 → "12~20℃".
        mShowUrl.setImageResource(DeviceUtils.getWeatherIconId("w" + weatherModel.getCode()));
        mShowDesc.setText(weatherModel.getCode_name());

        mShowMinMax.setText(weatherModel.getTmp_min() + "~" + weatherModel.getTmp_max() + "\u2103");
    }

    /**
     * A null station only resets the income label with "0". Non-Chinese locales show today's
     * energy in the income slot through showEnglish; Chinese ones show today's income. Current
     * power and CO2 each go to two pairs of views. Any exception resets the income label with "0"
     * but leaves views that were already written unchanged.
     */
    private void showStationModel(StationModel station) {
        if (station == null) {
            mShowTodayIncomeUnit.setText(getString(R.string.I18N_COMMON_TODAY_INCOME_SIGN, "0"));
        } else {
            try {
                if (!DeviceUtils.isChinese(getContext())) {
                    showEnglish(station);
                } else {
                    mShowTodayIncome.setText(station.getToday_income().getValue());//今日收益

                    mShowTodayIncomeUnit.setText(getString(R.string.I18N_COMMON_TODAY_INCOME_SIGN, station.getToday_income().getUnit()));
                }
                mShowTodayEnergyValue.setText(station.getToday_energy().getValue());//今日发电量
                mShowTodayEnergyUnit.setText(station.getToday_energy().getUnit());

                mShowCurrPowerValue.setText(station.getCurr_power().getValue());//实时功率
                mShowCurrPowerUnit.setText(station.getCurr_power().getUnit());

                mShowCurrPowerValue1.setText(station.getCurr_power().getValue());//实时功率
                mShowCurrPowerUnit1.setText(station.getCurr_power().getUnit());

                showStatus();
                mShowTotalEnergyValue.setText(station.getTotal_energy().getValue());//累计发电量
                mShowTotalEnergyUnit.setText(station.getTotal_energy().getUnit());

                mShowTotalIncome.setText(station.getTotal_income().getValue());//累计收益
                mShowTotalIncomeUnit.setText(station.getTotal_income().getUnit());

                mShowTips.setText(station.getCo2_reduce().getValue());
                mShowTipsUnit.setText(station.getCo2_reduce().getUnit());
                mShowTips1.setText(station.getCo2_reduce().getValue());
                mShowTipsUnit1.setText(station.getCo2_reduce().getUnit());

            } catch (Exception e) {
                e.printStackTrace();
                mShowTodayIncomeUnit.setText(getString(R.string.I18N_COMMON_TODAY_INCOME_SIGN, "0"));
            }
        }

    }

    /**
     * Swaps the CO2 layouts and writes today's energy into mShowTodayIncome. The label is the
     * daily-yield string with the energy unit in brackets. Here power_lly follows code 800900103
     * alone.
     */
    private void showEnglish(StationModel station) {
        power_lly.setVisibility(DeviceUtils.hasPrivilege("800900103") ? View.VISIBLE : View.GONE);
        include_co2.setVisibility(View.GONE);
        lLayout_co2_1.setVisibility(View.VISIBLE);
        mShowTodayIncome.setText(station.getToday_energy().getValue());

        mShowTodayIncomeUnit.setText(getString(R.string.I18N_COMMON_DAILY_YIELD) + "(" + station.getToday_energy().getUnit() +")");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 1 flips mContainTips, code 2 refreshes station weather and near weather, and code 3
        // refreshes the station index. Returning false lets Handler's own handleMessage see the
        // message as well.
        switch (msg.what) {
            case 1:
                // The check skips the toggle once the field has been cleared.
                if (mContainTips != null) {
                    if (mContainTips.getVisibility() != View.VISIBLE) {
                        mContainTips.setVisibility(View.VISIBLE);
                    } else {
                        mContainTips.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                getWeather();
                getNearWeather();
                break;
            case 3:
                getStationIndex();
                break;
            default:
                break;
        }
        return false;
    }

    private void showStatus() {
        // Status strings other than "1" to "4" leave the previous text and icon. A null status
        // throws from the String switch, and showStationModel's catch then handles it.
        switch (station.getStatus()) {
            //1：正常运行；2：离线；3：设备故障；4：状态警告
            case "1":
                mShowStatus.setText(R.string.I18N_COMMON_OPERATED_NORMALLY);
                mShowStatusIc.setImageResource(R.drawable.normal);
                break;
            case "3":
                mShowStatus.setText(R.string.I18N_COMMON_DEVICE_FAULT);
                mShowStatusIc.setImageResource(R.drawable.home_normaloperation_fault);
                break;
            case "4":
                mShowStatus.setText(R.string.I18N_COMMON_STATE_WARN);
                mShowStatusIc.setImageResource(R.drawable.home_normaloperation_fault);
                break;
            case "2":
                mShowStatus.setText(R.string.I18N_COMMON_STATE_OFF);
                mShowStatusIc.setImageResource(R.drawable.home_normaloperation_offline);

                break;

        }
        // Ratio = current / (design × 1000). For example, current "1500" and design "3" give 1500
        // / 3000 = 0.5, which is not below 0.5, so bg_income3. An unparsable value leaves 0 and
        // picks bg_income1. A design of 0 gives Infinity or NaN, and both fall through to
        // bg_income4.
        float result = 0f;
        try {
            Float currPower, designPower;
            currPower = Float.parseFloat(station.getCurr_power().getValue());
            designPower = Float.parseFloat(station.getDesign_power().getValue()) * 1000;
            result = currPower / designPower;
        } catch (Exception e) {
        }
        Log.d(TAG, "showStatus, result = " + result);
        if (result < 0.25f) {
            mShowPower.setImageResource(R.drawable.bg_income1);
        } else if (result < 0.5f) {
            mShowPower.setImageResource(R.drawable.bg_income2);
        } else if (result < 0.75f) {
            mShowPower.setImageResource(R.drawable.bg_income3);
        } else {
            mShowPower.setImageResource(R.drawable.bg_income4);
        }
    }

    @OnClick("btn_share")
    public void share() {
        // When storage permission is granted, passes the fragment's root view and a loading dialog
        // to ShareHelper; when it is refused, hands off to NetworkErrorHandler.
        RxPermissions.getInstance(getActivity()).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            ShareHelper.share(getActivity(),
                                    getView(),
                                    LoadingDialogs
                                            .createLoadingDialog(
                                                    getActivity(),
                                                    false,
                                                    getActivity().getResources()
                                                            .getString(
                                                                    panda.android.lib.R.string.I18N_COMMON_LOAD)));
                        } else {
                            NetworkErrorHandler
                                    .handle(getContext());
                        }
                    }
                });
    }

    @OnClick("btn_goto_service")
    public void gotoService() {
        // Only posts the event; changing screens is left to its subscribers.
        EventBus.getDefault().post(new GotoServiceFragmentEvent());
    }

    /**
     * Builds a new cancelable dialog from box_3 on every call; its cancel button dismisses it.
     */
    private Dialog getStationInfoDlg(Context context) {
        final View popupView = LayoutInflater.from(context).inflate(R.layout.box_3, null);
        final Dialog stationInfoDialog = new Dialog(context, R.style.customDialog);
        stationInfoDialog.setContentView(popupView);

        stationInfoDialog.setCancelable(true);
        popupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stationInfoDialog.dismiss();
            }
        });
        return stationInfoDialog;
    }


    @OnClick({"tohistory1", "tohistory2"})
    public void toHistory() {
        // The click is gated by code 800900110, separate from the codes that set these views'
        // visibility in privileges. Without a station id it shows the info dialog; otherwise it
        // opens HistoryActivity with "index" 3.
        if (!DeviceUtils.hasPrivilege("800900110")) {
            return;
        }
        if (DeviceUtils.isEmpty(SessionManager.getStation().getPs_id())) {
            getStationInfoDlg(getContext()).show();
        } else {
            Intent intent = new Intent(getActivity(), HistoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("index", 3);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick({"btn_goto_history", "show_power"})
    public void gotoHistory() {
        // Same gate and fallback as toHistory, but it opens HistoryActivity without the index
        // extra.
        if (!DeviceUtils.hasPrivilege("800900110")) {
            return;
        }
        if (DeviceUtils.isEmpty(SessionManager.getStation().getPs_id())) {
            getStationInfoDlg(getContext()).show();
        } else {
            IntentUtil.gotoActivity(getActivity(),
                    HistoryActivity.class);
        }
    }

    /**
     * Timers are cancelled and pending messages dropped so that no refresh runs after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onActivityCreated.
        EventBus.getDefault().unregister(this);
        cancelTimers();
        if (handler != null) {
            // Done after cancelTimers, so a message posted by a task that was already running is
            // dropped too.
            handler.removeCallbacksAndMessages(null);
        }

    }

    /** timerWeatherViewChange is null outside a Chinese locale, hence the checks. */
    private void cancelTimers() {
        if (timerWeatherViewChange != null) {
            timerWeatherViewChange.cancel();
        }
        // Nulling the fields makes a later call skip them.
        timerWeatherViewChange = null;
        if (timerWeatherDataChange != null) {
            timerWeatherDataChange.cancel();
        }
        timerWeatherDataChange = null;
        if (timerStationDataChange != null) {
            timerStationDataChange.cancel();
        }
        timerStationDataChange = null;
    }

    @OnClick("weather_lly")
    public void showWeather() {
        // Shows nothing when the near-weather data is missing or has fewer than three entries.
        Dialog dialog = getInstallInfoDlg(getContext());
        if (dialog != null) {
            dialog.show();
        }
    }

    private Dialog getInstallInfoDlg(Context context) {
        // Slots 0, 1 and 2 are filled without further checks, so at least three entries are
        // required. Otherwise it returns null; when it succeeds it builds a new dialog on each
        // call.
        if (nearWeatherInfo != null && nearWeatherInfo.getResult_data().getWeather_list().size() >= 3) {
            final View popupView = LayoutInflater.from(context).inflate(R.layout.box_weather, null);
            Dialog dialog = new Dialog(context, R.style.customDialog);
            dialog.setContentView(popupView);
            ImageView image1 = (ImageView) popupView.findViewById(R.id.image1);
            ImageView image2 = (ImageView) popupView.findViewById(R.id.image2);
            ImageView image3 = (ImageView) popupView.findViewById(R.id.image3);
            TextView tv1 = (TextView) popupView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) popupView.findViewById(R.id.tv2);
            TextView tv3 = (TextView) popupView.findViewById(R.id.tv3);
            TextView tmp1 = (TextView) popupView.findViewById(R.id.tmp1);
            TextView tmp2 = (TextView) popupView.findViewById(R.id.tmp2);
            TextView tmp3 = (TextView) popupView.findViewById(R.id.tmp3);
            TextView date1 = (TextView) popupView.findViewById(R.id.date1);
            TextView date2 = (TextView) popupView.findViewById(R.id.date2);
            TextView date3 = (TextView) popupView.findViewById(R.id.date3);
            setNearWeatherView(image1, tv1, tmp1, date1, 0);
            setNearWeatherView(image2, tv2, tmp2, date2, 1);
            setNearWeatherView(image3, tv3, tmp3, date3, 2);

            dialog.setCancelable(true);
            return dialog;
        } else {
            return null;
        }

    }

    /**
     * Fills one forecast slot from entry index: icon by "w" plus the code, condition name,
     * low~high℃, and the date reformatted from year-month-day into month and day. A Chinese locale
     * uses 月 and 日; other locales use MM-dd. An unparsable date leaves the slot's date text as
     * laid out.
     */
    private void setNearWeatherView(ImageView image, TextView view, TextView tmp, TextView date, int index) {
        image.setImageResource(DeviceUtils.getWeatherIconId("w" + nearWeatherInfo.getResult_data().getWeather_list().get(index).getCode()));
        view.setText(nearWeatherInfo.getResult_data().getWeather_list().get(index).getCode_name());
        tmp.setText(nearWeatherInfo.getResult_data().getWeather_list().get(index).getLowc() + "~" + nearWeatherInfo.getResult_data().getWeather_list().get(index).getHighc() + "\u2103");
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat displayFormat;
        if (DeviceUtils.isChinese(getActivity())) {
            displayFormat = new SimpleDateFormat("M月dd日");
        } else {
            displayFormat = new SimpleDateFormat("MM-dd");
        }

        try {
            date.setText(displayFormat.format(serverFormat.parse(nearWeatherInfo.getResult_data().getWeather_list().get(index).getDate_time())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //获取电站附近天气
    private WeatherNetResultInfo nearWeatherInfo;

    /**
     * "E00003" or "24" logs out the same way code 24 does elsewhere; anything else is parsed with
     * Gson and kept in nearWeatherInfo when it carries result data. Bad JSON, a reply without
     * result data or a network error leaves the previous value.
     */
    private void getNearWeather() {
        // Posts the request built by RepositoryCollection.nearWeather. Only onSuccess and onError
        // act on the outcome.
        org.xutils.x.http().post(
                RepositoryCollection.nearWeather(new WeatherNetResultInfo.Request(), getContext()),
                new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        parseNearWeatherResponse(result);
                    }

                    public void parseNearWeatherResponse(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString yields a non-null string even when result_code is absent,
                            // so code.equals cannot throw and such a reply takes the Gson branch.
                            String code = jsonObject.optString("result_code");

                            if ("E00003".equals(code) || code.equals("24")) {
                                Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                                SessionManager.clearLogin();
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.putExtra("intent_account", SessionManager.getSavedLogin().getUser_account());
                                IntentUtil.startActivity(getContext(), intent);
                                exit();
                                EventBus.getDefault().post(new FinishModelEvent());
                            } else {
                                Gson gson = new Gson();
                                // Gson reads the text of the already parsed JSONObject into
                                // WeatherNetResultInfo.
                                WeatherNetResultInfo parsed = gson.fromJson(jsonObject.toString(), WeatherNetResultInfo.class);
                                if (parsed != null && parsed.getResult_data() != null) {
                                    nearWeatherInfo = parsed;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e(TAG, "---ex----" + ex.toString());
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is only ever set to true. Each true hint reruns onVisible, which does nothing
        // until onActivityCreated has set isPrepared. Whichever of the two comes last does the
        // first refresh.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        }
    }

    private void onVisible() {
        // Both flags must be true. isPrepared is set in the same step that creates handler, so
        // handler exists past this check.
        if (!isPrepared || !isVisible)
            return;
        // 获取账户列表
        getAccounts();
        // Posting message 3 makes the station-index fetch start from handleMessage, the same path
        // the five-minute timer uses.
        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);


    }
}
