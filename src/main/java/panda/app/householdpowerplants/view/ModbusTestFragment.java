/*
 * A test screen for the inverter's Modbus registers. Each button sends one read request through
 * the inherited socket_handler and opens a progress dialog. Replies come back in successCallBack,
 * which closes the dialog and picks a parser by register address, then by length. The result goes
 * into valueTv or modbusTv, or only into the log. Three fields carry state across clicks: count
 * alternates the fault page, UpgradeLogCount comes from the count reply and sets how many log
 * requests getUpgradeLog sends, and upgradeLogBeens collects the log replies. The upgrade-log
 * count must arrive before getUpgradeLog can send anything.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.modbus.commands.BasicInfoCommands;
import panda.app.householdpowerplants.modbus.commands.FaultCommands;
import panda.app.householdpowerplants.modbus.commands.ModbusProtocol;
import panda.app.householdpowerplants.modbus.commands.ProtectedParamCommands;
import panda.app.householdpowerplants.modbus.commands.RunInfoCommands;
import panda.app.householdpowerplants.modbus.commands.UpgradeLogCommands;
import panda.app.householdpowerplants.modbus.beans.FaultBean;
import panda.app.householdpowerplants.modbus.beans.ProtectedBean;
import panda.app.householdpowerplants.modbus.beans.RunInfoBeans;
import panda.app.householdpowerplants.modbus.beans.UpgradeLogBean;
import panda.app.householdpowerplants.modbus.fragments.BaseOperationFragment;

public class ModbusTestFragment extends BaseOperationFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to the base class; the view comes from the layout id returned below.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        // Supplied to the base class through the getLayoutId override.
        return R.layout.fragment_modbus_test;
    }

    /**
     * Shows the serial number, type, password, run info and version replies. modbusTv shows the
     * address, fault, upgrade-log and protected-parameter replies.
     */
    @Bind("value_tv")
    TextView valueTv;
    @Bind("modbus_tv")
    TextView modbusTv;

    @OnClick("serbtn")
    public void getSeri() {
        BasicInfoCommands.requestSerialNumber(socket_handler, null);
        showPD();
    }

    @OnClick("typbtn")
    public void getType() {
        BasicInfoCommands.requestType(socket_handler, null);
        showPD();

    }

    @OnClick("modbusbtn")
    public void getModbusAddress() {
        BasicInfoCommands.requestModbusAddress(socket_handler);
        showPD();
    }

    @OnClick("pwdbtn")
    public void getPwd() {
        BasicInfoCommands.requestPassword(socket_handler, null);
        showPD();
    }

    @OnClick("runinfobtn")
    public void getRunInfo() {
        RunInfoCommands.requestRunInfo(socket_handler, null);
        showPD();
    }

    @OnClick("powerbtn")
    public void getDayPower() {
        ModbusProtocol.requestDayPower(socket_handler, null);
        showPD();
    }

    @OnClick("day31btn")
    public void getDay31Power() {
        ModbusProtocol.requestDay31Power(socket_handler, null);
        showPD();
    }

    @OnClick("yearbtn")
    public void get5Year() {
        ModbusProtocol.request5YearPower(socket_handler, null);
        showPD();
    }

    @OnClick("year12btn")
    public void get12Year() {
        ModbusProtocol.request12YearPower(socket_handler, null);
        showPD();
    }

    @OnClick("versionbtn")
    public void getVersion() {
        RunInfoCommands.requestVersion(socket_handler);
        showPD();
    }

    /**
     * Number of fault-page requests sent so far. Only its parity is used, to choose the page.
     */
    private int count = 0;

    @OnClick("btn1")
    public void page() {
        // (count % 2) + 1 alternates the requested page: count 0 asks for page 1, count 1 for page
        // 2, count 2 for page 1 again.
        FaultCommands.requestFaultPage((count % 2) + 1, socket_handler, null);
        count++;
        showPD();
    }

    @OnClick("btn2")
    public void faultCount() {
        FaultCommands.requestFaultCount(socket_handler, null);
        showPD();
    }

    @OnClick("btn3")
    public void getFaultData() {
        FaultCommands.requestFaultData(socket_handler, null);
        showPD();
    }

    /**
     * Zero until a reply at register 20195 with length 1 arrives, so getUpgradeLog sends nothing
     * before getUpgradeLogCount has been answered. It is written in successCallBack and read by
     * the background thread in getUpgradeLog.
     */
    private int UpgradeLogCount;

    /**
     * Cleared at the start of each getUpgradeLog run and extended by one entry per 48-register
     * reply. The whole list is shown each time, so the text grows as replies come in.
     */
    private List<UpgradeLogBean> upgradeLogBeens = new ArrayList<>();

    @OnClick("btn4")
    public void getUpgradeLogCount() {
        UpgradeLogCommands.requestUpgradeLogCount(socket_handler);
        showPD();
    }

    @OnClick("btn5")
    public void getUpgradeLog() {
        // The list is cleared on the calling thread before the sender thread starts, so the
        // replies from one run are not mixed with an earlier run.
        upgradeLogBeens.clear();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sends one request per counted entry, 500 ms apart. With a count of 3, the
                // requests go out at about 0, 500 and 1000 ms. UpgradeLogCount is read again on
                // each pass, so a new count reply arriving mid-run changes how many are sent. An
                // interrupt is only printed, and the loop continues.
                for (int i = 0; i < UpgradeLogCount; i++) {
                    UpgradeLogCommands.requestUpgradeLog(socket_handler);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
        // When there are entries to send, the dialog appears at once, before the thread has sent anything.
        if (UpgradeLogCount > 0) {
            showPD();
        }
    }

    @OnClick("btn6")
    public void getProtectedParams() {
        ProtectedParamCommands.requestProtectedParams(socket_handler);
        showPD();
    }

    @Override
    public void successCallBack(int regAddr, int regLength, byte[] data) {
        // The dialog is closed before the data check, so it also closes when the reply is empty.
        // On null or empty data a failure message is shown and nothing is parsed.
        canclePD();
        if (null == data || data.length == 0) {
            DevUtil.showInfo(getContext(), "请求失败");
            return;
        }
        // A reply is matched first by start register, then by register count. A pair not listed
        // here changes nothing on screen. Some addresses serve two requests: 4999 with length 1 is
        // the type and with length 115 the run info, and 20195 with length 1 is the log count and
        // with length 48 one log entry.
        switch (regAddr) {
            case 4999:
                switch (regLength) {
                    case 1:
                        int type = BasicInfoCommands.parseType(data);
                        valueTv.setText("type" + type);
                        break;
                    case 115:
                        RunInfoBeans rib = RunInfoCommands.parseRunInfo(data);
                        Logger.d(rib.toString());
                        valueTv.setText(getString(R.string.modbus3) + rib.toString());
                        break;
                }
                break;
            // Only a reply of exactly 10 registers is parsed. An empty parsed serial number leaves
            // the previous text in place.
            case 4989:
                switch (regLength) {
                    case 10:
                        String seri_num = BasicInfoCommands.parseSerialNumber(data);
                        if (!TextUtils.isEmpty(seri_num)) {
                            valueTv.setText(getString(R.string.modbus1) + seri_num);
                        }
                        break;
                }
                break;
            case 5002:
                switch (regLength) {
                    case 1:
                        int modbusAdd = BasicInfoCommands.parseModbusAddress(data);
                        modbusTv.setText(getString(R.string.modbus7) + modbusAdd);
                        break;
                }
                break;
            // This second address reply is decoded by a different parser, but shows in modbusTv
            // with the same label as register 5002.
            case 30034:
                switch (regLength) {
                    case 1:
                        int modbusAdd = BasicInfoCommands.parseExtendedModbusAddress(data);
                        modbusTv.setText(getString(R.string.modbus7) + modbusAdd);
                        break;
                }
                break;
            case 36023:
                switch (regLength) {
                    case 6:
                        String pwd = BasicInfoCommands.parsePassword(data);
                        if (!TextUtils.isEmpty(pwd)) {
                            valueTv.setText(getString(R.string.modbus2) + pwd);
                        }
                        break;
                }
                break;
            case 5507:
                switch (regLength) {
                    // The data is not parsed. A 3-register reply at 5507 only sets a fixed label.
                    case 3:
                        modbusTv.setText(getString(R.string.modbus8));
                        break;
                }
                break;
            case 5503:
                switch (regLength) {
                    case 5:
                        int faultCount = FaultCommands.parseFaultCount(data);
                        modbusTv.setText(getString(R.string.modbus9) + faultCount);
                        break;
                }
                break;
            case 5512:
                switch (regLength) {
                    case 80:
                        // The 80-register reply is parsed with 10 passed as the first argument,
                        // and the resulting list's toString becomes the text.
                        List<FaultBean> faultBeanList = FaultCommands.parseFaultData(10, data);
                        Logger.d(faultBeanList.toString());
                        modbusTv.setText(faultBeanList.toString());
                        break;
                }
                break;
            case 20195:
                switch (regLength) {
                    case 1:
                        // Storing the count here is what enables the request loop in
                        // getUpgradeLog.
                        UpgradeLogCount = UpgradeLogCommands.parseUpgradeLogCount(data);
                        modbusTv.setText(getString(R.string.modbus10) + UpgradeLogCount);
                        break;
                    case 48:
                        UpgradeLogBean upgradeLogBean = UpgradeLogCommands.parseUpgradeLog(data);
                        Logger.d(upgradeLogBean.toString());
                        upgradeLogBeens.add(upgradeLogBean);
                        modbusTv.setText(upgradeLogBeens.toString());
                        break;
                }
                break;
            case 30642:
                switch (regLength) {
                    case 25:
                        ProtectedBean protectedBean = ProtectedParamCommands.parseProtectedParams(data);
                        modbusTv.setText(protectedBean.toString());
                        break;
                }
                break;

            // The energy replies at 6099, 6226 and 6238 are parsed but only logged, one value per
            // line. They do not touch either text view.
            case 6099:
                if (regLength == 96) {
                    int[] arr = ModbusProtocol.parseDayPower(data);
                    Log.e("---", "----");
                    for (int anArr : arr) {
                        Log.e("---", "" + anArr);
                    }
                }
                break;
            case 6195:
                // A 31-register reply at 6195 is recognised but nothing is done with it.
                if (regLength == 31) {

                }
                break;
            case 6226:
                if (regLength == 12) {
                    int[] arr = ModbusProtocol.parse12YearPower(data);
                    for (int anArr : arr) {
                        Logger.d(anArr);
                    }
                }
                break;
            case 6238:
                if (regLength == 5) {
                    int[] arr = ModbusProtocol.parse5YearPower(data);
                    for (int anArr : arr) {
                        Logger.d(anArr);
                    }
                }
                break;
            case 2580:
                switch (regLength) {
                    case 91:
                        // The map is read by the keys mainversion, auxiliaryversion and
                        // wifiversion, and the three values go on separate lines. A missing key
                        // shows as the text null.
                        Map map = RunInfoCommands.parseVersion(data);
                        valueTv.setText(getString(R.string.modbus4) + map.get("mainversion") + "\n"
                                + getString(R.string.modbus5) + map.get("auxiliaryversion") + "\n"
                                + getString(R.string.modbus6) + map.get("wifiversion"));
                        break;
                }
                break;
        }
    }

    /**
     * Does nothing. canclePD is called only from successCallBack, so a failed request changes
     * nothing on this screen.
     */
    @Override
    public void failCallBack(int regAddr, int regLength) {

    }

}
