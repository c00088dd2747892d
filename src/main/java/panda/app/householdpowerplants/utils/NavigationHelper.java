package panda.app.householdpowerplants.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.elmelin.householdpowerplants.R;

import java.util.Locale;

/**
 * Hands a destination to an installed map app (geo: intent); without one, opens the AMap web
 * navigation page. mode: 0 drive, 1 bus, 2 walk (the web page's own order).
 */
public class NavigationHelper {

    public void navigate(double lng, double lat, int mode, Activity activity) {
        Uri geo = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", lat, lng, lat, lng));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, geo));
        } catch (ActivityNotFoundException e) {
            String[] modes = {"car", "bus", "walk"};
            Uri web = Uri.parse(String.format(Locale.US, "https://uri.amap.com/navigation?to=%f,%f&mode=%s",
                    lng, lat, modes[Math.max(0, Math.min(2, mode))]));
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, web));
            } catch (ActivityNotFoundException none) {
                Toast.makeText(activity, R.string.utils_no_app, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
