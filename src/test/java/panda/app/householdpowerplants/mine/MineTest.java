/*
 * Checks the Mine tab of MainActivity for sunuser: the profile header, the rows and the screen
 * each row starts, and how the second row depends on the server's data. mine() logs in, opens the
 * main screen, switches to the third tab, lets pending work run and takes the intent started on
 * the way, so that later next() calls return only what a row click starts. mineWhile wraps mine()
 * in a change to the server store, and undoes the change even when opening fails.
 */
package panda.app.householdpowerplants.mine;

import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import panda.app.householdpowerplants.MainActivity;

import static com.elmelin.householdpowerplants.AppTestBase.capture;
import static com.elmelin.householdpowerplants.AppTestBase.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTest extends MineTestBase {
    /** The Mine tab of sunuser, logged in anew (what it started on the way is taken). */
    private static MainActivity mine() {
        logIn("sunuser", "Sun12345");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_3);
        // Gives the tab's posted work time to run before the first started intent is taken.
        settle(1500);
        next(main);
        return main;
    }

    /** The Mine tab of sunuser logged in while the store is changed; the change is undone afterwards. */
    private static MainActivity mineWhile(Runnable change, Runnable undo) {
        // The change is in place only while the screen loads. The undo runs in finally, so the
        // shared store is restored even if login or opening throws, and later mine() calls see the
        // data as it was.
        change.run();
        try {
            return mine();
        } finally {
            undo.run();
        }
    }

    /** The screen that the Mine tab's second row opens. */
    private static String secondRow(MainActivity main) {
        ((ListView) view(main, R.id.list)).performItemClick(null, 2, 2);
        // Position 2 is the second row because position 0 of this list is not a row that opens a
        // screen; the first test also starts its clicks at 1.
        return screen(next(main));
    }

    @Test
    public void mineShowsProfileAndRowsThatOpenTheirScreens() throws Exception {
        MainActivity main = mine();
        // Prints what capture returns for the screen under the name older-mine; nothing is
        // asserted on it.
        System.out.println(capture(main, "older-mine"));
        ListView list = view(main, R.id.list);
        assertEquals("sunuser", ((TextView) view(main, R.id.user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) view(main, R.id.user_num)).getText().toString());
        String[] expected = {"PowerStationEquipmentInformationActivity", "MyInstallerActivity", "WifiSetConnectDeviceActivity",
                "WebViewActivity", "FeedbackActivity", "SettingActivity"};
        // The adapter holds one entry more than there are rows, so the clicks below go from
        // position 1 to 6.
        assertEquals(expected.length + 1, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            list.performItemClick(null, i + 1, i + 1);
            String started = screen(next(main));
            // Only the part after the last dot is compared; for example ".view.SettingActivity"
            // becomes "SettingActivity".
            assertEquals(expected[i], started.substring(started.lastIndexOf('.') + 1));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void installerRowOnlyForAUserHoldingItsCode() {
        List<Object> codes = (List<Object>) server.store().roles.get("owner");
        // Removing 800902103 from the owner role's codes means the user no longer holds it, so the
        // second row should fall through to the Wi-Fi screen.
        MainActivity main = mineWhile(() -> codes.remove("800902103"), () -> codes.add("800902103"));
        assertTrue(secondRow(main).endsWith("WifiSetConnectDeviceActivity"));
        // After the undo the code is back, so a fresh login puts the installer row second again.
        assertTrue(secondRow(mine()).endsWith("MyInstallerActivity"));
    }

    @Test
    public void plantWithNoInstallerShowsMine() {
        Map<String, Object> station = server.store().stationOfUser("1001");
        Object installer = station.get("installerId");
        // The undo puts back the value read before the change; if the station had no installerId,
        // it is put back with a null value rather than left absent.
        MainActivity main = mineWhile(() -> station.remove("installerId"), () -> station.put("installerId", installer));
        assertEquals("sunuser", ((TextView) view(main, R.id.user_name)).getText().toString());
        // With no installer on the station, the installer row is absent and the second row opens
        // the Wi-Fi screen.
        assertTrue(secondRow(main).endsWith("WifiSetConnectDeviceActivity"));
    }
}
