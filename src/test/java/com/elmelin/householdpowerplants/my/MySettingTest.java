/*
 * Covers the settings screen and the My tab's other entries: password change, policy pages,
 * logout, shop, Wi-Fi and FAQ. Most tests start from openMyTab, tap a row, open the started screen
 * with next(), and check its title, its intent or the store. The last test builds screens directly
 * that no tap in these flows starts, setting their inputs by hand, including the static
 * MainTabActivity.equipmentList.
 */
package com.elmelin.householdpowerplants.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.activity.QRCodeActivity;
import com.elmelin.householdpowerplants.activity.ScanActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.my.ui.MyAnnounceListActivity2;
import com.elmelin.householdpowerplants.my.ui.MyFAQActivity;
import com.elmelin.householdpowerplants.my.ui.MySecurityActivity;
import com.elmelin.householdpowerplants.my.ui.MySettingActivity;
import com.elmelin.householdpowerplants.my.ui.MyWifiActivity;
import com.elmelin.householdpowerplants.my.ui.SettingModifyPasswordActivity;
import com.elmelin.householdpowerplants.my.ui.SettingProtocolActivity;
import com.elmelin.householdpowerplants.my.ui.SettingWebSiteActivity;
import com.elmelin.householdpowerplants.my.ui.StoreActivity;
import com.elmelin.householdpowerplants.network.bean.Equipment;
import com.elmelin.householdpowerplants.util.SharePref;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, shop / Wi-Fi / FAQ, and the screens nothing starts. */
public class MySettingTest extends MyTestBase {

    /**
     * Logs in, taps the settings row on the My tab and returns the settings screen that this
     * starts.
     */
    private static MySettingActivity settings(String account, String password) {
        MainTabActivity main = openMyTab(account, password);
        click(main, R.id.tv_setting);
        return next(main, MySettingActivity.class);
    }

    @Test
    public void changePasswordOpensTheLoggedInFormAndChangesIt() {
        MySettingActivity set = settings(OWNER, OWNER_PWD);
        click(set, R.id.tv_modify_password);
        SettingModifyPasswordActivity pwd = next(set, SettingModifyPasswordActivity.class);
        // A type extra of 0 selects the logged-in form, which shows the old-password field til_1.
        assertEquals(0, pwd.getIntent().getIntExtra("type", -1));
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.til_1).getVisibility());
        setText(pwd, R.id.tie_old_password, OWNER_PWD);
        setText(pwd, R.id.tie_new_password, "Xyz98765");
        setText(pwd, R.id.tie_confirm_password, "Xyz98765");
        click(pwd, R.id.btn_confirm);
        // After a successful change the form starts another screen; waiting for that start means
        // the reply has arrived, so the store read below sees the new password.
        waitFor(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        synchronized (server.store()) {
            // "1002" is the owner's user id in the store.
            assertEquals("Xyz98765", server.store().user("1002").get("password"));
        }
    }

    @Test
    public void privacyPolicyAndAgreementOpen() {
        MySettingActivity set = settings(SUN, SUN_PWD);
        // Both rows are tapped on the same settings screen; each next() consumes one started
        // intent.
        click(set, R.id.tv_security);
        assertEquals("隐私权保护政策", text(next(set, MySecurityActivity.class), R.id.top_title));
        click(set, R.id.tv_protocol);
        assertEquals("使用协议", text(next(set, SettingProtocolActivity.class), R.id.top_title));
    }

    @Test
    public void logoutReturnsToLoginWithoutAutoLogin() {
        MySettingActivity set = settings(SUN, SUN_PWD);
        SharePref.getInstance().putString("sun_account", SUN);     // as a login through LoginActivity leaves them
        SharePref.getInstance().putString("sun_password", SUN_PWD);
        // Logout asks for confirmation; after confirm() the current user is cleared and settings
        // finishes.
        click(set, R.id.btn_logout);
        confirm();
        assertNull(App.getInstance().getCurrentUser());
        assertTrue(set.isFinishing());
        Intent intent = shadowOf(set).getNextStartedActivity();
        // CLEAR_TASK makes the login screen replace the whole back stack.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The login screen is built from the logout intent and given 1500 ms; no started screen
        // and still no user prove the saved account and password were not used to log in again.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        settle(1500);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(App.getInstance().getCurrentUser());
    }

    @Test
    public void shopWifiAndFaqOpen() {
        MainTabActivity main = openMyTab(SUN, SUN_PWD);
        click(main, R.id.tv_store);
        StoreActivity store = next(main, StoreActivity.class);
        RecyclerView rv = store.findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is measured and laid out; 1080 by 1920 leaves
        // room for the rows, so getChildAt(1) exists.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The second shop row opens a VIEW intent carrying that shop's web address.
        rv.getChildAt(1).performClick();
        Intent web = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://shop-two.example/", web.getDataString());

        click(main, R.id.tv_wifi);
        MyWifiActivity wifi = next(main, MyWifiActivity.class);
        click(wifi, R.id.btn_setting);
        // The Wi-Fi button starts the system Wi-Fi network picker action.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(wifi).getNextStartedActivity().getAction());

        click(main, R.id.tv_faq);
        // The FAQ screen only has to stay open after setup.
        assertFalse(next(main, MyFAQActivity.class).isFinishing());
    }

    @Test
    public void screensNothingStartsOpen() {
        // Built directly; the light button switches isOn to true, and onForwardClick with a null
        // view starts QRCodeActivity, whose id field shows "1".
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        click(scan, R.id.ivCameraScanLight);
        assertTrue(scan.isOn());
        scan.onForwardClick(null);
        assertEquals("1", text(next(scan, QRCodeActivity.class), R.id.tvQRCodeId));

        Equipment e = new Equipment();
        e.setDevice_name("逆变器A");
        // MyAnnounceListActivity2 lists the static MainTabActivity.equipmentList, so it is cleared
        // and given one device before setup; its row then shows that device's name. Because the
        // list is static, clearing it also drops entries left by other tests.
        MainTabActivity.equipmentList.clear();
        MainTabActivity.equipmentList.add(e);
        Activity list2 = Robolectric.buildActivity(MyAnnounceListActivity2.class).setup().get();
        RecyclerView rv = list2.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("通知公告", text(list2, R.id.top_title));
        assertEquals("逆变器A", text(list2, R.id.tv_name));

        Activity web = Robolectric.buildActivity(SettingWebSiteActivity.class).setup().get();
        assertFalse(web.isFinishing());
        assertEquals("我的电站", text(web, R.id.top_title));
    }
}
