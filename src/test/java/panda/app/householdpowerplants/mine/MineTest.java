package panda.app.householdpowerplants.mine;

import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;

import panda.app.householdpowerplants.MainActivity;

import static com.elmelin.householdpowerplants.AppTestBase.capture;
import static com.elmelin.householdpowerplants.AppTestBase.settle;
import static org.junit.Assert.assertEquals;

public class MineTest extends MineTestBase {
    @Test
    public void mineShowsProfileAndRowsThatOpenTheirScreens() throws Exception {
        logIn("sunuser", "Sun12345");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_3);
        settle(1500);
        System.out.println(capture(main, "older-mine"));
        ListView list = view(main, R.id.list);
        assertEquals("sunuser", ((TextView) view(main, R.id.user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) view(main, R.id.user_num)).getText().toString());
        String[] expected = {"PowerStationEquipmentInformationActivity", "MyInstallerActivity", "WifiSetConnectDeviceActivity",
                "WebViewActivity", "FeedbackActivity", "SettingActivity"};
        assertEquals(expected.length + 1, list.getAdapter().getCount());
        next(main);
        for (int i = 0; i < expected.length; i++) {
            list.performItemClick(null, i + 1, i + 1);
            String started = screen(next(main));
            assertEquals(expected[i], started.substring(started.lastIndexOf('.') + 1));
        }
    }
}
