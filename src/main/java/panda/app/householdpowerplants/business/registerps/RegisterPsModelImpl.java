/*
 * Runs station registration and coordinate conversion as background tasks against
 * RepositoryCollection and reports each reply through the caller's callback. Each call builds a
 * request object and fetches the reply in doInBackgroundSafely. In onPostExecuteSafely it picks
 * exactly one of onSuccess or onFailed and then calls onFinish. A reply counts as success only
 * when its result_code is the string "1". A missing reply becomes the localized
 * network-unreachable message.
 */
package panda.app.householdpowerplants.business.registerps;

import android.app.Activity;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.registerps.CoordinateResultInfo;
import panda.app.householdpowerplants.model.registerps.RegisterPsResultInfo;

/** Both calls go to the gateway (RepositoryCollection) on a worker thread. */
public class RegisterPsModelImpl implements RegisterPsModel {
    @Override
    public void queryCoordinate(final Activity activity, final String points, final String fromType, final String toType,
                                final RegisterPsCoordinateCallback callback) {
        new SimpleSafeTask<CoordinateResultInfo>(activity) {
            @Override
            protected CoordinateResultInfo doInBackgroundSafely() {
                // The three strings go into the request in the order points, fromType, toType.
                return RepositoryCollection.coordinateTransformat(activity, new CoordinateResultInfo.Request(points, fromType, toType));
            }

            @Override
            protected void onPostExecuteSafely(CoordinateResultInfo result, Exception e) {
                // Success needs code "1" and a non-null payload. For example, code "0" with msg
                // "bad point" gives onFailed("bad point"), and a null result gives the
                // network-unreachable string.
                if (result != null && "1".equals(result.getResult_code()) && result.getResult_data() != null)
                    callback.onSuccess(result.getResult_data());
                else
                    callback.onFailed(result == null ? activity.getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS) : result.getResult_msg());
                // Called after either branch, once per request.
                callback.onFinish();
            }
        }.execute();
    }

    @Override
    public void registerPs(final Activity activity, String userId, String psName, String psAddress, String psType,
                           String gpsLongitudeGeo, String gpsLatitudeGeo, String longitude, String latitude, String postCode,
                           String areaCode, String areaNamePinyin, String countryName, String province, String city, String county,
                           String servicePhone, String contactPerson, String installDate, String snCode, String designCapacity,
                           String safetyCode, String loginName, String timeZoneId, int timeZone, String country,
                           final RegisterPsCallback callback) {
        // Built on the calling thread before the task starts, and declared final so the anonymous
        // task can read it.
        final RegisterPsResultInfo.Request request = new RegisterPsResultInfo.Request();
        request.user_id = userId;
        request.ps_name = psName;
        request.ps_address = psAddress;
        request.ps_type = psType;
        request.gps_longitude_geo = gpsLongitudeGeo;
        request.gps_latitude_geo = gpsLatitudeGeo;
        request.longitude = longitude;
        request.latitude = latitude;
        request.post_code = postCode;
        request.area_code = areaCode;
        request.area_name_pinyin = areaNamePinyin;
        request.country_name = countryName;
        request.province = province;
        request.city = city;
        request.county = county;
        request.service_phone = servicePhone;
        request.contact_person = contactPerson;
        request.install_date = installDate;
        request.sn_code = snCode;
        request.design_capacity = designCapacity;
        request.safety_code = safetyCode;
        request.login_name = loginName;
        request.timezone_id = timeZoneId;
        // The only non-string field; every argument is copied as given, nulls included, with no
        // checks.
        request.timezone = timeZone;
        request.country = country;
        new SimpleSafeTask<RegisterPsResultInfo>(activity) {
            @Override
            protected RegisterPsResultInfo doInBackgroundSafely() {
                // The request already holds every argument, and the reply is handled the same way
                // as in queryCoordinate.
                return RepositoryCollection.speedyAddPowerStation(activity, request);
            }

            @Override
            protected void onPostExecuteSafely(RegisterPsResultInfo result, Exception e) {
                // Here only the code is tested, so onSuccess may receive a null result_data when
                // the code is "1".
                if (result != null && "1".equals(result.getResult_code()))
                    callback.onSuccess(result.getResult_data());
                else
                    callback.onFailed(result == null ? activity.getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS) : result.getResult_msg());
                callback.onFinish();
            }
        }.execute();
    }
}
