/*
 * Renders one service order as a list row and opens a comment web page when its action label is
 * tapped. createView looks up five text views and registers this class as click listener on the
 * action label. bindView maps site_status and status to a status label, shows the action label
 * only for finished orders, and fills in the number, repair time and remarks, with a placeholder
 * for blank values. onClick reads the same bound data, so bindView must run first; whether the
 * order already has a comment id decides which page opens.
 */
package com.elmelin.householdpowerplants.service.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.SungRowWebViewActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.bean.OrderBase;
import com.elmelin.householdpowerplants.util.DateUtil;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.util.StringUtil;

/**服务记录列表项
 */
public class MyServiceRecordView extends BaseView<OrderBase> implements View.OnClickListener {
    private static final String TAG = "MyServiceRecordView";

    public MyServiceRecordView(Activity context, ViewGroup parent) {
        super(context, R.layout.my_service_record_view, parent);
    }


    public TextView orderStatusView;
    public TextView orderNumberView;
    public TextView repairTimeView;
    public TextView remarksView;
    public TextView pjView;

    @SuppressLint("InflateParams")
    @Override
    public View createView() {
        // The action label is the only view given this class as click listener, so it is the only
        // source of onClick calls here.
        pjView = findView(R.id.pj, this);
        orderStatusView = findView(R.id.orderStatus);
        orderNumberView = findView(R.id.orderNumber);
        repairTimeView = findView(R.id.repairTime);
        remarksView = findView(R.id.remarks);

        return super.createView();
    }


    @Override
    public void bindView(OrderBase base) {
        super.bindView(base == null ? new OrderBase() : base);
        // The checks run in order and the first match wins: site_status 4, 5 or 6 gives "in
        // service", site_status 1 or 3 gives "dispatched", then status 3, 4 or 5 gives "completed"
        // and status 6 gives "invalid"; otherwise the "reported" default stays. Because
        // site_status is tested first, site_status "4" with status "5" shows as in service.
        String orderStatus = "已报修";
        if ("4".equals(data.getSite_status()) || "5".equals(data.getSite_status()) || "6".equals(data.getSite_status())) {
            orderStatus = "服务中";
        } else if ("1".equals(data.getSite_status()) || "3".equals(data.getSite_status())) {
            orderStatus = "已派单";
        } else if ("3".equals(data.getStatus()) || "4".equals(data.getStatus()) || "5".equals(data.getStatus())) {
            orderStatus = "已完成";
        } else if ("6".equals(data.getStatus())) {
            orderStatus = "无效工单";
        }
        orderStatusView.setText(orderStatus);

        // This uses the same status 3 to 5 test as the completed label but ignores site_status.
        // INVISIBLE keeps the label's space in the layout.
        if ("3".equals(data.getStatus()) || "4".equals(data.getStatus()) || "5".equals(data.getStatus())) {
            pjView.setVisibility(View.VISIBLE);
        } else {
            pjView.setVisibility(View.INVISIBLE);
        }

        // The literal text "null" counts the same as a blank id; onClick applies the same rule to
        // pick its page.
        if ("null".equals(data.getCommeId()) || StringUtil.isEmpty(data.getCommeId(), true)) {
            pjView.setText("服务评价");
        } else {
            pjView.setText("评价记录");
        }

        // Number, repair time and remarks each fall back to a placeholder when blank. repair_time
        // is only checked for null and then formatted as epoch milliseconds.
        String number = "无";
        if (!"null".equals(data.getNumber()) && !StringUtil.isEmpty(data.getNumber(), true)) {
            number = data.getNumber();
        }
        orderNumberView.setText(number);

        String repairTime = "无";
        if (data.getRepair_time() != null) {
            repairTime = DateUtil.getFormatTime(data.getRepair_time(), "yyyy-MM-dd HH:mm:ss");
        }
        repairTimeView.setText(repairTime);
        String remarks = "无";
        if (!"null".equals(data.getRemarks()) && !StringUtil.isEmpty(data.getRemarks(), true)) {
            remarks = data.getRemarks();
        }
        remarksView.setText(remarks);
    }

    @Override
    public void onClick(View v) {
        // Without an order id no page URL can be built, so a tap does nothing.
        if (StringUtil.isEmpty(data.getId(), true)) {
            return;
        }
        if (v.getId() == R.id.pj) {
            String title = "服务评价";
            String url;
            // A blank comment id opens the comment form, which also needs the current user id;
            // otherwise the existing comment's detail page opens under the other title.
            if ("null".equals(data.getCommeId()) || StringUtil.isEmpty(data.getCommeId(), true)) {
                url = "https://service.example/sunshine-web/a/comment/comment?orderId=" + data.getId() + "&userId=" + App.getInstance().getCurrentUserId();
            } else {
                title = "评价记录";
                url = "https://service.example/sunshine-web/a/comment/commentToDetatil?orderId=" + data.getId();
            }
            toActivity(SungRowWebViewActivity.createIntent(context, title, url));
        }
    }

}
