/*
 * Shows live readings of a photovoltaic device over Modbus: serial number, today's and total
 * energy, current power, work status and Wi-Fi state. Once the view exists, a Timer sends message
 * 3 every 5 seconds to a Handler on the main thread. The Handler refreshes the Wi-Fi icon and
 * requests the run-information block through socket_handler, while the serial number is requested
 * once in onActivityCreated. Replies reach successCallBack, which matches each to its request by
 * address and length and updates the views and the shared SessionManager values. EventBus messages
 * 101 and 202 announce the serial number and new run data, StopEvent codes pause and resume
 * polling, and onDestroy tears it all down.
 */
package panda.app.householdpowerplants.modbus.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.DbManager;

import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.control.StopEvent;
import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.RunInfoBeans;
import panda.app.householdpowerplants.modbus.fragments.BaseOperationFragment;
import panda.app.householdpowerplants.modbus.protocol.BasicInfoCommands;
import panda.app.householdpowerplants.modbus.protocol.RunInfoCommands;
import panda.app.householdpowerplants.utils.AddressQueryUtils;
import panda.app.householdpowerplants.utils.NetworkUtil;
import panda.app.householdpowerplants.utils.NumberFormatUtils;
import panda.app.householdpowerplants.utils.PreferenceUtil;

public class PhotovoltaicFragment extends BaseOperationFragment implements Handler.Callback {
    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("tv_today_pv")
    TextView tv_today_pv;
    @Bind("tv_total_pv")
    TextView tv_total_pv;
    @Bind("tv_status_pv")
    TextView tv_status_pv;
    @Bind("tv_wifi_status_pv")
    TextView tv_wifi_status_pv;
    @Bind("tv_power_unit_pv")
    TextView tv_power_unit_pv;
    @Bind("tv_power_pv")
    TextView tv_power_pv;
    @Bind("tv_sn_pv")
    TextView tv_sn_pv;
    @Bind("tv_model_pv")
    TextView tv_model_pv;

    /**
     * Non-null exactly while polling is on; startTimer and stopTimer use it as the running flag,
     * and successCallBack drops run data while it is null.
     */
    private Timer timerStationDataChange;
    private TimerTask taskDataChange;
    /**
     * Created in onCreateView with this fragment as its callback, so ticks posted from the Timer
     * thread are handled on the creating thread.
     */
    private Handler handler;

    private DbManager dbManager;
    /**
     * The three fault arrays are parallel: one index gives a fault's code, its type and its name.
     */
    private int[] codeFault;// 故障码
    private int[] typeFault;// 故障类型
    private String[] textFault;// 故障名称
    /**
     * A boxed copy of codeFault, so that indexOf can find the position of a status code.
     */
    private List<Integer> codeList;
    /**
     * Code and name of the last recognised fault, set by setFault and sent to FaultActivity by
     * faultList.
     */
    private int code;
    private String name;
    /**
     * The address rows for the SN and run-information requests; each is null until queried or when
     * the lookup finds no row.
     */
    private AddressBean snBean;

