package panda.app.householdpowerplants.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import panda.app.householdpowerplants.MainActivity;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.ServiceFragment;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab's status badge, the installer's phone and the open repairs. */
public class ServiceTabTest extends ServiceTestBase {
    @Test
    public void serviceTabShowsStatusInstallerAndOpenRepairs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_2).performClick();
        ServiceFragment service = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) service = (ServiceFragment) f;
        }
        View root = service.getView();
        ListView list = root.findViewById(R.id.list_service);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(list.isShown());
        // sunuser's station has an open device fault; sheet 8001 is the only one in progress
        assertEquals(main.getString(R.string.I18N_COMMON_DEVICE_FAULT), text(root, R.id.show_status));
        assertEquals("逆变器报电网过压，白天频繁停机", text(list.getAdapter().getView(0, null, list), R.id.show_desc));

        assertEquals("0551-60000000", text(root, R.id.tv_phone));
        root.findViewById(R.id.rLayout_call).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551-60000000", dial.getDataString());
    }

    @Test
    public void badgeFollowsTheStatusAndPhoneRowHidesWithoutInstaller() {
        String[][] cases = {{"1", "I18N_COMMON_OPERATED_NORMALLY"}, {"2", "I18N_COMMON_STATE_OFF"},
                {"3", "I18N_COMMON_DEVICE_FAULT"}, {"4", "I18N_COMMON_STATE_WARN"}};
        SessionManager.getUser().setInstaller_phone(null);
        for (String[] c : cases) {
            SessionManager.getStation().setStatus(c[0]);
            View root = host(new ServiceFragment()).getSupportFragmentManager().getFragments().get(0).getView();
            int id = root.getResources().getIdentifier(c[1], "string", root.getContext().getPackageName());
            assertEquals(root.getContext().getString(id), text(root, R.id.show_status));
            assertEquals(View.GONE, root.findViewById(R.id.rLayout_call).getVisibility());
        }
    }
}
