/*
 * Shows the settings screen and routes each row: back closes it, the password row opens
 * SettingModifyPasswordActivity for the logged-in user, and the privacy and protocol rows open
 * their screens. The logout button asks for confirmation first. onCreate inflates the layout, then
 * runs initView, initData and initEvent in that order, so listeners are attached only after the
 * header views are found. The AlertDialog's answer comes back to onDialogButtonClick with
 * DIALOG_LOGOUT as request code. Only a positive answer clears the session and restarts the task
 * at the login screen.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.bean.UserInfo;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.AlertDialog;

/**设置：修改密码、隐私权保护政策、使用协议、退出登录
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener {

    /**
     * Request code given to the logout AlertDialog. onDialogButtonClick ignores any other code, so
     * another dialog on this screen would need its own value.
     */
    private static final int DIALOG_LOGOUT = 1;

    /**
     * Opens the screen with a plain Intent and no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MySettingActivity.class));
    }

    private TextView topLeft;
    private TextView topTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting_activity);
        // initEvent uses topLeft, which is only found here, so initView must run first.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft = findViewById(R.id.top_left);
        topTitle = findViewById(R.id.top_title);
        // Makes the back control visible; onClick finishes the screen when it is tapped.
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("设置");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        topLeft.setOnClickListener(this);
        findViewById(R.id.tv_modify_password).setOnClickListener(this);
        findViewById(R.id.tv_security).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all five views and the id picks the branch. An id not listed matches
        // no case and does nothing.
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.tv_modify_password:
                // The phone number comes from the current user, so without a login the password
                // screen is not opened.
                UserInfo user = App.getInstance().getCurrentUser();
                if (user == null) {
                    showShortToast("请先登录");
                    break;
                }
                // type 0 = change while logged in (old password asked). Sunshine accounts change it
                // through the gateway (flag 1, as ForgetPasswordActivity does for them), the others
                // through the SF service (flag 2).
                SettingModifyPasswordActivity.startActivity(context, App.getInstance().isUserBySunshine() ? 1 : 2,
                        0, user.getMobileTel(), null);
                break;
            case R.id.tv_security:
                MySecurityActivity.startActivity(context);
                break;
            case R.id.tv_protocol:
                SettingProtocolActivity.startActivity(context);
                break;
            case R.id.btn_logout:
                // The title is empty and the message asks to confirm logging out. The answer
                // arrives in onDialogButtonClick tagged with DIALOG_LOGOUT.
                new AlertDialog(context, "", "确认退出登录？", true, DIALOG_LOGOUT, this).show();
                break;
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // A negative answer, or a callback from another dialog, leaves the session as it is.
        if (requestCode != DIALOG_LOGOUT || !isPositive) {
            return;
        }
        // The session is cleared before the login screen starts, so the new task begins logged
        // out.
        App.getInstance().logout();
        // SETTING_CLOSE=true: the login screen does not log in again with the saved account.
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so Back on the login
        // screen cannot return to screens of the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("SETTING_CLOSE", true);
        startActivity(intent);
        finish();
    }
}
