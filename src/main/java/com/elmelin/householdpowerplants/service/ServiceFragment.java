/*
 * Shows the service screen for the current power station: a status dot and label taken from the
 * station detail held by MainTabActivity, a hotline row, and one of two buttons for starting a
 * service request. initData decides from the fault status whether the repair button or the
 * reservation button shows, and runs again whenever a local "refresh_ui" broadcast arrives. The
 * repair path chains calls: a click shows a progress dialog, getPsFaultList loads the station's
 * faults into the shared faults list, checkHaveWwgOrder asks how many services are still open, and
 * changActivity finally opens CreateServiceActivity. Network subscriptions live in
 * compositeDisposable and are cleared together with the views in onDestroyView.
 */
package com.elmelin.householdpowerplants.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.FaultInfo;
import com.elmelin.householdpowerplants.network.bean.Reminder;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.response.ResponseTransformer;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.service.ui.CreateServiceActivity;
import com.elmelin.householdpowerplants.service.ui.MyFailListActivity;
import com.elmelin.householdpowerplants.service.ui.MyServiceRecordActivity;
import com.elmelin.householdpowerplants.util.DialogUtil;
import com.elmelin.householdpowerplants.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseFragment;
import zuo.biao.library.ui.AlertDialog;
import io.reactivex.disposables.CompositeDisposable;

public class ServiceFragment extends BaseFragment {

    /**
     * Bundle keys written by createInstance and read back in onCreateView; userId falls back to 0
     * and userName to null when a key is absent.
     */
    public static final String ARGUMENT_USER_ID = "ARGUMENT_USER_ID";
    public static final String ARGUMENT_USER_NAME = "ARGUMENT_USER_NAME";

