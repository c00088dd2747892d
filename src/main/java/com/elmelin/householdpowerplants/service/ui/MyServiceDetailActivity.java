/*
 * Shows one service order that arrives through the launching Intent. startActivity packs the
 * OrderInfo under the "order" key, and onCreate reads it back before inflating and binding the
 * views. initData fills the base-info fields, the image strip and the process list from that
 * order, and changeOrderStatus(0) then makes the base-info tab the visible one. The base-info
 * layout and the process RecyclerView share the screen, and changeOrderStatus shows one of them
 * and marks its tab as selected.
 */
package com.elmelin.householdpowerplants.service.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.adapter.ProcessDetailAdapter;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.OrderInfo;
import com.elmelin.householdpowerplants.util.DateUtil;
import com.elmelin.householdpowerplants.util.StringUtil;
import com.elmelin.householdpowerplants.view.ShowPicLayout;

import java.util.ArrayList;
import java.util.StringTokenizer;

import zuo.biao.library.base.BaseActivity;

public class MyServiceDetailActivity extends BaseActivity {
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.jbxx_tip)
    TextView jbxxTip;
    @BindView(R.id.gcxx_tip)
    TextView gcxxTip;
    @BindView(R.id.base_info_view)
    LinearLayout baseInfoView;
    @BindView(R.id.ervList)
    RecyclerView ervList;

    /**
     * Stays null until onCreate sets it from the "order" extra; initData reads it without a null
     * check, so it must be set first.
     */
    OrderInfo order = null;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.employe_name)
    TextView employeName;
    @BindView(R.id.power_station_name)
    TextView powerStationName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.customer_address)
    TextView customerAddress;
    @BindView(R.id.appliance_model)
    TextView applianceModel;
    @BindView(R.id.appliance_category)
    TextView applianceCategory;
    @BindView(R.id.tv_remarks)
    TextView remarks;
    @BindView(R.id.promise_time)
    TextView promiseTime;
    @BindView(R.id.promise_limit)
    TextView promiseLimit;
    @BindView(R.id.repair_time)
    TextView repairTime;
    @BindView(R.id.showPicLayout)
    ShowPicLayout showPicLayout;

    /**
     * The "order" key must match the one onCreate reads back with getSerializableExtra.
     */
    public static void startActivity(Context context, OrderInfo information) {
        Intent intent = new Intent(context, MyServiceDetailActivity.class);
        intent.putExtra("order", information);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView and binding so the order is ready when initData runs a few
        // lines later.
        order = (OrderInfo) getIntent().getSerializableExtra("order");
        setContentView(R.layout.my_service_detail);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout, and initView and initData both use them.
        ButterKnife.bind(this);
        initView();
        initData();
        // Starts on the base-info tab, so the process list stays hidden until the second tab is
        // tapped.
        changeOrderStatus(0);
        initEvent();
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("记录详情");
    }

    @Override
    public void initData() {
        // An empty value is skipped, so the view keeps the text the layout gave it; the same rule
        // holds for the fields below.
        if (StringUtil.isNotEmpty(order.getNumber())) {
            orderNumber.setText(order.getNumber());
        }
        // Site status is checked before order status, so it wins: siteStatus "3" with status "5"
        // shows the dispatched label, not the completed one. If no branch matches, the reported
        // label set here stays.
        String status = "已报修";
        if ("4".equals(order.getSiteStatus()) || "5".equals(order.getSiteStatus()) || "6".equals(order.getSiteStatus())) {
            status = "服务中";
        } else if ("1".equals(order.getSiteStatus()) || "3".equals(order.getSiteStatus())) {
            status = "已派单";
        } else if ("3".equals(order.getStatus()) || "4".equals(order.getStatus()) || "5".equals(order.getStatus())) {
            status = "已完成";
        } else if ("6".equals(order.getStatus())) {
            status = "无效工单";
        }
        orderStatus.setText(status);
        if (StringUtil.isNotEmpty(order.getEmployeName())) {
            employeName.setText(order.getEmployeName());
        }
        if (StringUtil.isNotEmpty(order.getPowerStationName())) {
            powerStationName.setText(order.getPowerStationName());
        }

        if (StringUtil.isNotEmpty(order.getCustomerMobile())) {
            tvMobile.setText(order.getCustomerMobile());
        }

        // Parts are joined with no separator, and empty parts or the literal text "null" are
        // dropped. For example, province "A", city "null" and area "B" give "AB".
        String address = "";
        if (StringUtil.isNotEmpty(order.getProvince()) && !"null".equals(order.getProvince())) {
            address += order.getProvince();
        }
        if (StringUtil.isNotEmpty(order.getCity()) && !"null".equals(order.getCity())) {
            address += order.getCity();
        }
        if (StringUtil.isNotEmpty(order.getArea()) && !"null".equals(order.getArea())) {
            address += order.getArea();
        }
        if (StringUtil.isNotEmpty(order.getCustomerAddress()) && !"null".equals(order.getCustomerAddress())) {
            address += order.getCustomerAddress();
        }
        customerAddress.setText(address);

        if (StringUtil.isNotEmpty(order.getApplianceModel())) {
            applianceModel.setText(order.getApplianceModel());
        }
        if (StringUtil.isNotEmpty(order.getApplianceCategory())) {
            applianceCategory.setText(order.getApplianceCategory());
        }
        if (StringUtil.isNotEmpty(order.getRemarks())) {
            remarks.setText(order.getRemarks());
        }
        // Both dates are left unset when null; the promise time shows only the day, and the repair
        // time also shows the time of day.
        if (order.getPromiseTime() != null) {
            promiseTime.setText(DateUtil.getFormatTime(order.getPromiseTime(), "yyyy-MM-dd"));
        }
        if (StringUtil.isNotEmpty(order.getPromiseLimit())) {
            promiseLimit.setText(order.getPromiseLimit());
        }
        if (order.getRepairTime() != null) {
            repairTime.setText(DateUtil.getFormatTime(order.getRepairTime(), "yyyy-MM-dd HH:mm:ss"));
        }

        // Splits on commas and semicolons, and StringTokenizer skips empty tokens, so
        // "a.jpg,,b.jpg;" gives two paths. Each path is prefixed with the media URL, and setPaths
        // is not called at all when the string is empty.
        String bdimgs = order.getBdImgs();
        ArrayList<String> imgs = new ArrayList<>();
        if (StringUtil.isNotEmpty(bdimgs)) {
            StringTokenizer stringTokenizer = new StringTokenizer(bdimgs, ",;");
            while (stringTokenizer.hasMoreTokens()) {
                imgs.add(NetWorkManager.getInstance().getMediaUrl() + stringTokenizer.nextToken());
            }
            showPicLayout.setPaths(imgs);
        }

        // Nested scrolling is turned off so the list does not scroll separately from an enclosing
        // scrolling parent. The adapter gets the process steps that MyServiceRecordActivity
        // attaches to the order before starting this screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ervList.setLayoutManager(layoutManager);
        ervList.setNestedScrollingEnabled(false);
        ProcessDetailAdapter detailAdapter = new ProcessDetailAdapter();
        ervList.setAdapter(detailAdapter);
        detailAdapter.setProcessDetailList(order.getProcessDetail());
    }

    @Override
    public void initEvent() {

    }

    /**
     * 0 shows the base info view, 1 shows the process list.
     */
    public void changeOrderStatus(int status) {
        // A value other than 0 or 1 deselects both tabs and hides both views.
        jbxxTip.setSelected(0 == status);
        baseInfoView.setVisibility(0 == status ? View.VISIBLE : View.GONE);

        gcxxTip.setSelected(1 == status);
        ervList.setVisibility(1 == status ? View.VISIBLE : View.GONE);

        getPsList();
    }

    /**
     * Handles the back button and the two tab labels; any other id falls through the switch with
     * no effect.
     */
    @OnClick({R.id.top_left, R.id.jbxx_tip, R.id.gcxx_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.jbxx_tip:
                changeOrderStatus(0);
                break;
            case R.id.gcxx_tip:
                changeOrderStatus(1);
                break;
        }
    }

    private void getPsList() {
    }


}
