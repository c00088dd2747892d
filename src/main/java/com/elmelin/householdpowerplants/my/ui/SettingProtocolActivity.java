/*
 * Shows the usage-agreement screen: the layout supplies the content, initView shows the back arrow
 * and sets the title, and tapping the arrow finishes the activity.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elmelin.householdpowerplants.R;

import zuo.biao.library.base.BaseActivity;

public class SettingProtocolActivity extends BaseActivity {
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    /**
     * A plain launch with no extras.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,SettingProtocolActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_protocol_activity);
        ButterKnife.bind(this);
        // initView uses views bound by ButterKnife.bind, so it must come after that call.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("使用协议");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.top_left)
    public void onViewClicked() {
        finish();
    }
}