    private AddressBean infoBean;
    /**
     * Makes sure the SN is parsed only from the first matching reply.
     */
    private boolean isFirstSN = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photovoltaic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_MY_PLANT);
        // Registration is skipped when already registered, so recreating the view does not
        // register this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dbManager = AddressQueryUtils.getDbManager();
        handler = new Handler(this);
        // Polling starts as soon as the view exists, and the first tick comes at once because the
        // delay is 0.
        startTimer();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFault();
        tv_model_pv.setText(PreferenceUtil.getString("modbus_name", ""));
        // This progress dialog is closed by canclePD, either when no SN address row is found or
        // when the first run-information reply is shown.
        showPD();

        // If no address row is found, no SN request is sent, tv_sn_pv stays as laid out and the
        // dialog closes.
        snBean = AddressQueryUtils.queryAddress("获取设备序列号", dbManager,
                getContext());
        if (null != snBean){
            BasicInfoCommands.sendSnRequest(socket_handler, snBean);
        } else {
            canclePD();
        }
    }

    /**
     * 初始化故障信息
     */
    private void initFault() {
        // The three resource arrays must have the same length, because setFault reads typeFault
        // and textFault at the index it found in codeFault.
        codeFault = getResources().getIntArray(R.array.codeFault);
        typeFault = getResources().getIntArray(R.array.typeFault);
        textFault = getResources().getStringArray(R.array.textFault);
        codeList = new ArrayList<Integer>();
        for (int i=0; i<codeFault.length; i++){
            codeList.add(codeFault[i]);
        }
    }

    @Override
    public void successCallBack(int address, int size, byte[] response) {
        // A reply counts as the SN reply only when both address and length match; any other reply
        // goes on to the run-information check below.
        if (null != snBean && address == snBean.getAddress() && size == snBean.getLength()){
            if (isFirstSN){
                SessionManager.deviceSn = BasicInfoCommands.parseSn(response);
                tv_sn_pv.setText(SessionManager.deviceSn);
                // 101: device SN is available
                Message msg = Message.obtain();
                msg.what = 101;
                EventBus.getDefault().post(msg);
                isFirstSN = false;// SN号只获取一次
            }
        }
        if (null != infoBean && address == infoBean.getAddress() && size == infoBean.getLength()){
            RunInfoBeans bean = RunInfoCommands.parseRunInfo(response);
            if (null != timerStationDataChange) {// Only update while the timer is running
                tv_today_pv.setText(NumberFormatUtils.format(String.valueOf(bean.getTodayEnergy())));
                tv_total_pv.setText(NumberFormatUtils.format(String.valueOf(bean.getTotalEnergy())));
                tv_power_pv.setText(NumberFormatUtils.format(String.valueOf(bean.getCurrentPower())));
                // 设置工作状态
                setFault(bean.getWorkSet());
                canclePD();

                // A rated output of 0 falls back to 3. For example, a reading of 5 stores 5 and a
                // reading of 0 stores 3. The chosen value is then copied to installedPower and
                // price.
                if (bean.getRated_output()==0){
                    SessionManager.ratedPower = 3;
                } else {
                    SessionManager.ratedPower = bean.getRated_output();
                }

                SessionManager.installedPower = SessionManager.ratedPower;
                SessionManager.price = SessionManager.ratedPower;
                SessionManager.currentPower = bean.getCurrentPower();
                // 202: new run data for the chart
                Message msg = Message.obtain();
                msg.what = 202;
                EventBus.getDefault().post(msg);
            }
        }
    }

    @Override
    public void failCallBack(int address, int size) {
        // Don't do anything
    }

    /**
     * 设置工作状态
     * @param set
     */
    private void setFault(int set) {
        // Status 0 means normal: the view shows the normal text and is disabled, so tapping it
        // does not open the fault list.
        if (0 == set){
            setImgText(R.drawable.normal, tv_status_pv, getString(R.string.I18N_COMMON_OPERATED_NORMALLY));
            tv_status_pv.setEnabled(false);
        } else {
            if (null != codeList && codeList.size()>0){
                // A non-zero code missing from codeFault leaves the status view unchanged. For a
                // code found at index 2, typeFault[2] picks the label, and textFault[2] and
                // codeFault[2] are kept for faultList.
                int  index = codeList.indexOf(set);
                if (-1 != index){
                    int type = typeFault[index];
                    name = textFault[index];
                    code = codeFault[index];
                    if (1 == type){// Type 1 are device failure
                        setImgText(R.drawable.normal, tv_status_pv,
                                getString(R.string.I18N_COMMON_DEVICE_FAULT));
                    } else if (2 == type){// Type 2 are alert status
                        setImgText(R.drawable.normal, tv_status_pv,
                                getString(R.string.I18N_COMMON_STATE_WARN));
                    }
                    // Every recognised code enables the view, even one whose type is neither 1 nor
                    // 2, which keeps its previous label.
                    tv_status_pv.setEnabled(true);
                }
            }
        }
    }


    @OnClick("tv_status_pv")
    public void faultList() {
        // Sends the last fault kept by setFault; if no fault has been seen yet, code is 0 and name
        // is null.
        Intent intent = new Intent(getActivity(), FaultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("name", name);
        intent.putExtra("fault", bundle);
        startActivity(intent);
    }

    @OnClick("img_bg")
    public void gotoTable() {
        // Setting fromTable to 1 makes PhotovoltaicTableFragment show its back button;
        // PhotovoltaicJumpTableActivity sets it back to 0 when destroyed.
        SessionManager.fromTable = 1;
        startActivity(new Intent(getContext(), PhotovoltaicJumpTableActivity.class));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Once detached there is no activity to update, so the message is consumed without doing
        // anything.
        if(getActivity() == null){
            return true;
        }
        switch (msg.what){
            // Each tick posts the Wi-Fi state as a separate message, 666 or 222, and then asks for
            // run information. If no address row is found, nothing is sent and the tick only
            // updates the Wi-Fi icon.
            case 3:
                if(NetworkUtil.isWifiConnected()){
                    handler.sendEmptyMessage(666);
                } else {
                    handler.sendEmptyMessage(222);
                }
                infoBean = AddressQueryUtils.queryAddress("运行信息", dbManager,
                        getContext());
                if (null != infoBean){
                    RunInfoCommands.sendRunInfo(socket_handler, infoBean);
                }
                break;
            case 222:
                setImgText(R.drawable.wifi_no, tv_wifi_status_pv, getString(R.string.wifi_false));
                break;
            case 666:
                setImgText(R.drawable.wifi_yes, tv_wifi_status_pv, getString(R.string.wifi_true));
                break;
        }
        // Returning false after handling lets the Handler also run its own handleMessage, which is
        // empty for a plain Handler.
        return false;
    }

    // 结束此Activity
    public void onEventMainThread(FinishModelEvent event) {
        getActivity().finish();
    }

    /**
     * Timer refresh
     * @param event
     */
    public void onEventMainThread(StopEvent event) {
        // 1011 resumes polling and 1012 pauses it; other codes are ignored, and while paused
        // successCallBack drops run-information replies.
        if (event.getWHAT() == 1011) {
            startTimer();
        } else if (event.getWHAT() == 1012) {
            stopTimer();
        }
    }

    private void startTimer(){
        // The null check keeps at most one timer running, so repeated 1011 events do not stack up
        // polls.
        if (null == timerStationDataChange){
            taskDataChange = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it only hands message 3 to the handler
                    // and does not touch any views.
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            };
            timerStationDataChange = new Timer();
            // First run at once, then every 5 * 1000 = 5000 ms.
            timerStationDataChange.schedule(taskDataChange, 0, 5 * 1000);
        }
    }

    private void stopTimer() {
        if (null != timerStationDataChange){
            timerStationDataChange.cancel();
        }
        // Cleared after cancelling because a cancelled Timer cannot be scheduled again; the null
        // lets startTimer create a new one.
        timerStationDataChange = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 取消注册
        // The timer is stopped first, and then messages already queued on the handler are removed,
        // so a pending message 3 is not handled after destruction.
        stopTimer();
        if (null != handler){
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void setImgText(int imgId, TextView view, String text){
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are first
        // set to its minimum size; the drawable goes on the left of the text.
        Drawable drawable = ContextCompat.getDrawable(getContext(), imgId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        view.setText(text);
    }

}
