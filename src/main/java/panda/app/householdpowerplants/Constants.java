package panda.app.householdpowerplants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The per-call URLs of the older server API, each {@code <AppConfig base>/sunhome/app/<call>} where the call is
 * the RepositoryCollection method that uses it (JSON body; reply root respCode/respDesc), and shared constants.
 */
public class Constants {
    private static String url(String call) {
        return AppConfig.getBaseUrl() + "/sunhome/app/" + call;
    }

    public static String getUserLoginUrl() { return url("userLogin"); }
    public static String getModifyUserPasswdUrl() { return url("modifyUserPasswd"); }
    public static String getStationIndexUrl() { return url("stationIndex"); }
    public static String getStationWeatherUrl() { return url("stationWeather"); }
    public static String getStationNearbyUrl() { return url("stationNearby"); }
    public static String getStationDetailUrl() { return url("stationDetail"); }
    public static String getStationHistoryUrl() { return url("stationHistory"); }
    public static String getStationUserInfoUrl() { return url("stationUserInfo"); }
    public static String getOperateOssFileUrl() { return url("operateOssFile"); }
    public static String getUpdateStationPicsUrl() { return url("updateStationPics"); }
    public static String getCommentsUrl() { return url("getComments"); }
    public static String getEvaluateUrl() { return url("evaluate"); }
    public static String getStationFaultUrl() { return url("stationFault"); }
    public static String getCustomHistoryUrl() { return url("customHistory"); }
    public static String getCustomDetailUrl() { return url("customDetail"); }
    public static String getCustomAddServiceMessageUrl() { return url("customAddServiceMessage"); }
    public static String getAppCommonPhraseUrl() { return url("getAppCommonPhrase"); }
    public static String getAppUpdateInfoUrl() { return url("getAppUpdateInfo"); }
    public static String getFeedbackUrl() { return url("feedback"); }
    public static String getCustomerInfoUrl() { return url("getCustomerInfo"); }

    /** How a coordinate is written: PIPE "deg|min|sec" parts, DEGREE decimal degrees. */
    public static class CoordinateFormat {
        public static final int PIPE = 1;
        public static final int DEGREE = 2;
    }

    /** Station types offered at registration: the shown items and, at the same index, the type sent. */
    public static class PsTypes {
        public static final List<String> PsTypeItems = Collections.unmodifiableList(Arrays.asList("户用光伏电站", "户用储能电站"));
        public static final List<String> PsTypeNames = Collections.unmodifiableList(Arrays.asList("3", "5"));
    }
}
