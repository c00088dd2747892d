/*
 * Receives the outcome of a station registration: the created station's data, or an error text.
 */
package panda.app.householdpowerplants.business.registerps;

import panda.app.householdpowerplants.model.registerps.RegisterPsBean;

public interface RegisterPsCallback {
    void onSuccess(RegisterPsBean registerPsBean);

    void onFailed(String errorInfo);

    /** After onSuccess or onFailed. */
    void onFinish();
}
