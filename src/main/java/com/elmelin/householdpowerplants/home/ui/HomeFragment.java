/*
 * Home tab showing the station held in the static MainTabActivity.psDetail. onCreateView binds the
 * views, registers a local receiver for MainTabActivity.REFRESH_UI and reads the user arguments,
 * then runs initView, initData and initEvent. initData copies the station's income, energy, power
 * and totals into the labels, with "--" for missing values, and picks a status text, color and
 * dot. Each REFRESH_UI broadcast reruns initData and asks the activity to load the station's
 * devices and update the push registration id. Taps on the figures open ChartActivity on the day
 * or total page; taps on the status open the fault list. The receiver and bindings are released in
 * onDestroyView.
 */
package com.elmelin.householdpowerplants.home.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.ChartActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.bean.PowerStation;
import com.elmelin.householdpowerplants.service.ui.MyFailListActivity;
import com.elmelin.householdpowerplants.util.StringUtil;

import zuo.biao.library.base.BaseFragment;

/**
 * Home tab. Shows the station of MainTabActivity.psDetail: today's income and energy, the power
 * now, the accumulated income and energy, and the station status. Each "refresh_ui" broadcast
 * (a newly loaded station) redraws it and loads the station's devices for the charts.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Bundle keys written by createInstance and read back in onCreateView.
     */
    public static final String ARGUMENT_USER_ID = "ARGUMENT_USER_ID";
    public static final String ARGUMENT_USER_NAME = "ARGUMENT_USER_NAME";

    /** Chart pages of ChartActivity. */
    private static final int PAGE_DAY = 0;
    /**
     * Page index passed to ChartActivity.startActivity for the accumulated figures.
     */
    private static final int PAGE_TOTAL = 3;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    ImageButton topRight;
    @BindView(R.id.tv_today_earning)
    TextView tvTodayEarning;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.iv_generating_capacity)
    ImageView ivGeneratingCapacity;
    @BindView(R.id.iv_real_time_power)
    ImageView ivRealTimePower;
    @BindView(R.id.tv_generating_capacity)
    TextView tvGeneratingCapacity;
    @BindView(R.id.tv_real_time_power)
    TextView tvRealTimePower;
    @BindView(R.id.tv_generating_unit)
    TextView tvGeneratingUnit;
    @BindView(R.id.tv_power_unit)
    TextView tvPowerUnit;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_accumulate_income)
    TextView tvAccumulateIncome;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_accumulate_power)
    TextView tvAccumulatePower;
    @BindView(R.id.cl5)
    ConstraintLayout cl5;
    @BindView(R.id.tv_today_earning_unit)
    TextView tvTodayEarningUnit;
    @BindView(R.id.tv_ps_status)
    TextView tvPsStatus;
    @BindView(R.id.tv_ps_history)
    TextView tvPsHistory;
    @BindView(R.id.tv_accumulate_income_unit)
    TextView tvAccumulateIncomeUnit;
    @BindView(R.id.tv_accumulate_power_unit)
    TextView tvAccumulatePowerUnit;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    /**
     * Stays null when the fragment has no activity at creation; onDestroyView checks for that.
     */
    private RefreshUIReceiver uiReceiver;

    /**
     * Same as the two-argument form with no user name.
     */
    public static HomeFragment createInstance(long userId) {
        return createInstance(userId, null);
    }

    public static HomeFragment createInstance(long userId, String userName) {
        HomeFragment fragment = new HomeFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(ARGUMENT_USER_ID, userId);
        arguments.putString(ARGUMENT_USER_NAME, userName);
        fragment.setArguments(arguments);
        return fragment;
    }

    private long userId = 0;
    private String userName = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setContentView fills the inherited view, which ButterKnife then binds and which is
        // returned below.
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.home_fragment);
        unbinder = ButterKnife.bind(this, view);
        // Registration needs the activity's LocalBroadcastManager, so it is skipped when not
        // attached.
        if (getActivity() != null) {
            uiReceiver = new RefreshUIReceiver();
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(uiReceiver, new IntentFilter(MainTabActivity.REFRESH_UI));
        }
        // Kept in the inherited argument field.
        argument = getArguments();
        if (argument != null) {
            // Missing keys keep the defaults 0 and null.
            userId = argument.getLong(ARGUMENT_USER_ID, userId);
            userName = argument.getString(ARGUMENT_USER_NAME, userName);
        }
        // Runs after binding, since all three methods touch bound views.
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.GONE);
        topRight.setVisibility(View.GONE);
        topTitle.setText("首页");
    }

    /** Redraws from psDetail; without a station the layout's placeholders stay. */
    @Override
    public void initData() {
        // Static and shared with MainTabActivity, so this always reads the most recently loaded
        // station.
        PowerStation ps = MainTabActivity.psDetail;
        if (ps == null) {
            return;
        }
        // An empty name keeps the "首页" title set in initView.
        if (StringUtil.isNotEmpty(ps.getPsName())) {
            topTitle.setText(ps.getPsName());
        }
        tvTodayEarning.setText(value(ps.getTodayIncome()));
        tvTodayEarningUnit.setText(unit(ps.getTodayIncomeUnit()));
        tvGeneratingCapacity.setText(value(ps.getTodayEnergy()));
        tvGeneratingUnit.setText(unit(ps.getTodayEnergyUnit()));
        tvRealTimePower.setText(value(ps.getCurrPower()));
        tvPowerUnit.setText(unit(ps.getCurrPowerUnit()));
        tvAccumulateIncome.setText(value(ps.getTotalIncome()));
        tvAccumulateIncomeUnit.setText(unit(ps.getTotalIncomeUnit()));
        tvAccumulatePower.setText(value(ps.getTotalEnergy()));
        tvAccumulatePowerUnit.setText(unit(ps.getTotalEnergyUnit()));

        // Same mapping as ServiceFragment: offline ("0") first, then fault "1" / alarm "2".
        if ("0".equals(ps.getPsStatus())) {
            showStatus("离线", R.color.sun_oval_gray, R.drawable.shape_oval_gray);
        } else if ("1".equals(ps.getPsFaultStatus())) {
            showStatus("故障", R.color.red, R.drawable.shape_oval_red);
        } else if ("2".equals(ps.getPsFaultStatus())) {
            showStatus("告警", R.color.yellow, R.drawable.shape_oval_yellow);
        } else {
            showStatus("正常运行", R.color.sun_oval_green, R.drawable.shape_oval_green);
        }
    }

    private void showStatus(String text, int color, int icon) {
        tvPsStatus.setText(text);
        // The color is given as a resource id and resolved through the context.
        tvPsStatus.setTextColor(ContextCompat.getColor(context, color));
        ivStatus.setImageResource(icon);
    }

    private static String value(String s) {
        // null, "" and the literal text "null" all become "--"; "12.3" stays "12.3".
        return StringUtil.isEmpty(s) || "null".equals(s) ? "--" : s;
    }

    private static String unit(String s) {
        // The literal "null" becomes an empty unit; anything else passes through
        // StringUtil.getString.
        return "null".equals(s) ? "" : StringUtil.getString(s);
    }

    @Override
    public void initEvent() {
    }

    @OnClick({R.id.tv_today_earning, R.id.iv_generating_capacity, R.id.iv_real_time_power, R.id.tv_generating_capacity,
            R.id.tv_real_time_power, R.id.tv_generating_unit, R.id.tv_power_unit, R.id.cl4, R.id.cl5,
            R.id.tv_ps_status, R.id.tv_ps_history, R.id.iv_status})
    public void onViewClicked(View v) {
        // Every tap needs a loaded station first; without one it shows a toast and opens nothing.
        if (MainTabActivity.psDetail == null) {
            showShortToast("未查询到电站信息");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ps_status:
            case R.id.iv_status:
                // Faults are listed for Sunshine users only, as on the service tab.
                if (App.getInstance().isUserBySunshine()) {
                    MyFailListActivity.startActivity(context);
                }
                break;
            case R.id.cl4:
            case R.id.cl5:
                // accumulated income / energy → the total page
                ChartActivity.startActivity(context, PAGE_TOTAL);
                break;
            default:
                // today's income, today's energy, power now and the history link → the day page
                ChartActivity.startActivity(context, PAGE_DAY);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; unbinder is always set, since onCreateView binds before anything
        // else.
        unbinder.unbind();
        // Same guards as the registration, so nothing is unregistered that was never registered.
        if (uiReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uiReceiver);
        }
    }

    /** A station was (re)loaded: redraw, load its devices for the charts, register for push. */
    class RefreshUIReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Redraws even when hosted elsewhere; the device load and push update need a
            // MainTabActivity and a station.
            initData();
            if (getActivity() instanceof MainTabActivity && MainTabActivity.psDetail != null) {
                MainTabActivity activity = (MainTabActivity) getActivity();
                // Loads the devices of the station just drawn.
                activity.getDeviceList(MainTabActivity.psDetail.getPsId());
                activity.updateRegistrationId();
            }
        }
    }
}
