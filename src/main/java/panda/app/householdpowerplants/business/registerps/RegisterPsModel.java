package panda.app.householdpowerplants.business.registerps;

import android.app.Activity;

/** Station registration from a device SN; answers come on the main thread. */
public interface RegisterPsModel {
    /** Converts "lon,lat" points from fromType ("3" decimal degrees) to toType ("1" degrees|minutes|seconds). */
    void queryCoordinate(Activity activity, String points, String fromType, String toType, RegisterPsCoordinateCallback callback);

    void registerPs(Activity activity, String userId, String psName, String psAddress, String psType,
                    String gpsLongitudeGeo, String gpsLatitudeGeo, String longitude, String latitude, String postCode,
                    String areaCode, String areaNamePinyin, String countryName, String province, String city, String county,
                    String servicePhone, String contactPerson, String installDate, String snCode, String designCapacity,
                    String safetyCode, String loginName, String timeZoneId, int timeZone, String country,
                    RegisterPsCallback callback);
}
