/*
 * Checks that the plant screen shows the station header and its devices from the fake server. It
 * then changes the stored station name and refreshes the screen. The refresh is triggered by
 * calling onRefresh on the screen's first fragment, with no swipe gesture. The test waits until
 * both the list has loaded and the refresh indicator has stopped.
 */
package panda.app.householdpowerplants.plant;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import panda.app.householdpowerplants.view.PowerStationEquipmentInformationActivity;
import panda.app.householdpowerplants.view.PowerStationEquipmentInformationFragment;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertTrue;

public class MyPlantTest extends PlantTestBase {

    /** The station header and its devices from the server; a pull re-reads them. */
    @Test
    public void showsStationAndDevicesAndRefreshes() {
        logIn("sunuser", "Sun12345");
        PowerStationEquipmentInformationActivity a = Robolectric.buildActivity(PowerStationEquipmentInformationActivity.class).setup().get();
        ListView list = a.findViewById(com.elmelin.householdpowerplants.R.id.net_result);
        SwipeRefreshLayout swipe = a.findViewById(com.elmelin.householdpowerplants.R.id.SwipeRefreshLayout);
        // A set adapter alone is not enough: the loading is done only once the refresh indicator
        // has also stopped.
        waitFor(() -> list.getAdapter() != null && !swipe.isRefreshing());
        String t = texts(a);
        assertTrue(t, t.contains("张三的家庭电站") && t.contains("6kW") && t.contains("望江西路1699号") && t.contains("2023-03-10"));
        assertTrue(t, t.contains("SG5K-D") && t.contains("A2231000001") && t.contains("逆变器") && t.contains("WiNet-S") && t.contains("在线"));

        synchronized (server.store()) {
            Map<String, Object> st = server.store().stationByPsId("5001");
            // The station map is changed in place, under the store's lock, so the next read from
            // the server returns the new name.
            st.put("psName", "新名字电站");
        }
        ((PowerStationEquipmentInformationFragment) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> texts(a).contains("新名字电站") && !swipe.isRefreshing());
    }
}
