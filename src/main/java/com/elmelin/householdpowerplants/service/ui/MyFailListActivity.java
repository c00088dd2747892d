/*
 * Lists the current station's faults. onCreate runs initView, initData and initEvent in that
 * order, and the list request in getPsFaultList uses the views and adapter that initView set up.
 * The reply goes through ResponseTransformer and SchedulerProvider, its pageList entries become
 * FaultInfo beans in the shared faults list, and the adapter is refreshed on the main thread.
 * tvEmpty is the list's empty view, and its text shows the state: loading, no faults, or not
 * found. A token-invalid error sends the user back to login.
 */
package com.elmelin.householdpowerplants.service.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.adapter.MyFaultListAdapter;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.FaultInfo;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.ResponseTransformer;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.DialogUtil;
import com.elmelin.householdpowerplants.util.JsonUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import io.reactivex.disposables.CompositeDisposable;

/**电站故障列表（故障类型 "1"，最多 100 条）
 */
public class MyFailListActivity extends BaseActivity {
    private static final String TAG = "MyFailListActivity";

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyFailListActivity.class));
    }

    private TextView topLeft;
    private TextView topTitle;
    private ListView lvFault;
    private TextView tvEmpty;
    private MyFaultListAdapter adapter;
    /**
     * One list reused for every reply: it is cleared and refilled, then handed to the adapter.
     */
    private final List<FaultInfo> faults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fail_list_activity);
        // initView must come before initData, because getPsFaultList writes to tvEmpty and
        // adapter.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft = findViewById(R.id.top_left);
        topTitle = findViewById(R.id.top_title);
        lvFault = findViewById(R.id.lv_fault);
        tvEmpty = findViewById(R.id.tv_empty);
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("故障信息");
        adapter = new MyFaultListAdapter(context);
        lvFault.setAdapter(adapter);
        // The empty view is visible only while the adapter has no rows, so the texts set below
        // show only then.
        lvFault.setEmptyView(tvEmpty);
    }

    @Override
    public void initData() {
        getPsFaultList();
    }

    @Override
    public void initEvent() {
        topLeft.setOnClickListener(v -> finish());
    }

    @SuppressLint("CheckResult")
    public void getPsFaultList() {
        // Without a logged-in user or a selected station, no request is sent and the not-found
        // text is shown.
        if (App.getInstance().getCurrentUser() == null || App.getInstance().getCurrentPsDetail() == null) {
            tvEmpty.setText("未查询到故障信息");
            return;
        }
        tvEmpty.setText("加载中...");
        // Asks for page 1 with 100 rows of fault type "1", so a station with more faults shows
        // only the first 100.
        compositeDisposable.add(NetWorkManager.getInstance().getService()
                .getPsFaultList("queryFaultList", App.getInstance().getToken(),
                        App.getInstance().getCurrentPsDetail().getPsId(), 1, 100, "1",
                        App.getInstance().getCurrentUserId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(object -> {
                    // Cleared before parsing, so a reply that fails to parse never leaves the
                    // previous rows on screen.
                    faults.clear();
                    try {
                        Logger.t(TAG).i(String.valueOf(object));
                        // Same shape as ServiceFragment reads it: {rowCount, pageList:[...]}.
                        List<?> list = (List<?>) ((Map<?, ?>) object).get("pageList");
                        if (list != null) {
                            for (Object fault : list) {
                                faults.add(JsonUtil.mapToBean((Map) fault, FaultInfo.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set whatever the parse gave, and visible only when faults ended up empty.
                    tvEmpty.setText("暂无故障");
                    adapter.refresh(faults);
                }, e -> {
                    tvEmpty.setText("未查询到故障信息");
                    // Errors that pass through ResponseTransformer arrive as ApiException, and any
                    // other kind only gets the not-found text.
                    if (e instanceof ApiException) {
                        ApiException exception = (ApiException) e;
                        // An expired token logs out and opens LoginActivity only after the
                        // non-cancelable dialog is confirmed.
                        if (ApiException.TOKEN_INVALID == exception.getCode()) {
                            DialogUtil.showConfirmDialog(context, "温馨提示", "登录超时，请重新登录", (dialog, which) -> {
                                App.getInstance().logout();
                                Intent intent = new Intent(context, LoginActivity.class);
                                // Clearing the task removes this screen and the screens behind it,
                                // so Back cannot return to them without logging in again.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("SETTING_CLOSE", false);
                                startActivity(intent);
                            });
                        } else {
                            showShortToast(exception.getDisplayMessage());
                        }
                    }
                }));
    }

    /**
     * A field initializer runs during construction, before onCreate, so the field is already set
     * when getPsFaultList runs, even though it is declared below it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a request still in flight, so its callbacks never touch views of a
        // destroyed activity.
        compositeDisposable.dispose();
    }
}
