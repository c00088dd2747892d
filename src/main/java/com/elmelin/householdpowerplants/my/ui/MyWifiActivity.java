/*
 * Screen with a header of three text views, two status text views and an image, from which the
 * user can go back or open the system Wi-Fi picker. startActivity launches it from any Context,
 * onCreate inflates the layout and binds the annotated fields, and onViewClicked handles the back
 * and settings buttons.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elmelin.householdpowerplants.R;

import zuo.biao.library.base.BaseActivity;

public class MyWifiActivity extends BaseActivity{

    //上方标题和按钮
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;

    public static void startActivity(Context context) {
        Intent intent;
        intent = new Intent(context, MyWifiActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wifi_activity);
        // Binding must come after setContentView, because the lookups search the inflated layout
        // and throw on any missing id.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.top_left ,  R.id.btn_setting})
    public void onViewClicked(View view) {

        // Only the two ids listed in @OnClick reach this method; any other id would fall through
        // with no action.
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.btn_setting:
                // 打开系统的 Wi-Fi 网络选择界面
                Intent wifiSettingsIntent = new Intent();
                // The intent names an action but no component, so the system decides which
                // settings screen handles it.
                wifiSettingsIntent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(wifiSettingsIntent);
                break;
        }
    }
}
