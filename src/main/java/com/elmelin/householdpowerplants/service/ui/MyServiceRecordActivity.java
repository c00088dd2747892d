/*
 * Lists the current user's service records in two tabs and opens the detail screen for a record
 * when it is tapped. changeOrderStatus maps the tab index to type, resets pageNo and asks for page
 * 0. getListAsync then sends range, type, a page size of 10 and a one-based page number through
 * HttpRequest, with this activity as the callback. parseArray turns each JSON page into OrderBase
 * objects and also adds them to oList, which onItemClick indexes to fetch the full order and start
 * MyServiceDetailActivity. That fetch's subscription is held in compositeDisposable and disposed
 * in onDestroy.
 */
package com.elmelin.householdpowerplants.service.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.adapter.MyServiceRecordAdapter;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.OrderBase;
import com.elmelin.householdpowerplants.network.bean.OrderInfo;
import com.elmelin.householdpowerplants.network.bean.OrderResponse;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.HttpRequest;
import com.elmelin.householdpowerplants.util.JsonUtil;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseHttpListActivity;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;
import io.reactivex.disposables.CompositeDisposable;

public class MyServiceRecordActivity extends BaseHttpListActivity<OrderBase, ListView, MyServiceRecordAdapter>
        implements OnBottomDragListener {
    private static final String TAG = "MyServiceRecordActivity";

    public static final String INTENT_RANGE = "INTENT_RANGE";

    public static final int RANGE_ALL = 0;
    public static final int RANGE_RECOMMEND = 1;

    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;

    @BindView(R.id.wwc_tip)
    TextView wwcTip;
    @BindView(R.id.ywc_tip)
    TextView ywcTip;

    /**
     * Only RANGE_RECOMMEND is ever assigned, and it is sent unchanged with every list request.
     */
    private int range = RANGE_RECOMMEND;//取值:0,1
    private int type = 1;
    private int pageSize = 10;
    /**
     * One-based; while it is 1, parseArray clears oList before adding the new page.
     */
    private int pageNo = 1;//1-n

    /**
     * Accumulates every order parsed since the last first-page load, so row positions can be
     * mapped back to order ids.
     */
    private List<OrderBase> oList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyServiceRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument is this activity, which implements OnBottomDragListener.
        setContentView(R.layout.service_order, this);
        ButterKnife.bind(this);

        intent = getIntent();
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText(R.string.service_my_record_list);
    }

    @Override
    public void setList(final List<OrderBase> list) {
        // createAdapter builds a MyServiceRecordAdapter on the activity's context; refreshAdapter
        // gives it the list passed to this call.
        setList(new AdapterCallBack<MyServiceRecordAdapter>() {
            @Override
            public MyServiceRecordAdapter createAdapter() {
                Logger.i(TAG, "-----> initData");
                return new MyServiceRecordAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        changeOrderStatus(0);
        Logger.i(TAG, "-----> initData");
    }

    /**
     * Selects the tab at the given index (0 or 1) and reloads the list with type index + 1.
     */
    public void changeOrderStatus(int status) {
        // Tab 0 sends type 1 and tab 1 sends type 2; the selected state marks the tapped label.
        this.type = status + 1;
        wwcTip.setSelected(0 == status);
        ywcTip.setSelected(1 == status);

        // Resets paging before asking for the first page, so parseArray replaces oList instead of
        // appending to the other tab's records.
        pageNo = 1;
        getListAsync(0);
    }

    @Override
    public void getListAsync(int page) {
        // With no signed-in user, no request is sent and only a toast is shown.
        if (App.getInstance().getCurrentUser() == null) {
            showShortToast("未查询到服务记录");
            return;
        }
        Logger.i(TAG, "-----> getListAsync");
        Logger.i(TAG, "--------> page:" + (page + 1));
        // page is zero-based but the request's page is one-based, so page 0 asks for page 1; the
        // fifth argument is the negated page, which is 0 for the first page.
        HttpRequest.getMyServiceRecordList(range,String.valueOf(type), pageSize, page + 1, -page,this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageNo = 1;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Keeps pageNo past 1 after the first page, so parseArray appends the next page instead of
        // clearing.
        pageNo++;
    }

    @Override
    public List<OrderBase> parseArray(String json) {
        Logger.i(TAG, "-----> parseArray");
        Logger.i(TAG, "json:" + json);
        // Example: on a tab switch pageNo is 1, so oList is emptied and then refilled with the
        // first page.
        if (pageNo == 1)
            oList.clear();
        List<OrderBase> orderBase = JSON.parseArray(json,OrderBase.class);
        if (orderBase != null && orderBase.size() > 0) {
            oList.addAll(orderBase);
        }
        // Returns only the parsed page, not the accumulated oList.
        return orderBase;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // A right-to-left drag is ignored; any other bottom drag closes the screen.
        if (rightToLeft) {
            return;
        }
        finish();
    }

    @OnClick({R.id.top_left, R.id.wwc_tip, R.id.ywc_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.wwc_tip:
                changeOrderStatus(0);
                break;
            case R.id.ywc_tip:
                changeOrderStatus(1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Logger.i(TAG, "-----> onItemClick");
        Logger.i(TAG, "position :" + i + " , id:" + l);
        // Negative ids are ignored. Otherwise the row position picks the order from oList, and
        // that order's id is used for the detail request.
        if (l >= 0) {
            getOrderDetail(oList.get(i).getId());
        }
    }

    /**
     * <p>获取服务记录的指定工单信息</p>
     *
     * @param id 工单ID
     */
    public void getOrderDetail(String id) {
        // An empty id returns before the loading animation starts, so no animation is left
        // showing.
        if (StringUtil.isEmpty(id)) {
            return;
        }
        showAnimation();
        // The request carries the user's token and the order id; the two compose steps add the
        // project's result handling and scheduling before subscribe.
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .getServiceInfo(App.getInstance().getToken(), id)
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    if (o != null) {
                        Logger.i(o.toString());
                        // The result arrives as a Map, so it is converted to JSON and then parsed
                        // into an OrderResponse.
                        OrderResponse response = JsonUtil.parseJsonToBean(JsonUtil.parseMapToJson((Map) o), OrderResponse.class);
                        try {
                            OrderInfo order = response.getOrder();
                            if (order != null) {
                                // The process steps come as a separate part of the response and
                                // are attached here, because the detail screen passes
                                // order.getProcessDetail() to its list adapter.
                                order.setProcessDetail(response.getGuochen());
                                MyServiceDetailActivity.startActivity(context, order);
                            } else {
                                closeAnimation();
                                showShortToast("获取工单信息失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("获取工单信息失败");
                        } finally {
                            // The finally block closes the animation on every path through the
                            // try, including the one that has just started the detail screen.
                            closeAnimation();
                        }
                    }
                }, throwable -> {
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        showShortToast(((ApiException) throwable).getDisplayMessage());
                    }
                }));
    }

    /**
     * Although declared after getOrderDetail, it is initialized with the instance, so it exists
     * before any method runs.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending detail request, so its callbacks do not run after the screen
        // is destroyed.
        compositeDisposable.dispose();
    }
}
