package panda.app.householdpowerplants.utils;

import android.content.Context;

import panda.app.householdpowerplants.MainApplication;

/** Start-up work of the older version that its screens rely on. */
public class AppInitializer {

    /** On application start: the settings store, so any screen opened by intent can read it. */
    public static void initOnAppCreate() {
        Context app = MainApplication.getAppContext();
        PreferenceUtil.initPackage(app.getPackageName(), app);
    }

    /** On the main screen: the inverter register database is in place (copied from assets once). */
    public static void initOnMainCreate() {
        AddressQueryUtils.getDbManager();
    }
}
