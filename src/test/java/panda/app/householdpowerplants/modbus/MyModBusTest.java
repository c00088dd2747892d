/*
 * Opens the local main screen as type 1 with a stored model name and waits for the serial number
 * read from the inverter before moving to the third tab. The test checks that the tab shows serial
 * and model. It checks that list rows 0 to 3 start the Wi-Fi setting screen, two web pages backed
 * by bundled assets and the version screen. It checks that confirming logout finishes the screen
 * and starts LoginActivity.
 */
package panda.app.householdpowerplants.modbus;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import panda.app.householdpowerplants.modbus.view.ModBusMainActivity;
import panda.app.householdpowerplants.modbus.view.VersionActivity;
import panda.app.householdpowerplants.modbus.view.WebActivity;
import panda.app.householdpowerplants.utils.PreferenceUtil;
import panda.app.householdpowerplants.view.LoginActivity;
import panda.app.householdpowerplants.view.WifiSettingActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab shows model and SN, opens Wi-Fi setting, protocol, FAQ and version, and logs out. */
public class MyModBusTest extends ModbusTestBase {

    /**
     * Clicks a row by passing a freshly built row view, with the position also used as the id, and
     * then takes the intent that the click started, which is null if none.
     */
    private static Intent open(Activity a, ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void myTabOpensItsPagesAndLogsOut() throws Exception {
        PreferenceUtil.put("modbus_type", 1);
        PreferenceUtil.put("modbus_name", "SG15KTL-EC");
        Activity a = Robolectric.buildActivity(ModBusMainActivity.class).setup().get();
        // Waiting for the first tab's serial number first ensures the device read has finished
        // before the tabs change.
        waitFor(() -> "A1701234567".equals(((TextView) a.findViewById(R.id.tv_sn_pv)).getText().toString()));
        a.findViewById(R.id.tab_3).performClick();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_sn_my)).getText().toString().endsWith("A1701234567"));
        assertTrue(((TextView) a.findViewById(R.id.tv_model_my)).getText().toString().endsWith("SG15KTL-EC"));

        ListView list = (ListView) a.findViewById(R.id.list);
        assertEquals(WifiSettingActivity.class.getName(), open(a, list, 0).getComponent().getClassName());
        for (int row = 1; row <= 2; row++) {
            Intent page = open(a, list, row);
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra("url");
            // AssetManager.open throws for a missing file, so stripping the asset prefix and
            // opening the rest proves each page URL points at a bundled file.
            assertNotNull(a.getAssets().open(url.substring("file:///android_asset/".length()))); // the page is shipped
        }
        assertEquals(VersionActivity.class.getName(), open(a, list, 3).getComponent().getClassName());

        a.findViewById(R.id.btn_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
