/*
 * Lists the devices of the current power station on the announcement list layout, using the
 * library's HTTP list base activity. initData requests page 0 for the station in
 * MainTabActivity.psDetail. parseArray fills deviceList, keeping only deviceType "1" devices for
 * users where isUserBySunshine is true, and setList passes the rows to MyPSDeviceAdapter. Tapping
 * a device opens EquipmentDetailActivity, and the top-right add button opens
 * UpdateMyEquipmentActivity; both use REQUEST_FOR_ADD. onActivityResult refreshes the list when a
 * nonzero updateFlag comes back.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.adapter.MyPSDeviceAdapter;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.bean.PowerStationDevice;
import com.elmelin.householdpowerplants.util.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseHttpListActivity;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;

/**电站设备列表
 */

public class MyEquipmentListActivity extends BaseHttpListActivity<PowerStationDevice, ListView, MyPSDeviceAdapter> implements OnBottomDragListener {
    private static final String TAG = "MyEquipmentListActivity";
    /**
     * Shared by the detail screen and the add screen, so onActivityResult handles results from
     * both in the same way.
     */
    private static final int REQUEST_FOR_ADD = 3;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyEquipmentListActivity.class);
        context.startActivity(intent);
    }

    public static final String INTENT_RANGE = "INTENT_RANGE";
    public static final int RANGE_ALL = 0;
    public static final int RANGE_RECOMMEND = 1;

    //UI显示区(开始)--------------------------------------------------------------------------------------
    //views优先

    //功能归类分区方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must also provide top_right, because the binding treats it as required.
        setContentView(R.layout.my_announce_list_activity, this);

        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }
    @BindView(R.id.top_left)
    TextView topLeft;

    @BindView(R.id.top_title)
    TextView topTitle;

    @BindView(R.id.top_right)
    TextView topRight;


    @Override
    public void initView() {//必须调用

        super.initView();
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("电站设备");
        // Users for whom isUserBySunshine is true get no add button; all other users see it
        // labelled "添加".
        if (App.getInstance().isUserBySunshine()) {
            topRight.setVisibility(View.GONE);
        }
        else {
            topRight.setText("添加");
            topRight.setVisibility(View.VISIBLE);
        }
    }


    //UI显示区(结束)--------------------------------------------------------------------------------------

    //init数据(开始)--------------------------------------------------------------------------------------

    //数据请求类函数集合

    private int range = RANGE_RECOMMEND;

    /**
     * Holds the rows from the latest parse. onItemClick reads it by position, so it must match the
     * adapter's rows.
     */
    List<PowerStationDevice> deviceList = new ArrayList<>();
    private int pageSize = 10;

    @Override
    public void setList(List<PowerStationDevice> list) {
        setList(new AdapterCallBack<MyPSDeviceAdapter>() {

            @Override
            public  MyPSDeviceAdapter createAdapter() {
                return new MyPSDeviceAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }

        });
    }

    @Override
    public void initData() {//必须调用

        super.initData();
        this.getListAsync(0);
    }


    /**获取列表
     * @param page
     */
    @Override
    public void getListAsync(int page) {
        // With no current station detail, a toast is shown and no request is made.
        if (App.getInstance().getCurrentPsDetail() == null) {
            showShortToast("未查询到设备信息");
            return;
        }

        Logger.i(TAG,"-----> getListAsync");
        // Sends range, the station id taken from MainTabActivity.psDetail and the negated page
        // number, with no page size, and with this activity as the listener.
        HttpRequest.getMyEquipmentList(range, MainTabActivity.psDetail.getId(), -page, this);
    }

    @Override
    public List<PowerStationDevice> parseArray(String json) {
        Logger.i(TAG,"-----> parseArray");
        Logger.i(TAG,"json:" + json);
        // Cleared on every parse, so only the newest response is kept.
        deviceList.clear();
        List<PowerStationDevice> deviceList2 = JSON.parseArray(json, PowerStationDevice.class);
        // Example: for a sunshine user, a response with device types "1", "2" and "1" keeps two
        // devices. Any other user keeps all three.
        if (deviceList2 != null && deviceList2.size() > 0) {
            // isUserBySunshine 时只显示 deviceType 为 "1" 的设备
            if (!App.getInstance().isUserBySunshine()) {
                deviceList.addAll(deviceList2);
            }
            else {
                for(PowerStationDevice device: deviceList2) {
                    if ("1".equals(device.getDeviceType())) {
                        deviceList.add(device);
                    }
                }
            }
        }
        // Returns the filtered field, which is never null: it is empty when parsing yields
        // nothing, or when no device passes the filter.
        return deviceList;
    }

    //init数据(结束)--------------------------------------------------------------------------------------

    //Event事件区(开始)--------------------------------------------------------------------------------------

    @Override
    public void initEvent() {//必须调用
        super.initEvent();
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Right-to-left drags are ignored; a left-to-right drag leaves through end().
        if(rightToLeft) {
            return;
        }
        end();
    }

    void end() {
        // needUpdateFlag is never changed in this class, so the result always carries 0.
        Intent intent_ok = new Intent();
        intent_ok.putExtra("updateFlag", needUpdateFlag);
        setResult(RESULT_OK, intent_ok);
        MyEquipmentListActivity.this.finish();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more ends at once instead of requesting further pages.
        onStopLoadMore(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id >= 0) {
            PowerStationDevice device = deviceList.get(position);
            // Opens the device's detail for a result, which onActivityResult then handles.
            EquipmentDetailActivity.startActivity(context, device, REQUEST_FOR_ADD);
        }
    }

    int needUpdateFlag = 0;
    //Event事件区(结束)--------------------------------------------------------------------------------------


    @Override
    public void onBackPressed() {
        // Unlike the left title button, back press skips end(), so no result intent is set.
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.top_left, R.id.top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                end();
                break;
            case R.id.top_right:
                // Opens an empty add form; its result comes back under REQUEST_FOR_ADD.
                UpdateMyEquipmentActivity.startActivityToNew(context, REQUEST_FOR_ADD);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and any others that are not OK, leave the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FOR_ADD) {
            // A nonzero updateFlag triggers onRefresh to reload the list; 0 or a missing extra
            // leaves it as it is.
            int flag = data.getIntExtra("updateFlag", 0);
            if (flag != 0) {
               onRefresh();
            }
        }

    }
}
