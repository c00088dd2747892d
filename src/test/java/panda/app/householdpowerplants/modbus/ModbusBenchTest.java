/*
 * Presses each button of the Modbus test screen in a fixed order and waits until the matching text
 * view contains the value read from the shared inverter. The order matters: the fault record reads
 * on btn3 return a different page once btn1 has been pressed twice.
 */
package panda.app.householdpowerplants.modbus;

import android.app.Activity;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import panda.app.householdpowerplants.view.ModbusTestActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;

/** Each button of the test bench reads its registers and shows the value. */
public class ModbusBenchTest extends ModbusTestBase {
    /**
     * Shared by the press calls and set by the test before its first press.
     */
    private Activity a;

    /**
     * Uses contains rather than equals because the views show labels around the values.
     */
    private void press(int button, int view, String expected) {
        a.findViewById(button).performClick();
        waitFor(() -> ((TextView) a.findViewById(view)).getText().toString().contains(expected));
    }

    @Test
    public void everyButtonShowsItsRegisters() {
        a = Robolectric.buildActivity(ModbusTestActivity.class).setup().get();
        press(R.id.serbtn, R.id.value_tv, "序列号：A1701234567");
        press(R.id.typbtn, R.id.value_tv, "type267");
        press(R.id.pwdbtn, R.id.value_tv, "密码：123456");
        press(R.id.runinfobtn, R.id.value_tv, "\"currentPower\":2560");
        press(R.id.versionbtn, R.id.value_tv, "Wi-Fi版本：WIFI-M_V23_V01_B");
        press(R.id.modbusbtn, R.id.modbus_tv, "Modbus地址：1");
        press(R.id.btn2, R.id.modbus_tv, "故障条数：12");
        press(R.id.btn3, R.id.modbus_tv, "2024-03-02 11:20:05");
        press(R.id.btn1, R.id.modbus_tv, "设置成功"); // page 1
        // Each btn1 press moves to the next page, so the btn3 read that follows returns page 2
        // instead of page 1.
        press(R.id.btn1, R.id.modbus_tv, "设置成功"); // page 2: its first record is the 11th fault
        press(R.id.btn3, R.id.modbus_tv, "2024-08-14 15:20:40");
        press(R.id.btn4, R.id.modbus_tv, "升级日志条数：2");
        press(R.id.btn5, R.id.modbus_tv, "WIFI-M_V23_V01_B");
        press(R.id.btn6, R.id.modbus_tv, "\"overVoltage\":264.5");
    }
}
