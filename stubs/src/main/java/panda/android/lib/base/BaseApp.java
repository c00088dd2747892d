// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base;

import android.app.Application;

import panda.android.lib.base.model.NetResultInfo;

/** The application base: every reply that BaseRepositoryCollection reads goes through processNetResultInfo. */
public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Hook for every reply (null when the call failed); the app adds its own handling. */
    public void processNetResultInfo(NetResultInfo result) {
    }
}
