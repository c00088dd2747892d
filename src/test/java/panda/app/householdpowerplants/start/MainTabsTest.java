package panda.app.householdpowerplants.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;
import panda.app.householdpowerplants.MainActivity;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs; without a login it goes to login; FinishModelEvent closes it. */
public class MainTabsTest extends StartTestBase {
    @Test
    public void tabsSwitchAndHomeGoesToService() {
        MainActivity main = logInOnScreen("sunuser", "Sun12345");
        ViewPager pager = main.findViewById(R.id.pager);
        main.findViewById(R.id.tab_3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_3).isSelected());
        main.findViewById(R.id.tab_1).performClick();
        main.findViewById(R.id.btn_goto_service).performClick();
        runFor(100);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_2).isSelected());

        EventBus.getDefault().post(new FinishModelEvent());
        runFor(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutLoginGoesToLogin() {
        // finished in onResume, so never shown (a device adds no window for it): no visible()
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).create().start().postCreate(null).resume().get();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
