/*
 * Drives the map picker in edit mode, starting from a given point. A tap moves the marker. A name
 * search that matches two cities offers a list, and picking one moves the marker to the single
 * place found there. A search with no result only shows a toast. Confirming returns the marker's
 * last point as the "latlng" result.
 */
package panda.app.householdpowerplants.plant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import panda.app.householdpowerplants.map.activity.LocationMapActivity;
import panda.app.householdpowerplants.map.fragment.SupportHybridMapFragment;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static com.elmelin.householdpowerplants.R.id.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationMapTest extends PlantTestBase {

    /** Tap a point, search a place (several cities → pick one), confirm → the point comes back. */
    @Test
    public void pickSearchAndReturn() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class)
                .putExtra("isEdit", true).putExtra("latlng", new double[]{31.8207, 117.1245}).putExtra("psName", "张三的家庭电站");
        LocationMapActivity a = Robolectric.buildActivity(LocationMapActivity.class, start).setup().get();
        // The map view needs a size for the tap to land on it; idling then runs the map setup that
        // the screen posted.
        layout(a);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SupportHybridMapFragment map = (SupportHybridMapFragment) a.getSupportFragmentManager().findFragmentById(location_map);
        assertEquals(31.8207, map.getMarker().latitude, 1e-9);

        View plane = map.getView();
        // Taps 100 px right of the centre: the latitude stays the same and the longitude grows, so
        // the marker follows the tap horizontally.
        tap(plane, plane.getWidth() / 2f + 100, plane.getHeight() / 2f);
        LatLng tapped = map.getMarker();
        assertEquals(31.8207, tapped.latitude, 1e-6);
        assertTrue(tapped.longitude > 117.1245);

        ((EditText) a.findViewById(actv_keyWord)).setText("合肥");
        a.findViewById(tv_search).performClick();
        // The search is asynchronous; the wait ends only when the latest dialog contains a list,
        // not merely when some dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null);
        Dialog cities = ShadowDialog.getLatestDialog();
        ListView list = first(cities.getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1); // 包河区 (340111): one place there
        // With one place in the picked district, the marker moves straight to it.
        waitFor(() -> Math.abs(map.getMarker().latitude - 31.7394) < 1e-9);

        ((EditText) a.findViewById(actv_keyWord)).setText("不存在的地方");
        a.findViewById(tv_search).performClick();
        // A search that finds nothing leaves the marker where it was, as the result checked below
        // shows.
        waitFor(() -> a.getString(com.elmelin.householdpowerplants.R.string.I18N_COMMON_SEARCH_NO_LOCATION).equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(bt_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The returned point is the searched place, not the tapped one, because the search moved
        // the marker after the tap.
        assertArrayEquals(new double[]{31.7394, 117.2905}, shadowOf(a).getResultIntent().getDoubleArrayExtra("latlng"), 1e-9);
    }

    /**
     * Sends a press and a release at the same spot 50 ms apart directly to the view, without going
     * through the window.
     */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
