/*
 * Replaces a device's serial number from the plant screen. After login and a camera grant, the
 * plant list loads and is laid out. The change link is used on the logger row, the confirmation is
 * accepted, and the scanner screen is built from the started intent. A QR result is fed straight
 * to the scanner fragment, confirmed, and a success dialog closes the screen. The server store
 * then holds the new SN under the same device key.
 */
package panda.app.householdpowerplants.plant;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import panda.app.householdpowerplants.view.PowerStationEquipmentInformationActivity;
import panda.app.householdpowerplants.view.registerps.ModifySnActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static com.elmelin.householdpowerplants.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModifySnTest extends PlantTestBase {

    /** A type-22 device's change link → confirm → scan the new SN → checked → swapped on the server. */
    @Test
    public void swapsDeviceSn() {
        logIn("sunuser", "Sun12345");
        // The scanner screen needs the camera permission to show its scanner fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PowerStationEquipmentInformationActivity plant = Robolectric.buildActivity(PowerStationEquipmentInformationActivity.class).setup().get();
        ListView list = plant.findViewById(net_result);
        waitFor(() -> list.getAdapter() != null);
        // Without a layout the list has no child rows, and getChildAt would return null.
        layout(plant);
        View row = list.getChildAt(2); // header, inverter (type 1), logger (type 22)
        // The inverter's change link is INVISIBLE, not GONE, so only the logger row offers the
        // change.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(tv_change).getVisibility());
        row.findViewById(tv_change).performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(plant).getNextStartedActivity();
        assertEquals("B2231000002", next.getStringExtra("old_sn"));

        ModifySnActivity scan = Robolectric.buildActivity(ModifySnActivity.class, next).setup().get();
        ZXingScannerView.ResultHandler fragment = (ZXingScannerView.ResultHandler) scan.getSupportFragmentManager().getFragments().get(0);
        // The scanner's callback is called with a decoded QR text in the form "SN:…;PWD:…", so no
        // camera is needed; raw bytes and points are left null.
        fragment.handleResult(new Result("SN:B2231000102;PWD:abc12345", null, null, BarcodeFormat.QR_CODE));
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Waits for a dialog that is showing and whose text contains the word for success; the
        // first positive press only confirmed the scanned SN.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("成功"));
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(scan.isFinishing());
        synchronized (server.store()) {
            // The device keeps its key, and only its "sn" changes to the scanned value.
            assertNotNull(server.store().deviceByPsKey("5001_22_247_1"));
            assertEquals("B2231000102", server.store().deviceByPsKey("5001_22_247_1").get("sn"));
        }
    }
}
