/*
 * Smoke-checks two simple screens. For the register screen it checks the title, the toast from the
 * get-code button, that the register button starts MainActivity and that the back button finishes
 * the screen; for the test screen it checks that the container is present.
 */
package panda.app.householdpowerplants.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import panda.app.householdpowerplants.view.RegisterActivity;
import panda.app.householdpowerplants.view.TestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RegisterAndTestScreensTest extends MineTestBase {
    @Test
    public void registerScreenTipsTheCodeAndGoesToMain() {
        RegisterActivity a = open(RegisterActivity.class);
        assertEquals(a.getString(R.string.I18N_COMMON_REGISTRATION_AND_BINDING), ((TextView) view(a, R.id.tv_title)).getText().toString());
        click(a, R.id.btn_get_ver_code);
        // The get-code button on this screen only shows the get-code text as a toast; no code is
        // requested.
        assertEquals(a.getString(R.string.I18N_COMMON_GETCODE), ShadowToast.getTextOfLatestToast());
        click(a, R.id.btn_register);
        // Register starts MainActivity directly, with no field filled in.
        assertTrue(screen(next(a)).endsWith("MainActivity"));
        click(a, R.id.btn_goback);
        assertTrue(a.isFinishing());
    }

    @Test
    public void testScreenShowsItsContainer() {
        TestActivity a = open(TestActivity.class);
        assertNotNull((LinearLayout) view(a, R.id.contain_lly));
    }
}
