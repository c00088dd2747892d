/*
 * Shows the privacy-policy screen from my_security_activity with a back button. onCreate sets the
 * layout, binds topLeft, topTitle and topRight through ButterKnife, and then runs initView,
 * initData and initEvent. Only initView does anything: it shows the left button and sets the
 * title. Tapping the left button finishes the screen.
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

public class MySecurityActivity extends BaseActivity {

    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    /**
     * Bound because the binding requires top_right, but nothing in this class reads it.
     */
    @BindView(R.id.top_right)
    TextView topRight;

    public MySecurityActivity() {
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MySecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_security_activity);
        // Must follow setContentView and come before initView, which uses topLeft and topTitle.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("隐私权保护政策");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.top_left)
    public void onViewClicked(View view) {
        // Only top_left is bound to this handler, so it is the only case.
        switch (view.getId()) {
            case R.id.top_left:
                // Closes the screen without returning a result.
                finish();
                break;
        }
    }
}
