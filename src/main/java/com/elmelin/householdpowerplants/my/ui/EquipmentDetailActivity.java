/*
 * Shows one device passed as a serializable "station" extra. Some users can edit it through
 * UpdateMyEquipmentActivity or delete it through a confirm dialog and a network call. The screen
 * always returns RESULT_OK with an updateFlag extra. updateFlag starts at 0 and becomes 1 once an
 * edit reports a change or a delete succeeds. end() is the exit used by back, the title-bar back
 * button and a successful delete. An edited device sent back replaces the shown one, and the
 * labels are refilled.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.PowerStationDevice;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.StringUtil;
import com.orhanobut.logger.Logger;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.AlertDialog;
import io.reactivex.disposables.CompositeDisposable;

/**设备详情：查看，修改（UpdateMyEquipmentActivity），删除。
 * 返回 RESULT_OK + updateFlag（1 = 已修改或已删除，列表需刷新）
 */
public class EquipmentDetailActivity extends BaseActivity implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener {
    private static final String TAG = "EquipmentDetailActivity";
    /**
     * Request code for the edit screen, checked in onActivityResult.
     */
    private static final int REQUEST_TO_UPDATE = 1;
    /**
     * Dialog id passed to AlertDialog and checked in onDialogButtonClick; separate from the
     * activity request codes.
     */
    private static final int DIALOG_DELETE = 1;

    /**
     * The caller receives the result under its own requestCode.
     */
    public static void startActivity(Activity activity, PowerStationDevice device, int requestCode) {
        Intent intent = new Intent(activity, EquipmentDetailActivity.class);
        intent.putExtra("station", device);
        activity.startActivityForResult(intent, requestCode);
    }

    private TextView topLeft;
    private TextView topTitle;
    private TextView topRight;
    private TextView tvType, tvName, tvProSn, tvModel, tvPower, tvFactory, tvSn;
    private PowerStationDevice device;
    /**
     * Sent back by end(): 1 tells the list to reload, 0 that nothing changed.
     */
    private int updateFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which initData turns into a toast and finish.
        device = (PowerStationDevice) getIntent().getSerializableExtra("station");
        setContentView(R.layout.equipment_detail_activity);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft = findViewById(R.id.top_left);
        topTitle = findViewById(R.id.top_title);
        topRight = findViewById(R.id.top_right);
        tvType = findViewById(R.id.tv_type);
        tvName = findViewById(R.id.tv_name);
        tvProSn = findViewById(R.id.tv_pro_sn);
        tvModel = findViewById(R.id.tv_model);
        tvPower = findViewById(R.id.tv_power);
        tvFactory = findViewById(R.id.tv_factory);
        tvSn = findViewById(R.id.tv_sn);
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("设备详情");
        // Like the list's "添加": a Sunshine user's devices come from the platform and are read-only.
        boolean editable = !App.getInstance().isUserBySunshine();
        topRight.setText("修改");
        topRight.setVisibility(editable ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_delete).setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // Return after finish so no field below is read from a null device.
        if (device == null) {
            showShortToast("操作失败，设备信息有误");
            finish();
            return;
        }
        tvType.setText(StringUtil.getStringW(device.getTypeName()));
        tvName.setText(StringUtil.getStringW(device.getDeviceName()));
        tvProSn.setText(StringUtil.getStringW(device.getDeviceProSn()));
        tvModel.setText(StringUtil.getStringW(device.getDeviceModel()));
        tvPower.setText(StringUtil.getStringW(device.getRatedPower()));
        tvFactory.setText(StringUtil.getStringW(device.getFactoryName()));
        tvSn.setText(StringUtil.getStringW(device.getSn()));
    }

    @Override
    public void initEvent() {
        topLeft.setOnClickListener(this);
        topRight.setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                // Back from the title bar also goes through end(), so the caller always gets a
                // result.
                end();
                break;
            case R.id.top_right:
                // Its answer arrives in onActivityResult under REQUEST_TO_UPDATE.
                UpdateMyEquipmentActivity.startActivityToUpdate(this, device, REQUEST_TO_UPDATE);
                break;
            case R.id.btn_delete:
                // The answer comes back through onDialogButtonClick with DIALOG_DELETE.
                new AlertDialog(context, "", "确认删除该设备？", true, DIALOG_DELETE, this).show();
                break;
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // A negative answer or any other dialog does nothing.
        if (requestCode == DIALOG_DELETE && isPositive) {
            delEquipment();
        }
    }

    @SuppressLint("CheckResult")
    public void delEquipment() {
        // Without a logged-in user or a device, nothing is sent and nothing is shown.
        if (App.getInstance().getCurrentUser() == null || device == null) {
            return;
        }
        // Closed again in both the success and the error callback.
        showAnimation();
        // Kept in compositeDisposable so onDestroy can cancel the call if the screen closes first.
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .delEquipment(App.getInstance().getToken(), App.getInstance().getCurrentUserId(), device.getId())
                .compose(MyAPIResponse.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(o -> {
                    closeAnimation();
                    Logger.t(TAG).i(String.valueOf(o));
                    showShortToast("删除成功");
                    // Set before end() so the result tells the list to reload.
                    updateFlag = 1;
                    end();
                }, throwable -> {
                    closeAnimation();
                    // Only ApiException gets a message; other errors just close the animation.
                    if (throwable instanceof ApiException) {
                        showShortToast(((ApiException) throwable).getDisplayMessage());
                    }
                }));
    }

    /** Returns to the list; updateFlag 1 makes it reload. */
    void end() {
        // Always RESULT_OK; the caller tells the cases apart by updateFlag alone.
        Intent intent = new Intent();
        intent.putExtra("updateFlag", updateFlag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        end();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled edits and results without data.
        if (requestCode != REQUEST_TO_UPDATE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Any non-zero flag sets 1, and a later unchanged edit never resets it.
        if (data.getIntExtra("updateFlag", 0) != 0) {
            updateFlag = 1;
        }
        // With no device sent back, the current one and its labels stay as they are.
        PowerStationDevice updated = (PowerStationDevice) data.getSerializableExtra("station");
        if (updated != null) {
            // Later edits and deletes then use the updated device.
            device = updated;
            initData();
        }
    }

    /**
     * A field initializer, so it exists before onCreate and before any delete starts.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending delete means its callbacks don't run on the finished screen.
        compositeDisposable.dispose();
    }
}
