package panda.app.householdpowerplants.model.checksn;

import android.content.Context;

public interface CheckSnModel {
    /** Asks the server whether the device SN exists; answers on the main thread. */
    void checkSn(String sn, Context context, SnCheckCallback callback);
}