    Unbinder unbinder;
    /**
     * Registered in onCreateView only when the fragment has an activity, which is why
     * onDestroyView checks it for null before unregistering.
     */
    private RefreshUIReceiver uiReceiver;
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.iv)
    ImageButton iv;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_service_tel)
    TextView tvServiceTel;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.cl6)
    ConstraintLayout cl6;
    @BindView(R.id.cl7)
    ConstraintLayout cl7;
    @BindView(R.id.tv_repair_service)
    TextView tvRepairService;
    private Reminder reminder;
    @BindView(R.id.tv_yuyue_service)
    TextView tvYuyueService;

    /**
     * Delegates with a null userName, so the argument bundle always carries both keys.
     */
    public static ServiceFragment createInstance(long userId) {
        return createInstance(userId, null);
    }

    public static ServiceFragment createInstance(long userId, String userName) {
        ServiceFragment f = new ServiceFragment();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_USER_ID, userId);
        args.putString(ARGUMENT_USER_NAME, userName);
        f.setArguments(args);
        return f;
    }

    private long userId = 0;
    private String userName = null;

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.service_fragment);
        // Binding has to happen here, before initView and initData, because both write to the
        // bound views straight away.
        unbinder = butterknife.ButterKnife.bind(this, view);

        // Listens for the local "refresh_ui" action; each such broadcast reruns initData so the
        // status and buttons follow the latest station detail.
        if (getActivity() != null) {
            uiReceiver = new RefreshUIReceiver();
            IntentFilter intentFilter = new IntentFilter("refresh_ui");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uiReceiver, intentFilter);
        }

        // The current field values serve as defaults, so a missing key leaves userId at 0 and
        // userName at null.
        argument = getArguments();
        if (argument != null) {
            userId = argument.getLong(ARGUMENT_USER_ID, userId);
            userName = argument.getString(ARGUMENT_USER_NAME, userName);
        }

        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        topRight.setText("服务记录");
        topTitle.setText("我的服务");
    }

    /**
     * True only when the station fault status is "1". initData sets it and changActivity reads it
     * to choose between the repair and reservation screens. It keeps its last value when psDetail
     * is null.
     */
    boolean needRepairflag = false;
    /**
     * Faults for the current station, filled by getPsFaultList and serialized to JSON by
     * changActivity. The list is shared across requests and is only replaced when a response
     * carries rows.
     */
    List<FaultInfo> faults = new ArrayList<>();

    @Override
    public void initData() {
        // The visibility pair at the end of this method overrides this line; with no psDetail the
        // result is decided by the previous needRepairflag value.
        tvRepairService.setVisibility(View.GONE);
        if (MainTabActivity.psDetail!=null) {
            String psStatus = MainTabActivity.psDetail.getPsStatus();
            String psFaultStatus = MainTabActivity.psDetail.getPsFaultStatus();
            needRepairflag = "1".equals(psFaultStatus);
            //电站状态：0-离线
            //电站故障状态：1-故障；2-告警
            if ("0".equals(psStatus)) {
                tvStatus.setText("离线");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.sun_oval_gray));
                iv.setImageResource(R.drawable.shape_oval_gray);
            } else{
                if ("1".equals(psFaultStatus)) {
                    tvStatus.setText("故障");
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
                    iv.setImageResource(R.drawable.shape_oval_red);
                } else if ("2".equals(psFaultStatus)) {
                    tvStatus.setText("告警");
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.yellow));
                    iv.setImageResource(R.drawable.shape_oval_yellow);
                } else {
                    tvStatus.setText("正常运行");
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.sun_oval_green));
                    iv.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.shape_oval_green));
                }
            }
        }

        // After this step exactly one of the two service buttons is visible.
        if (needRepairflag){
            tvRepairService.setVisibility(View.VISIBLE);
            tvYuyueService.setVisibility(View.GONE);
        } else {
            tvRepairService.setVisibility(View.GONE);
            tvYuyueService.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {
    }


    /**
     * Second step of the repair path, called from getPsFaultList once faults is non-empty. It
     * sends the token and the current user id, as text in the phone argument, to count unfinished
     * services. When there is no current user, the chain ends with only the progress dialog being
     * dismissed.
     */
    @SuppressLint("CheckResult")
    public void checkHaveWwgOrder() {
        if (App.getInstance().getCurrentUser() == null) {
            dismissProgressDialog();
            return;
        }

        String accessToken = App.getInstance().getToken();
        String phone = String.valueOf(App.getInstance().getCurrentUserId());
        compositeDisposable.add(NetWorkManager.getInstance()
                .getSfService()
                .getWwgServiceNum(accessToken,phone)
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> {
                            if (object != null) {
                                Logger.i(object.toString());
                                // without an open service (or on error) go on directly after the dialog is dismissed
                                boolean goOn = false;
                                try {
                                    // The count arrives as an object and is parsed through its
                                    // text, so "2.0" gives 2.0; text that is not a number throws
                                    // NumberFormatException and the catch lets the user go on.
                                    // Example: 3 and 1 both ask for confirmation and 0 goes on
                                    // directly. 0.5 goes on because its longValue is 0 rather than
                                    // 1, while 1.5 truncates to 1 and asks.
                                    Double openCount = Double.valueOf(object.toString());
                                    if (openCount != null)  {
                                        if (openCount>=2)  {
                                            AlertDialog dialog = new AlertDialog(getContext(), "", "您有未完成的服务记录，确认提交新的服务？",
                                                    true, 0,
                                                    new AlertDialog.OnDialogButtonClickListener() {
                                                        @Override
                                                        public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                                            // Cancelling the dialog ends the flow; only the
                                                            // positive button continues to changActivity.
                                                            if (!isPositive) return;
                                                            changActivity();
                                                        }
                                                    });
                                            dialog.show();
                                        } else if (openCount.longValue()==1){
                                            AlertDialog dialog = new AlertDialog(getContext(), "", "您有未完成的服务记录，确认提交新的服务？",
                                                    true, 0,
                                                    new AlertDialog.OnDialogButtonClickListener() {
                                                        @Override
                                                        public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                                            if (!isPositive) return;
                                                            changActivity();
                                                        }
                                                    });
                                            dialog.show();
                                        } else {
                                            goOn = true;
                                        }
                                    } else {
                                        goOn = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    goOn = true;
                                } finally {
                                    // This runs before any confirmation is answered, so the
                                    // progress dialog is gone before the confirmation dialog is
                                    // used.
                                    dismissProgressDialog();
                                }
                                if (goOn) {
                                    changActivity();
                                }
                            }
                        },
                        e -> {
                            // Only ApiException failures are reported, as a short toast of their
                            // display message.
                            if (e instanceof ApiException) {
                                final ApiException exception=(ApiException)e;
                                dismissProgressDialog();
                                showShortToast(exception.getDisplayMessage());
                            }
                        }));
    }

    /**
     * First step of the repair path, started by the repair button after the progress dialog is
     * shown. It requests the first page of up to 100 faults for the station from
     * App.getCurrentPsDetail, with the "1" filter argument and the current user id. It then either
     * moves on to checkHaveWwgOrder or stops with the dialog dismissed.
     */
    @SuppressLint("CheckResult")
    public void getPsFaultList() {
        if (App.getInstance().getCurrentPsDetail() == null) { dismissProgressDialog(); return; }
        compositeDisposable.add(NetWorkManager.getInstance().getService()
                .getPsFaultList(
                        "queryFaultList",
                        App.getInstance().getToken(),
                        App.getInstance().getCurrentPsDetail().getPsId(),
                        1,
                        100,
                        "1",
                        App.getInstance().getCurrentUserId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> {
                            if (object != null) {
                                Logger.i(object.toString());
                                try {
                                    // The payload is read as a map. "pageList" holds fault maps,
                                    // each converted with JsonUtil.mapToBean, and "rowCount" is
                                    // compared as a number, so both "3.0" and 3 pass.
                                    Map<String, Object> map= (Map<String, Object>)object;
                                    ArrayList<Map<String, Object>> list=(ArrayList)map.get("pageList");
                                    Object count = map.get("rowCount");
                                    if (Double.parseDouble(count.toString())  > 0) {
                                        // A positive count with a missing or empty page leaves
                                        // faults with whatever it held before.
                                        if (list!=null && list.size()>0) {
                                            faults.clear();
                                            for (Map<String, Object> faultMap  : list) {
                                                FaultInfo faultInfo=  JsonUtil.mapToBean(faultMap, FaultInfo.class);
                                                faults.add(faultInfo);
                                            }
                                        }
                                    } else {
                                        // With no rows the fault is treated as handled: the list
                                        // is emptied and the repair button hidden. The return
                                        // still runs the finally block, which finds faults empty
                                        // and dismisses the dialog once more.
                                        faults.clear();
                                        tvRepairService.setVisibility(View.GONE);
                                        showShortToast("故障已处理！");
                                        dismissProgressDialog();
                                        return;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The next step depends only on faults after the try. A cast
                                    // or parse error therefore still continues to
                                    // checkHaveWwgOrder when an earlier request had filled the
                                    // list.
                                    if (faults!=null&&faults.size()>0) {
                                        checkHaveWwgOrder();
                                    } else {
                                        dismissProgressDialog();
                                    }
                                }
                            }
                        },
                        e -> {
                            if (e instanceof ApiException) {
                                final ApiException exception=(ApiException)e;
                                dismissProgressDialog();
                                // An expired token asks the user to log in again. Confirming logs
                                // out and starts LoginActivity in a cleared task, so the back
                                // stack holds no screen from the old session.
                                if (ApiException.TOKEN_INVALID == exception.getCode()) {
                                    DialogUtil.showConfirmDialog(getContext(), "温馨提示", "登录超时，请重新登录", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            App.getInstance().logout();
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.putExtra("SETTING_CLOSE", false);
                                            startActivity(intent);
                                        }
                                    });
                                }else {
                                    showShortToast(exception.getDisplayMessage());
                                }
                            }
                        }));
    }

    /**
     * In repair mode the faults go to CreateServiceActivity as a fastjson string; otherwise the
     * reservation screen opens without data. Example: with needRepairflag true and an empty faults
     * list the string passed is "[]".
     */
    public void changActivity(){
        if (needRepairflag) {
            String jsonString = JSON.toJSONString(faults);
            CreateServiceActivity.startActivity(getContext(), jsonString);
        } else {
            CreateServiceActivity.startActivityToReservationService(getContext());
        }
    }

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops pending responses from calling into views that unbind is about to
        // clear.
        compositeDisposable.clear();
        unbinder.unbind();
        if (uiReceiver!=null&&getActivity()!=null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uiReceiver);
        }
    }

    @OnClick({R.id.top_right, R.id.cl6, R.id.tv_status, R.id.tv_health, R.id.iv, R.id.tv_repair_service, R.id.tv_yuyue_service})
    public void onViewClicked(View v) { //和点击事件绑定
        switch (v.getId()) {
            case R.id.top_right:
                MyServiceRecordActivity.startActivity(getContext());
                break;
            // The status dot, label and health text share one case. They open the fail list only
            // when isUserBySunshine is true and do nothing otherwise.
            case R.id.iv:
            case R.id.tv_health:
            case R.id.tv_status:
                if (App.getInstance().isUserBySunshine()) {
                    MyFailListActivity.startActivity(getContext());
                }
                break;
            case R.id.cl6:
                //呼叫
                DialogUtil.commonDialog(context, tvTelephone.getText().toString(), "呼叫", view -> {
                    // The dialog uses the number currently shown in tvTelephone. The dialer
                    // needs no CALL_PHONE permission.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTelephone.getText().toString())));
                });
                break;
            // Starts the repair chain; the progress dialog shown here is dismissed by whichever
            // request ends the chain.
            case R.id.tv_repair_service:
                showProgressDialog("加载中...");
                getPsFaultList();
                break;
            // Goes straight to changActivity, which opens the reservation screen while
            // needRepairflag is false.
            case R.id.tv_yuyue_service:
                changActivity();
                break;
        }
    }

    /**
     * An inner class, so it can call initData on the fragment; any non-null intent with the
     * registered action triggers a full refresh.
     */
    class RefreshUIReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                initData();
            }
        }
    }
}
