/*
 * Shows a form for adding a power-station device or editing an existing one, chosen by the "type"
 * extra that the two static starters set (1 add, 2 edit). On commit, onViewClicked validates the
 * fields and copies them into cMap, then shows a confirm dialog. A positive answer reaches
 * onDialogButtonClick, which sends cMap through commitToNew or commitToUpdate, and on success end
 * returns the values to the caller as an activity result. The device-type list is fetched by
 * getdeviceType when eq_type is tapped and no type names are loaded yet; it fills typeS and
 * deviceTypes, which the type dialog and the commit step read by the same index. Network
 * subscriptions are held in compositeDisposable and disposed in onDestroy.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.DeviceType;
import com.elmelin.householdpowerplants.network.bean.PowerStationDevice;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.JsonUtil;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.ui.AlertDialog;
import zuo.biao.library.ui.ItemDialog;
import io.reactivex.disposables.CompositeDisposable;

public class UpdateMyEquipmentActivity extends BaseActivity implements ItemDialog.OnDialogItemClickListener, AlertDialog.OnDialogButtonClickListener {
    private static final String TAG = "UpdateMyEquipmentActivity";

    /**
     * Opens an empty form in add mode; the caller receives the outcome in onActivityResult under
     * the given request code.
     */
    public static void startActivityToNew(BaseActivity activity, int request) {
        Intent intent = new Intent(activity, UpdateMyEquipmentActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Opens the form in edit mode, passing the device as the serializable "station" extra that
     * onCreate reads back and initData prefills from.
     */
    public static void startActivityToUpdate(BaseActivity activity, PowerStationDevice psToDetail, int request) {
        Intent intent = new Intent(activity, UpdateMyEquipmentActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("station", psToDetail);
        activity.startActivityForResult(intent, request);
    }

    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;

    @BindView(R.id.eq_type)
    TextView eqType;
    @BindView(R.id.eq_name)
    EditText eqName;
    @BindView(R.id.eq_sn)
    EditText eqSn;
    @BindView(R.id.eq_model)
    EditText eqModel;
    @BindView(R.id.eq_power)
    EditText eqPower;
    @BindView(R.id.eq_factory)
    EditText eqFactory;
    @BindView(R.id.sn)
    EditText sn;
    @BindView(R.id.commit)
    Button commit;


    /**
     * Holds the device type names in the order the server returned them. It stays null until
     * getdeviceType succeeds, and onViewClicked uses that to decide between fetching the list and
     * showing the dialog.
     */
    String[] typeS = null;


    /**
     * 1 means add and 2 means edit; onCreate falls back to 1 when the extra is absent.
     */
    int type = 1;
    /**
     * Only set in edit mode. It supplies the prefilled values, and end overwrites it and hands it
     * back.
     */
    PowerStationDevice device = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the views are bound, so initView and initData already know
        // the mode.
        type = getIntent().getIntExtra("type", 1);
        device = (PowerStationDevice) getIntent().getSerializableExtra("station");
        setContentView(R.layout.update_my_equipment_activity);
        // Binding must follow setContentView because the lookups search the window's decor view.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        String title;
        // The title reads "modify device" in edit mode and "add device" otherwise.
        if (type == 2) {
            title = "修改设备";
        } else {
            title = "新增设备";
        }
        topTitle.setText(title);

    }

    @Override
    public void initData() {
        // Add mode has nothing to prefill, so every field starts empty.
        if (type == 2) {
            // Edit mode cannot work without a device, so the activity shows an error toast and
            // closes.
            if (device == null) {
                showShortToast("操作失败，设备信息有误");
                finish();
                return;
            }
            // A type name that is the literal text "null" is shown as an empty field instead.
            if ("null".equals(device.getTypeName())) {
                device.setTypeName("");
            }
            eqType.setText(device.getTypeName()); // 设备类型

            eqName.setText(device.getDeviceName()); // 设备名称

            eqSn.setText(device.getDeviceProSn()); // 序列号

            eqModel.setText(device.getDeviceModel()); // 型号

            eqPower.setText(device.getRatedPower());   //额定功率

            eqFactory.setText(device.getFactoryName()); // 生产厂家

            sn.setText(device.getSn()); //通讯设备
        }
    }


    /**
     * Position in deviceTypes chosen in the type dialog. It stays -1 until the user picks; once
     * set, commit takes the type from deviceTypes instead of from device.
     */
    int selectIndex = -1;
    List<DeviceType> deviceTypes = new ArrayList<DeviceType>();
    /**
     * Holds the values to send under the keys typeName, deviceType, factoryName, deviceModel,
     * deviceName, ratedPower, sn and deviceProSn. The commit click fills it, and commitToNew,
     * commitToUpdate and end read it.
     */
    Map cMap = new HashMap();

    @OnClick({R.id.top_left, R.id.eq_type, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.eq_type:
                // Once the types have loaded, the dialog is built once and reused. Otherwise a
                // loading animation shows, and getdeviceType fetches the list and opens the dialog
                // itself.
                if (typeS != null && typeS.length > 0) {
                    if (typeDialog == null) {
                        typeDialog = new ItemDialog(context, typeS, "请选择设备类型", DIALOG_SET_EQUIP_TYPE, this);
                    }
                    typeDialog.show();
                } else {

                    showAnimation();
                    getdeviceType();

                }
                break;
            case R.id.commit:
                // Only add mode requires a type pick; edit mode may keep the device's current
                // type.
                if (type == 1) {
                    if (selectIndex < 0) {
                        showShortToast("请选择设备类型");
                        return;
                    }
                }
                // Each check rejects a missing, empty or whitespace-only field. Only the first
                // failing field gets a toast, checked in the order name, serial number, model,
                // rated power, communication device, factory.
                if (eqName.getText() == null || StringUtil.isEmpty(eqName.getText().toString()) || StringUtil.isEmpty(eqName.getText().toString().trim())) {
                    showShortToast("请输入设备名称");
                    return;
                }
                if (eqSn.getText() == null || StringUtil.isEmpty(eqSn.getText().toString()) || StringUtil.isEmpty(eqSn.getText().toString().trim())) {
                    showShortToast("请输入序列号");
                    return;
                }
                if (eqModel.getText() == null || StringUtil.isEmpty(eqModel.getText().toString()) || StringUtil.isEmpty(eqModel.getText().toString().trim())) {
                    showShortToast("请输入设备型号");
                    return;
                }
                if (eqPower.getText() == null || StringUtil.isEmpty(eqPower.getText().toString()) || StringUtil.isEmpty(eqPower.getText().toString().trim())) {
                    showShortToast("请输入额定功率");
                    return;
                }
                if (sn.getText() == null || StringUtil.isEmpty(sn.getText().toString()) || StringUtil.isEmpty(sn.getText().toString().trim())) {
                    showShortToast("请输入通讯设备");
                    return;
                }
                if (eqFactory.getText() == null || StringUtil.isEmpty(eqFactory.getText().toString()) || StringUtil.isEmpty(eqFactory.getText().toString().trim())) {
                    showShortToast("请输入生产厂家");
                    return;
                }
                if (sn.getText() == null || StringUtil.isEmpty(sn.getText().toString()) || StringUtil.isEmpty(sn.getText().toString().trim())) {
                    showShortToast("请输入通讯设备");
                    return;
                }
                // With a pick, the name and key come from the chosen DeviceType. Otherwise they
                // come from the device being edited, which initData guarantees in edit mode, and a
                // null becomes "". For example, editing with no pick and a null deviceType puts ""
                // into cMap.
                if (selectIndex >= 0) {
                    cMap.put("typeName", deviceTypes.get(selectIndex).getTypename());
                    cMap.put("deviceType", deviceTypes.get(selectIndex).getTypekey());
                } else {
                    cMap.put("typeName", device.getTypeName() == null ? "" : device.getTypeName());
                    cMap.put("deviceType", device.getDeviceType() == null ? "" : device.getDeviceType());
                }

                // Values are trimmed before storing, so "  5kW " is sent as "5kW".
                String factoryName = eqFactory.getText().toString().trim();// 生产厂家
                String deviceModel = eqModel.getText().toString().trim();  //设备型号
                String deviceName = eqName.getText().toString().trim();   //设备名称
                String ratedPower = eqPower.getText().toString().trim();  //额定功率
                String sn1 = sn.getText().toString().trim();  //通讯设备
                String deviceProSn = eqSn.getText().toString().trim();

                cMap.put("factoryName", factoryName);
                cMap.put("deviceModel", deviceModel);
                cMap.put("deviceName", deviceName);
                cMap.put("ratedPower", ratedPower);
                cMap.put("sn", sn1);
                cMap.put("deviceProSn", deviceProSn);

                // The confirm dialog is created once and reused. Its positive button leads to
                // onDialogButtonClick, which does the actual submit.
                if(commitDialog == null){
                    commitDialog = new AlertDialog(context,"", "确认提交？", true, 0, this);
                }
                commitDialog.show();


                break;

        }
    }

    private AlertDialog commitDialog;

    /**
     * Submits cMap as a new device of the current power station, and returns silently if no user
     * or no current station is set. One argument is sent as an empty string.
     */
    public void commitToNew() {
        if (App.getInstance().getCurrentUser() == null) {
            return;
        }
        if (App.getInstance().getCurrentPsDetail() == null) {
            return;
        }
        showAnimation();
        // The request joins compositeDisposable, so onDestroy cancels it. On a non-null result the
        // animation closes and end hands the values back; an ApiException closes the animation and
        // shows its display message.
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().savePowerStationDevice(App.getInstance().getToken(), App.getInstance().getCurrentUserId(), App.getInstance().getCurrentPsDetail().getId(),
                cMap.get("typeName").toString(),
                cMap.get("factoryName").toString(),
                cMap.get("deviceType").toString(),
                cMap.get("deviceModel").toString(),
                cMap.get("deviceName").toString(),
                "",
                cMap.get("ratedPower").toString(),
                cMap.get("sn").toString(),
                cMap.get("deviceProSn").toString()
        )
                .compose(MyAPIResponse.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(o -> {
                    if (o != null) {
                        Logger.i(o.toString());
                        showShortToast("提交成功");
                        closeAnimation();
                        end();
                    }
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        closeAnimation();
                        ApiException apiException = (ApiException) throwable;
                        showShortToast(apiException.getDisplayMessage());
                    }
                }));

    }

    /**
     * Works like commitToNew but identifies the device by device.getId(). The station id is not
     * sent, although a current station is still required.
     */
    public void commitToUpdate() {
        if (App.getInstance().getCurrentUser() == null) {
            return;
        }
        if (App.getInstance().getCurrentPsDetail() == null) {
            return;
        }
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().updateStationDevice(App.getInstance().getToken(), App.getInstance().getCurrentUserId(), device.getId(),
                cMap.get("typeName").toString(),
                cMap.get("factoryName").toString(),
                cMap.get("deviceType").toString(),
                cMap.get("deviceModel").toString(),
                cMap.get("deviceName").toString(),
                cMap.get("ratedPower").toString(),
                cMap.get("sn").toString(),
                cMap.get("deviceProSn").toString()

        )
                .compose(MyAPIResponse.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(o -> {
                    if (o != null) {
                        Logger.i(o.toString());
                        showShortToast("提交成功");
                        closeAnimation();
                        end();
                    }
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        closeAnimation();
                        ApiException apiException = (ApiException) throwable;
                        showShortToast(apiException.getDisplayMessage());
                    }
                }));

    }

    /**
     * Reports success with updateFlag 1. In edit mode the same device object is overwritten from
     * cMap and returned under "station"; in add mode only the flag is returned.
     */
    void end() {
        Intent intent = new Intent();
        intent.putExtra("updateFlag", 1);

        if(device != null) {
            device.setTypeName(cMap.get("typeName").toString());
            device.setDeviceType(cMap.get("deviceType").toString());
            device.setFactoryName(cMap.get("factoryName").toString());
            device.setDeviceModel(cMap.get("deviceModel").toString());
            device.setDeviceName(cMap.get("deviceName").toString());
            device.setRatedPower(cMap.get("ratedPower").toString());
            device.setSn(cMap.get("sn").toString());
            device.setDeviceProSn(cMap.get("deviceProSn").toString());
            intent.putExtra("station",device);
        }
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Request code that lets onDialogItemClick tell the type dialog apart.
     */
    private final int DIALOG_SET_EQUIP_TYPE = 2;

    private ItemDialog typeDialog;


    @Override
    public void initEvent() {

    }

    @Override
    public void onDialogItemClick(int requestCode, int position, String itemString) {
        // A negative position is treated as the first entry.
        if (position < 0) {
            position = 0;
        }
        switch (requestCode) {
            case DIALOG_SET_EQUIP_TYPE:
                selectIndex = position;
                // The same position indexes both deviceTypes and typeS because both are filled in
                // one loop.
                eqType.setText(deviceTypes.get(selectIndex).getTypename());
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void getdeviceType() {
        if (App.getInstance().getCurrentUser() == null) {
            return;
        }
        // The user id is sent as a string here, unlike in the commit calls.
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().getdeviceType(App.getInstance().getToken(), String.valueOf(App.getInstance().getCurrentUserId()))
                .compose(MyAPIResponse.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(o -> {
                    if (o != null) {
                        Logger.i(o.toString());
                        try {
                            // The result is read as a list of maps. Each map is converted to a
                            // DeviceType, and its name goes into typeS at the same index; for
                            // example, two maps give a typeS of length 2 and two new deviceTypes
                            // entries.
                            ArrayList os = (ArrayList) o;
                            if (os != null && os.size() > 0) {
                                int index = 0;
                                typeS = new String[os.size()];
                                for (Object object : os) {
                                    Map map = (Map) object;
                                    DeviceType type = JsonUtil.mapToBean(map, DeviceType.class);
                                    deviceTypes.add(type);
                                    typeS[index] = type.getTypename();
                                    index++;
                                }
                                // Once the list has loaded, the dialog opens right away, so the
                                // first tap both loads the types and shows them.
                                if (typeDialog == null) {
                                    typeDialog = new ItemDialog(context, typeS, "请选择设备类型", DIALOG_SET_EQUIP_TYPE, this);
                                }
                                typeDialog.show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            closeAnimation();// 关闭 loading 框
                        }
                    }
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        closeAnimation();
                        ApiException apiException = (ApiException) throwable;
                        showShortToast(apiException.getDisplayMessage());
                    }
                }));

    }


    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any request still running, so its callbacks no longer run after
        // destruction.
        compositeDisposable.dispose();
    }


    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Cancel does nothing; cMap keeps its values until the next commit overwrites them.
        if(!isPositive){
            return;
        }
        // Type 1 creates a new device; any other type updates the existing one.
        if (type == 1) {
            commitToNew();
        } else {
            commitToUpdate();
        }
    }
}
