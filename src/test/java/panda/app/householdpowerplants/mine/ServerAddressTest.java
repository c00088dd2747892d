/*
 * Checks the server address screens. Choosing a listed address that fails shows an error dialog
 * and leaves the base URL and custom mode unchanged. In CustomAddressActivity an entered address
 * is tested before it is kept: an unreachable one shows an error and nothing is kept, while the
 * test server's host and port become the base and custom address and go first into a history of at
 * most ten. The history can then be cleared. waitDialog waits for a showing AlertDialog other than
 * a given one, and row lays out the list so that its view holders exist.
 */
package panda.app.householdpowerplants.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.view.AccessAddressActivity;
import panda.app.householdpowerplants.view.CustomAddressActivity;
import panda.app.householdpowerplants.utils.PreferenceUtil;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServerAddressTest extends MineTestBase {
    private static AlertDialog waitDialog(Dialog before) {
        // The check against before lets a caller skip a dialog still recorded from an earlier
        // step; passing null accepts any showing AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static RecyclerView.ViewHolder row(AccessAddressActivity a, int position) {
        RecyclerView list = view(a, R.id.rv_address);
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at a fixed 1080 by 1920; without this, findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void failingAddressShowsErrorAndChangesNothing() {
        String before = AppConfig.getBaseUrl();
        AccessAddressActivity a = open(AccessAddressActivity.class);
        // rows: header, current (the stand-in, a custom address), header, CN, HK
        assertTrue(AppConfig.isCustomAddress());
        assertEquals(AppConfig.ISOLARCLOUD_CN.substring(7), "api.service-cn.example");
        click(row(a, 3).itemView);
        AlertDialog error = waitDialog(null);
        assertEquals(a.getString(R.string.url_error), ((TextView) error.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        click(error.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> true);
        assertEquals(before, AppConfig.getBaseUrl());
        assertTrue(AppConfig.isCustomAddress());
        // Row 1 still carries the custom title, so the failed choice did not replace the current
        // address.
        assertEquals(a.getString(R.string.service_address_list_custom), ((TextView) row(a, 1).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void customAddressIsTestedKeptInHistoryAndCleared() throws Exception {
        AccessAddressActivity a = open(AccessAddressActivity.class);
        click(row(a, 1).itemView.findViewById(R.id.iv_editable));
        Intent intent = next(a);
        // The edit icon on the current row starts the editor with a maxSize extra of 100.
        assertEquals(100, intent.getIntExtra("maxSize", 0));
        String stand = new URI(server.rootUrl()).getAuthority();
        CustomAddressActivity c = open(CustomAddressActivity.class, intent);
        // an address nothing answers at: error, nothing kept
        ((TextView) view(c, R.id.edit_url)).setText("127.0.0.1:1");
        click(c, R.id.tv_title_right);
        click(waitDialog(null).getButton(DialogInterface.BUTTON_POSITIVE));
        // After the error the editor stays open and its history is still empty.
        assertFalse(c.isFinishing());
        assertEquals(0, ((ListView) view(c, R.id.list_view)).getCount());
        // the stand-in answers: kept, set, and the server screen is told
        ((TextView) view(c, R.id.edit_url)).setText(stand);
        click(c, R.id.tv_title_right);
        // If the screen never finishes, the latest toast and dialog and the dialog's showing state
        // are printed, and the assertion error is then rethrown so the test still fails.
        try { waitFor(c::isFinishing); } catch (AssertionError e) {
            System.out.println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dlg=" + ShadowDialog.getLatestDialog() + " " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) + " " + stand);
            throw e; }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals("http://" + stand, AppConfig.getBaseUrl());
        assertEquals("http://" + stand, AppConfig.getCustomAddress());
        // history: newest first, at most 10
        java.util.List<String> ten = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) ten.add("old" + i + ".example");
        // Seeds the stored history under key_url as a JSON array of the ten names old0.example to
        // old9.example.
        PreferenceUtil.putString("key_url", new com.google.gson.Gson().toJson(ten));
        c = open(CustomAddressActivity.class, intent);
        ((TextView) view(c, R.id.edit_url)).setText(stand);
        click(c, R.id.tv_title_right);
        waitFor(c::isFinishing);
        c = open(CustomAddressActivity.class, intent);
        ListView history = view(c, R.id.list_view);
        // After saving one more address the history still holds ten: stand at position 0, then
        // old0 to old8, so old9, the oldest, was dropped.
        assertEquals(10, history.getCount());
        assertEquals(stand, history.getItemAtPosition(0));
        assertEquals("old8.example", history.getItemAtPosition(9));
        click(c, R.id.clear);
        click(waitDialog(null).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, history.getCount());
        // Clearing empties both the shown list and the stored history, as a freshly opened editor
        // shows no entries.
        assertEquals(0, ((ListView) view(open(CustomAddressActivity.class, intent), R.id.list_view)).getCount());
    }
}
