/*
 * Shows the details of the station held in the static MainTabActivity.psDetail and lets the user
 * edit them. ButterKnife binds the views in onCreate before initView and initData run; these fill
 * the header and then each row from psDetail. Tapping any row or the edit button opens
 * UpdateMyStationActivity for a result. When that screen returns an edited station, the object
 * replaces psDetail, the rows are redrawn and a REFRESH_UI local broadcast goes out to the tabs.
 * The equipment row opens MyEquipmentListActivity instead.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.network.bean.PowerStation;
import com.elmelin.householdpowerplants.util.DateUtil;
import com.elmelin.householdpowerplants.util.StringUtil;

import zuo.biao.library.base.BaseActivity;

/**我的电站：电站信息，点击各行修改（UpdateMyStationActivity），电站设备入口
 */
public class MyStationActivity extends BaseActivity {

    /**
     * Request code for UpdateMyStationActivity; onActivityResult acts only on results that carry
     * it.
     */
    private static final int REQUEST_TO_UPDATE = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyStationActivity.class));
    }

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_my_station)
    TextView tvMyStation;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.cl_power)
    ConstraintLayout clPower;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.cl_position)
    ConstraintLayout clPosition;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.cl_introduce)
    ConstraintLayout clIntroduce;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.cl_date)
    ConstraintLayout clDate;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.cl_type)
    ConstraintLayout clType;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.cl_price)
    ConstraintLayout clPrice;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.cl)
    ConstraintLayout cl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_station_activity);
        // Must follow setContentView, since binding looks the ids up in the inflated layout. It
        // must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("我的电站");
        // The edit button falls into the default branch of onViewClicked along with the rows, so
        // it opens the same edit screen.
        topRight.setText("编辑");
        topRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Reads the station MainTabActivity keeps in a static field and fetches nothing. The
        // screen is only as fresh as that field.
        PowerStation ps = MainTabActivity.psDetail;
        if (ps == null) {
            showShortToast("未查询到电站信息");
            return;
        }
        tvMyStation.setText(StringUtil.getStringW(ps.getPsName()));
        // Capacity has its unit appended, e.g. "5" with unit "kW" shows "5kW". An empty capacity
        // shows 无 with no unit.
        tvPower.setText(StringUtil.isEmpty(ps.getDesignCapacity()) ? "无"
                : ps.getDesignCapacity() + StringUtil.getString(ps.getDesignCapacityUnit()));
        // Province, city, area and location are joined with no separator, e.g. parts A, B, C and D
        // become ABCD.
        String position = StringUtil.getString(ps.getProvince()) + StringUtil.getString(ps.getCity())
                + StringUtil.getString(ps.getArea()) + StringUtil.getString(ps.getLocation());
        tvPosition.setText(StringUtil.getStringW(position));
        tvIntroduce.setText(StringUtil.getStringW(ps.getDescription()));
        tvDate.setText(StringUtil.getStringW(DateUtil.convertTimeToDate(ps.getExpectInstallDate())));
        tvType.setText(StringUtil.getStringW(ps.getPsTypeName()));
        // Price gets the 元/kWh suffix, e.g. 0.45 shows as 0.45元/kWh; an empty price shows 无.
        tvPrice.setText(StringUtil.isEmpty(ps.getPsPriceKwh()) ? "无" : ps.getPsPriceKwh() + "元/kWh");
    }

    @Override
    public void initEvent() {
    }

    @OnClick({R.id.top_left, R.id.top_right, R.id.cl_name, R.id.cl_power, R.id.cl_position, R.id.cl_introduce,
            R.id.cl_date, R.id.cl_type, R.id.cl_price, R.id.tv_equipment})
    public void onViewClicked(View v) {
        // Back and equipment are matched by id. Every other bound id, meaning the edit button and
        // the seven rows, reaches default and opens the edit screen with the whole station.
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.tv_equipment:
                MyEquipmentListActivity.startActivity(context);
                break;
            default:
                // Checked again at click time, because the toast in initData does not stop the
                // rows from being tapped.
                if (MainTabActivity.psDetail == null) {
                    showShortToast("未查询到电站信息");
                    return;
                }
                // Passing this Activity makes the result come back to onActivityResult under
                // REQUEST_TO_UPDATE.
                UpdateMyStationActivity.startActivityToUpdate(this, MainTabActivity.psDetail, REQUEST_TO_UPDATE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, another request code or a missing Intent leaves psDetail unchanged.
        if (requestCode != REQUEST_TO_UPDATE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // UpdateMyStationActivity returns the edited station as "station" (no updateFlag).
        PowerStation station = (PowerStation) data.getSerializableExtra("station");
        if (station != null) {
            // The returned object replaces the shared one, so later readers of psDetail see the
            // edit. initData then redraws the rows from it.
            MainTabActivity.psDetail = station;
            initData();
            // The other tabs show psDetail too (station name on "My").
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MainTabActivity.REFRESH_UI));
        }
    }
}
