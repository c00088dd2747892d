package panda.app.householdpowerplants.start;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.elmelin.householdpowerplants.R;

import panda.app.householdpowerplants.MainActivity;
import panda.app.householdpowerplants.control.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in with account and password. */
public class OlderLoginTest extends StartTestBase {
    @Test
    public void emptyFieldDisablesButtonWrongPasswordShowsErrorRightOneOpensHome() {
        Activity login = openLogin();
        EditText phone = login.findViewById(R.id.et_phone), pass = login.findViewById(R.id.et_pass);
        phone.setText("sunuser");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        pass.setText("wrong123");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        login.findViewById(R.id.btn_login).performClick();
        String shown = login.getString(R.string.login_error); // the reply's code 4 (wrong password)
        until(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(shown));
        Dialog error = ShadowDialog.getLatestDialog();
        assertFalse(SessionManager.isLoggedIn());
        error.dismiss();

        pass.setText("Sun12345");
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = awaitMain(login);
        assertEquals("sunuser", SessionManager.getLoginRequest().getUser_account());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_1).isSelected());
        String total = SessionManager.getStation().getTotal_energy().getValue();
        until(() -> texts(main.getWindow().getDecorView()).contains(total));
    }

    static String texts(android.view.View v) {
        if (!v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
