package panda.app.householdpowerplants;

import android.content.Context;

import panda.app.householdpowerplants.control.SessionManager;

/** Loads the saved server setting and the saved login when the application starts. */
public class AppSetup {
    public static void init(Context context) {
        AppConfig.init(context);
        SessionManager.init(context);
    }
}
