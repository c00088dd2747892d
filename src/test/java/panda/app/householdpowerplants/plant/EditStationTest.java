/*
 * Edits a station through its edit screen and checks what the fake server stores. Each test logs
 * in, opens the plant screen, waits for its list, follows the edit link and builds the edit screen
 * from the started intent. The edit screen's date dialog, map screen and description screen are
 * answered in the test: a dialog button is pressed, or a result is handed back with receiveResult.
 * Saving writes the changes to the server store, which the test reads while holding the store's
 * lock. The second test covers refusals of blank fields and the confirmation asked on back.
 */
package panda.app.householdpowerplants.plant;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import panda.app.householdpowerplants.view.CommonInputActivity;
import panda.app.householdpowerplants.view.EditStationActivity;
import panda.app.householdpowerplants.view.PowerStationEquipmentInformationActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static com.elmelin.householdpowerplants.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditStationTest extends PlantTestBase {

    /** The plant screen's edit link opens the edit screen with the session's station. */
    private EditStationActivity openEdit(Activity plant) {
        // The edit link lives in the list header, which only exists once the window has been
        // measured and laid out.
        layout(plant);
        plant.findViewById(tv_edit).performClick();
        Intent next = shadowOf(plant).getNextStartedActivity();
        assertEquals(EditStationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditStationActivity.class, next).setup().get();
    }

    /**
     * Returns the controller, not the activity, so editAndSave can later pause and resume the
     * plant screen to make it reload.
     */
    private ActivityController<PowerStationEquipmentInformationActivity> openPlant() {
        logIn("sunuser", "Sun12345");
        ActivityController<PowerStationEquipmentInformationActivity> c = Robolectric.buildActivity(PowerStationEquipmentInformationActivity.class).setup();
        ListView list = c.get().findViewById(net_result);
        // The station list loads asynchronously; a null adapter means nothing has arrived yet.
        waitFor(() -> list.getAdapter() != null);
        return c;
    }

    /** Name, install date, map point (place looked up), description; save; the plant screen shows it. */
    @Test
    public void editAndSave() {
        ActivityController<PowerStationEquipmentInformationActivity> plant = openPlant();
        EditStationActivity edit = openEdit(plant.get());
        ((EditText) edit.findViewById(et_ps_name)).setText("阳光小屋");

        edit.findViewById(tv_connet_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Sets the first NumberPicker found depth first; the expected 2022-03-10 keeps the month
        // and day of the starting 2023-03-10 shown on the plant screen, so that picker is the
        // year.
        first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2022);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2022-03-10", ((TextView) edit.findViewById(tv_connet_time)).getText().toString());

        edit.findViewById(iv_location).performClick();
        // The map screen is opened for a result with the station's current point; index 0 of
        // "latlng" is the latitude.
        Intent map = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(31.8207, map.getDoubleArrayExtra("latlng")[0], 1e-6);
        // Answers the map screen with a new point; the edit screen then looks up the place name
        // for it asynchronously, so the field is polled.
        shadowOf(edit).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latlng", new double[]{31.7394, 117.2905}));
        waitFor(() -> "锦绣大道3899号".equals(((EditText) edit.findViewById(et_plant_location)).getText().toString()));

        edit.findViewById(view_go_input).performClick();
        Intent in = shadowOf(edit).getNextStartedActivityForResult().intent;
        CommonInputActivity input = Robolectric.buildActivity(CommonInputActivity.class, in).setup().get();
        ((EditText) input.findViewById(et_input)).setText("  南向屋顶，新增储能  ");
        input.findViewById(btn_goback).performClick();
        assertTrue(input.isFinishing());
        // The two screens were built separately and Robolectric does not pass results between
        // them, so the input screen's result code and intent are handed to the edit screen here.
        shadowOf(edit).receiveResult(in, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // The leading and trailing spaces typed above are gone, so the description is trimmed on
        // the way back.
        assertEquals("南向屋顶，新增储能", ((TextView) edit.findViewById(tv_plant_description)).getText().toString());

        // The title's right button saves; the screen finishes only after the save completes, so
        // finishing is polled.
        edit.findViewById(tv_title_right).performClick();
        waitFor(edit::isFinishing);
        // Holding the store's monitor keeps these reads consistent with any request the fake
        // server handles at the same time.
        synchronized (server.store()) {
            Map<String, Object> st = server.store().stationByPsId("5001");
            assertEquals("阳光小屋", st.get("psName"));
            assertEquals("锦绣大道3899号", st.get("location"));
            // The area id belongs to the district found for the picked point, not to the name
            // typed in.
            assertEquals("340111", st.get("areaId"));
            assertEquals("31.7394", st.get("latitude"));
            // Only the prefix is checked, so any time part stored after the date is allowed.
            assertTrue(String.valueOf(st.get("expectInstallDate")).startsWith("2022-03-10"));
            assertEquals("南向屋顶，新增储能", st.get("description"));
        }
        // Pausing and resuming the plant screen makes it read the station again, so the saved name
        // and place appear there.
        plant.pause().resume();
        waitFor(() -> texts(plant.get()).contains("阳光小屋") && texts(plant.get()).contains("锦绣大道3899号"));
    }

    /** A blank name or place is refused; back with changes asks before leaving. */
    @Test
    public void refusesBlankAndAsksOnBack() {
        EditStationActivity edit = openEdit(openPlant().get());
        EditText name = edit.findViewById(et_ps_name), place = edit.findViewById(et_plant_location);
        // A name of only spaces counts as blank.
        name.setText("  ");
        edit.findViewById(tv_title_right).performClick();
        assertEquals("电站名称不能为空", ShadowToast.getTextOfLatestToast());
        // Kept so the test can show that nothing from this session reached the server.
        String before = place.getText().toString();
        name.setText("张三的家庭电站");
        place.setText("");
        edit.findViewById(tv_title_right).performClick();
        assertEquals("电站位置不能为空", ShadowToast.getTextOfLatestToast());

        edit.findViewById(btn_goback).performClick();
        // With unsaved changes, back does not leave at once; it shows a dialog first.
        assertFalse(edit.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The positive button leaves without saving, as the unchanged stored location below shows.
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        synchronized (server.store()) {
            assertEquals(before, server.store().stationByPsId("5001").get("location"));
        }
    }
}
