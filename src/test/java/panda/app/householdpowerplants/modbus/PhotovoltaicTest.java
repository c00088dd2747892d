/*
 * Opens the PV main screen and waits until serial number and power from the inverter are shown,
 * then checks the model and the normal status. Input register 5037 is then changed, and the status
 * text follows on the screen's polling: 70 gives a warning and 8 a device fault. A click on the
 * status starts the fault detail screen, and that intent is used to build a FaultActivity whose
 * code and name are checked.
 */
package panda.app.householdpowerplants.modbus;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import panda.app.householdpowerplants.modbus.view.FaultActivity;
import panda.app.householdpowerplants.modbus.view.ModBusMainActivity;
import panda.app.householdpowerplants.utils.PreferenceUtil;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Live status of a PV inverter, polled every 5 s, and its fault detail. */
public class PhotovoltaicTest extends ModbusTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statusIsPolledAndAFaultOpensItsDetail() {
        PreferenceUtil.put("modbus_type", 1);
        PreferenceUtil.put("modbus_name", "SG15KTL-EC");
        Activity a = Robolectric.buildActivity(ModBusMainActivity.class).setup().get();
        waitFor(() -> "A1701234567".equals(text(a, R.id.tv_sn_pv)) && "2560".equals(text(a, R.id.tv_power_pv)));
        assertEquals("SG15KTL-EC", text(a, R.id.tv_model_pv));
        assertEquals(a.getString(R.string.I18N_COMMON_OPERATED_NORMALLY), text(a, R.id.tv_status_pv));

        // The screen only picks up the change on its next poll, so each check waits rather than
        // asserting at once.
        inverter.setInput(5037, 70); // fan warning
        waitFor(() -> a.getString(R.string.I18N_COMMON_STATE_WARN).equals(text(a, R.id.tv_status_pv)));
        inverter.setInput(5037, 8); // grid over-frequency
        waitFor(() -> a.getString(R.string.I18N_COMMON_DEVICE_FAULT).equals(text(a, R.id.tv_status_pv)));
        inverter.setInput(5037, 0);

        a.findViewById(R.id.tv_status_pv).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FaultActivity.class.getName(), detail.getComponent().getClassName());
        Activity f = Robolectric.buildActivity(FaultActivity.class, detail).setup().get();
        // Fault 8 is shown padded to three digits, and the name line repeats that code in
        // brackets.
        assertEquals("008", text(f, R.id.tv_code));
        assertEquals("电网过频(008)", text(f, R.id.tv_name));
    }
}
