package com.elmelin.householdpowerplants.my;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.activity.SungRowWebViewActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.my.ui.MyAnnounceListActivity;
import com.elmelin.householdpowerplants.my.ui.MyFAQActivity;
import com.elmelin.householdpowerplants.my.ui.MySettingActivity;
import com.elmelin.householdpowerplants.my.ui.MyStationActivity;
import com.elmelin.householdpowerplants.my.ui.MyWifiActivity;
import com.elmelin.householdpowerplants.my.ui.StoreActivity;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.CommonUtil;
import com.elmelin.householdpowerplants.util.HttpRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import zuo.biao.library.base.BaseFragment;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.JSON;
import io.reactivex.disposables.CompositeDisposable;

public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_my_station)
    TextView tvMyStation;
    @BindView(R.id.cl_station)
    ConstraintLayout clStation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_faq)
    TextView tvFaq;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_electronic_card)
    TextView tvElectronicCard;
    Unbinder unbinder;

    class RefreshUIReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    }

    private RefreshUIReceiver uiReceiver;

    public static MyFragment createInstance(long userId) {
        return  createInstance(userId, null);
    }
    public static final String ARGUMENT_USER_ID = "ARGUMENT_USER_ID";
    public static final String ARGUMENT_USER_NAME = "ARGUMENT_USER_NAME";
    private long userId = 0;
    private String userName = null;

    public static MyFragment createInstance(long userId, String userName) {
        MyFragment fragment = new MyFragment();
        // 将需要传递的参数绑定进Fragment的Arguments
        Bundle arguments = new Bundle();
        arguments.putLong(ARGUMENT_USER_ID, userId);
        arguments.putString(ARGUMENT_USER_NAME, userName);
        fragment.setArguments(arguments);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.my_fragment);
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() != null) {
            uiReceiver = new RefreshUIReceiver();
            IntentFilter filter = new IntentFilter("refresh_ui");
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(uiReceiver, filter);
        }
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

    }

    @Override
    public void initData() {
        getUnreadCount();
        if (App.getInstance().getCurrentUser()!=null){
            tvNumber.setText(App.getInstance().getCurrentUser().getUserAccount());
            tvMobile.setText(CommonUtil.mobileSecret(App.getInstance().getCurrentUser().getMobileTel()));
        }
        if (MainTabActivity.psDetail!=null){
            tvMyStation.setText(MainTabActivity.psDetail.getPsName());
        }
    }

    @SuppressLint("CheckResult")
    public void getUnreadCount() {
        if (App.getInstance().getCurrentUser() == null) {
            return;
        }
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().getUnreadCount(App.getInstance().getToken(), String.valueOf(App.getInstance().getCurrentUserId())).compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        v -> {
                            if (v != null) {
                                Logger.i(v.toString());
                                try {
                                    Double dCount= Double.valueOf(v.toString());
                                    if (dCount!=null)
                                    count = dCount.intValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    dismissProgressDialog();
                                    if (count <= 0) {
                                        tvNotice.setText("通知公告");
                                    } else {
                                        String noticeHtml = "通知公告" + "<font color='#FD162E'>（" + count + "条未读）</font>";
                                        tvNotice.setText(Html.fromHtml(noticeHtml));

                                    }
                                }
                            }
                        }
                        , e -> {
                            if (e instanceof ApiException) {
                                dismissProgressDialog();
                                showShortToast(((ApiException) e).getDisplayMessage());

                            }
                        }
                ));
    }

    @Override
    public void initEvent() {
    }

    int count = 0;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
        unbinder.unbind();
        if (uiReceiver != null) {
            if (getActivity() != null)
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uiReceiver);

        }
    }

    @OnClick({R.id.cl_station, R.id.tv_wifi, R.id.tv_faq, R.id.tv_setting, R.id.tv_notice, R.id.tv_electronic_card, R.id.tv_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_store:
                StoreActivity.startActivity(getContext());
                break;
            case R.id.cl_station:
                MyStationActivity.startActivity(getContext());
                break;
            case R.id.tv_wifi:
                MyWifiActivity.startActivity(getContext());
                break;
            case R.id.tv_faq:
                MyFAQActivity.startActivity(getContext());
                break;
            case R.id.tv_setting:
                MySettingActivity.startActivity(getContext());
                break;
            case R.id.tv_notice:
                Intent intent = new Intent(context,MyAnnounceListActivity.class);
                this.context.startActivityForResult(intent,2);
                break;
            case R.id.tv_electronic_card:
                checkLookWarranty();
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void checkLookWarranty() {
        if (App.getInstance().getCurrentUser() == null) {
            return;
        }
        showProgressDialog("加载中...");
        HttpRequest.checkLookWarranty(1, App.getInstance().getCurrentUserId(), new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                try {
                    Logger.i(resultJson);
                    if ("200".equals(resultJson)) {
                        String url = "https://service-portal.example/sunshine-web/a/main/customer/lookWarranty?userId=" + App.getInstance().getCurrentUserId();
                        SungRowWebViewActivity.startActivity(context, "电子保修卡", url);
                    } else {
                        Map map = JSON.parseObject(resultJson, Map.class);
                        showShortToast(String.valueOf(map.get("msg")));
                    }
                } catch (Exception e1) {
                    Logger.e(e1.getMessage());
                } finally {
                    dismissProgressDialog();
                }
            }
        });
    }
}
