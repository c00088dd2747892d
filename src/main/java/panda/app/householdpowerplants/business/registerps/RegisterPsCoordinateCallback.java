/*
 * Receives the outcome of a coordinate conversion: the converted coordinates, or an error text to
 * show.
 */
package panda.app.householdpowerplants.business.registerps;

import panda.app.householdpowerplants.model.registerps.CoordinateBean;

public interface RegisterPsCoordinateCallback {
    void onSuccess(CoordinateBean coordinateBean);

    void onFailed(String errorInfo);

    /** After onSuccess or onFailed. */
    void onFinish();
}
