/*
 * Shows a numeric id from the launching intent under a title bar with a back button. createIntent
 * packs the id under INTENT_ID. onCreate reads it before setContentView, then runs initView,
 * initData and initEvent in that order, so the views exist before they are filled and wired.
 */
package com.elmelin.householdpowerplants.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import zuo.biao.library.base.BaseActivity;

/**二维码页面：显示传入的 id（ScanActivity 的前进按钮打开）
 */
public class QRCodeActivity extends BaseActivity {

    public static final String INTENT_ID = "INTENT_ID";

    public static Intent createIntent(Context context, long id) {
        return new Intent(context, QRCodeActivity.class).putExtra(INTENT_ID, id);
    }

    private TextView topLeft;
    private TextView topTitle;
    private TextView tvQRCodeId;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extra gives 0, shown as "0".
        id = getIntent().getLongExtra(INTENT_ID, 0);
        setContentView(R.layout.qr_code_activity);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft = findViewById(R.id.top_left);
        topTitle = findViewById(R.id.top_title);
        tvQRCodeId = findViewById(R.id.tvQRCodeId);
        // The back button is hidden by the layout until made visible here.
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("二维码");
    }

    @Override
    public void initData() {
        // The long shown in decimal.
        tvQRCodeId.setText(String.valueOf(id));
    }

    @Override
    public void initEvent() {
        // Back simply closes this page.
        topLeft.setOnClickListener(v -> finish());
    }
}
