/*
 * Builds the app's JSON calls to its backend as static helpers that share no instance state. Each
 * method changes the given request in place. It adds a locale suffix from getLanguage and, for
 * many calls, the token of the current SessionManager login. It then either passes the request to
 * the inherited executeJsonRequest as a POST and returns the typed result, or wraps it in xUtils
 * RequestParams for the caller to send. Methods that read SessionManager.getLoginInfo() without a
 * null check need a login stored before they are called.
 */
package panda.app.householdpowerplants.model;

import android.content.Context;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.request.JsonRequest;
import com.litesuits.http.request.param.HttpMethods;

import java.lang.reflect.Type;

import org.xutils.http.RequestParams;

import panda.android.lib.base.model.BaseModel;
import panda.android.lib.base.model.net.BaseRepositoryCollection;
import panda.android.lib.base.util.Log;
import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.Constants;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.checksn.CheckSnResultInfo;
import panda.app.householdpowerplants.model.registerps.CoordinateResultInfo;
import panda.app.householdpowerplants.model.registerps.RegisterPsResultInfo;
import panda.app.householdpowerplants.model.storage.PsDetailsInfo;
import panda.app.householdpowerplants.utils.DeviceUtils;

/**
 * Repository集合: 网络请求处理.
 */
public class RepositoryCollection extends BaseRepositoryCollection {
    /**
     * Picks the suffix written into each request's language field. A Chinese device locale gives
     * "_zh_CN" and any other locale gives "_en_US", so a French device, for example, is sent as
     * English.
     */
    private static String getLanguage(Context context) {
        return DeviceUtils.isChineseLocale(context)?"_zh_CN":"_en_US";
    }

    /**
     * Sends a bare GET to url through the shared LiteHttp instance and keeps only the HTTP status.
     * typeOfT is given to the JsonRequest as the target type of the body. When getLiteHttp()
     * returns null nothing is sent and null is returned, so callers must handle a null status.
     */
    public static HttpStatus getHttpStatus(String url, Type typeOfT) {
        HttpStatus httpStatus = null;
        if (RepositoryCollection.getLiteHttp() != null) {
            JsonRequest request = new JsonRequest<>(url, typeOfT);
            request.setMethod(HttpMethods.Get);
            // The request is executed and its status is read in one chain, so the response object
            // itself is not kept.
            httpStatus = RepositoryCollection.getLiteHttp().execute(request).getHttpStatus();
        }
        return httpStatus;
    }

    /**
     * Posts to the main server URL from AppConfig, not a Constants endpoint. Only the language is
     * added and no token, so this does not depend on a stored login.
     */
    public static RegisterPsResultInfo speedyAddPowerStation(
            Context context, RegisterPsResultInfo.Request request) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                AppConfig.getServerUrl(),
                request, HttpMethods.Post, RegisterPsResultInfo.class);
    }


    /**
     * Same shape as speedyAddPowerStation: the main server URL, language only, no session state
     * read.
     */
    public static CoordinateResultInfo coordinateTransformat(
            Context context, CoordinateResultInfo.Request request) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                AppConfig.getServerUrl(),
                request, HttpMethods.Post, CoordinateResultInfo.class);
    }

    /**
     * Adds only the language and no token, so it reads no SessionManager state.
     */
    public static CheckSnResultInfo snIsExist(
            Context context, CheckSnResultInfo.Request request) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                AppConfig.getServerUrl(),
                request, HttpMethods.Post, CheckSnResultInfo.class);
    }

    /**
     * Posts to the Constants login endpoint with no token, since this call reads no session.
     * Context is the second parameter here, unlike the three methods above.
     */
    public static UserLoginNetResultInfo userLogin(UserLoginNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getUserLoginUrl(),
                request, HttpMethods.Post, UserLoginNetResultInfo.class);

    }

    /**
     * Adds no token. Whatever identifies the user must already be in the request the caller built.
     */
    public static ModifyUserPasswdNetResultInfo modifyUserPasswd(
            ModifyUserPasswdNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getModifyUserPasswdUrl(),
                request, HttpMethods.Post, ModifyUserPasswdNetResultInfo.class);

    }



    public static StationIndexNetResultInfo stationIndex(
            StationIndexNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        // SessionManager.getLoginInfo() is dereferenced directly here and in the other
        // token-stamping methods, so these must run only after a login has been stored.
        request.setToken(SessionManager.getLoginInfo().getToken());
        return executeJsonRequest(
                Constants.getStationIndexUrl(),
                request, HttpMethods.Post, StationIndexNetResultInfo.class);

    }

    public static StationWeatherNetResultInfo stationWeather(
            StationWeatherNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        return executeJsonRequest(
                Constants.getStationWeatherUrl(),
                request, HttpMethods.Post, StationWeatherNetResultInfo.class);

    }

       /**
        * Nearby stations are requested with language only; no token is attached.
        */
       public static StationNearbyNetResultInfo stationNearby(
            StationNearbyNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getStationNearbyUrl(),
                request, HttpMethods.Post, StationNearbyNetResultInfo.class);

    }

    /**
     * Language and token are stamped the same way as in stationIndex before posting to the detail
     * endpoint.
     */
    public static StationDetailNetResultInfo stationDetail(
            StationDetailNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        return executeJsonRequest(
                Constants.getStationDetailUrl(),
                request, HttpMethods.Post, StationDetailNetResultInfo.class);

    }

    public static StationHistoryNetResultInfo stationHistory(
            StationHistoryNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        return executeJsonRequest(
                Constants.getStationHistoryUrl(),
                request, HttpMethods.Post, StationHistoryNetResultInfo.class);

    }

    /**
     * Besides language and token, appkey is set to null. This is the only method here that clears
     * a field the caller may have set.
     */
    public static UserInfoNetResultInfo stationUserInfo(
            UserInfoNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        request.setAppkey(null);
        return executeJsonRequest(
                Constants.getStationUserInfoUrl(),
                request, HttpMethods.Post, UserInfoNetResultInfo.class);

    }

    /**
     * Token-bearing call; the request's file fields are sent exactly as the caller set them.
     */
    public static OperateOssFileNetResultInfo operateOssFile(
            OperateOssFileNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        return executeJsonRequest(
                Constants.getOperateOssFileUrl(),
                request, HttpMethods.Post, OperateOssFileNetResultInfo.class);

    }

    public static UpdateStationPicsNetResultInfo updateStationPics(
            UpdateStationPicsNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        return executeJsonRequest(
                Constants.getUpdateStationPicsUrl(),
                request, HttpMethods.Post, UpdateStationPicsNetResultInfo.class);

    }

    /**
     * Comments and evaluations (next method) carry language but no token.
     */
    public static GetCommentsNetResultInfo getComments(
            GetCommentsNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getCommentsUrl(),
                request, HttpMethods.Post, GetCommentsNetResultInfo.class);

    }

    public static EvaluateNetResultInfo evaluate(
            EvaluateNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getEvaluateUrl(),
                request, HttpMethods.Post, EvaluateNetResultInfo.class);

    }

    /**
     * Stamps language and token; ps_id, user_id and fault_type must already be set by the caller.
     */
    public static StationFaultNetResultInfo stationFault(
            StationFaultNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        return executeJsonRequest(
                Constants.getStationFaultUrl(),
                request, HttpMethods.Post, StationFaultNetResultInfo.class);

    }

    /**
     * The two custom endpoints below add only the language, with no token.
     */
    public static CustomHistoryNetResultInfo customHistory(
            CustomHistoryNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getCustomHistoryUrl(),
                request, HttpMethods.Post, CustomHistoryNetResultInfo.class);

    }

    public static CustomDetailNetResultInfo customDetail(
            CustomDetailNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getCustomDetailUrl(),
                request, HttpMethods.Post, CustomDetailNetResultInfo.class);

    }

    /**
     * The only method here that takes no Context and sets no language; the request goes out
     * exactly as the caller built it.
     */
    public static CustomAddServiceMessageNetResultInfo customAddServiceMessage(
            CustomAddServiceMessageNetResultInfo.Request request) {
        return executeJsonRequest(
                Constants.getCustomAddServiceMessageUrl(),
                request, HttpMethods.Post, CustomAddServiceMessageNetResultInfo.class);

    }

    /**
     * The methods down to getCustomerInfo post to their Constants endpoint with language only and
     * no token.
     */
    public static GetAppCommonPhraseNetResultInfo getAppCommonPhrase(
            GetAppCommonPhraseNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getAppCommonPhraseUrl(),
                request, HttpMethods.Post, GetAppCommonPhraseNetResultInfo.class);

    }

    public static GetAppUpdateInfoNetResultInfo getAppUpdateInfo(
            GetAppUpdateInfoNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getAppUpdateInfoUrl(),
                request, HttpMethods.Post, GetAppUpdateInfoNetResultInfo.class);

    }

    public static FeedbackNetResultInfo feedback(
            FeedbackNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getFeedbackUrl(),
                request, HttpMethods.Post, FeedbackNetResultInfo.class);

    }

    public static OprationNetResultInfo getCustomerInfo(
            OprationNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                Constants.getCustomerInfoUrl(),
                request, HttpMethods.Post, OprationNetResultInfo.class);

    }



    /**
     * Unlike the methods above, this one builds but does not send. It fills ps_id and token from
     * the login and language from the locale, then returns RequestParams aimed at the main server
     * for the caller to execute.
     */
    public static RequestParams nearWeather(
            WeatherNetResultInfo.Request request,Context context) {
        request.setPs_id(SessionManager.getLoginInfo().getPs_id());
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        // Marks the body as JSON content for xUtils.
        params.setAsJsonContent(true);
        // The body is whatever request.toString() returns, so the request type's toString decides
        // the wire format.
        params.setBodyContent(request.toString());
        return params;
    }

    /**
     * Posts to the main server URL with language only.
     */
    public static ResetPwdResultInfo resetPwd(
            ResetPwdResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                AppConfig.getServerUrl(),
                request, HttpMethods.Post, ResetPwdResultInfo.class);
    }


    /**
     * The token is optional here. It is added only when a login exists, so a bind or unbind
     * request can also be sent without one.
     */
    public static Bind_UnBindNetResultInfo bind_unbind(
            Bind_UnBindNetResultInfo.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        if (SessionManager.getLoginInfo()!=null){
            request.setToken(SessionManager.getLoginInfo().getToken());
        }
        return executeJsonRequest(
                AppConfig.getServerUrl(),
                request, HttpMethods.Post, Bind_UnBindNetResultInfo.class);

    }

    /**
     * Issues a GET to the caller's url with null parameters and parses the reply as ValidateBean.
     * No language or token is added.
     */
    public static ValidateBean validateUrl(  String url) {
        return executeGetRequest(url, null, ValidateBean.class);
    }

    /**
     * The target url comes from the caller, not from AppConfig or Constants. Language is added but
     * no token.
     */
    public static LoginURLModel getLoginURL(String url, LoginURLModel.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        return executeJsonRequest(
                url,
                request, HttpMethods.Post, LoginURLModel.class);

    }

    /**
     * ps_id is always overwritten with the login's ps_id, whatever the caller set, before the JSON
     * RequestParams for the main server are built.
     */
    public static RequestParams getStoragePsDetail(
            PsDetailsInfo.Request request, Context context) {
        request.setPs_id(SessionManager.getLoginInfo().getPs_id());
        request.setLanguage(getLanguage(context));
        if (SessionManager.getLoginInfo()!=null){
            request.setToken(SessionManager.getLoginInfo().getToken());
        }
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    /**
     * Same as getStoragePsDetail, except that the token is read without a null check.
     */
    public static RequestParams storageUrl(StorageModel.Request request, Context context) {
        request.setPs_id(SessionManager.getLoginInfo().getPs_id());
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    /**
     * ps_id comes from the currently selected station, while user_id comes from the login's suid.
     * Both a current station and a login must be set before calling.
     */
    public static RequestParams getCompensationResponseBean(CompensationResponseBean.Request request, Context context) {
        request.setPs_id(SessionManager.getCurrentStation().getPs_id());
        request.setUser_id(SessionManager.getLoginInfo().getSuid());
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    /**
     * The caller supplies the query fields; this only adds language and token and builds the JSON
     * RequestParams.
     */
    public static RequestParams queryFaultList(QueryFaultList.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    /**
     * The only builder here pointed at AppConfig.getOtherServerUrl() instead of the main server
     * URL.
     */
    public static RequestParams getAllPsFaultCount(FaultCount.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new RequestParams(AppConfig.getOtherServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    /**
     * Same pattern as queryFaultList, against the main server URL.
     */
    public static RequestParams getFaultDetail(FaultDetail.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    /**
     * Generic builder for any BaseRequest. It always sets the language, adds the token only when
     * logged in, sets a connect timeout and writes the URL and body to the debug log.
     */
    public static RequestParams getRequestParams(BaseRequest request, Context context) {
        request.setLanguage(getLanguage(context));
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        // attach the user token only when logged in
        if (SessionManager.isLoggedIn()) {
            request.setToken(SessionManager.getLoginInfo().getToken());
        }
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        // 60000 ms is a 60-second connect timeout. The type-specific builders leave the xUtils
        // default in place.
        params.setConnectTimeout(60000);
        Log.d("getRequestParams",AppConfig.getServerUrl()+"\n"+params.getBodyContent().toString());
        return params;
    }

    /**
     * Overload for plain BaseModel bodies: request.toString() is sent with no language or token
     * added, but with the same 60 s timeout and debug log. An argument whose static type is
     * BaseRequest goes to the overload above instead.
     */
    public static RequestParams getRequestParams(BaseModel request, Context context) {
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        params.setConnectTimeout(60000);
        Log.d("getRequestParams",AppConfig.getServerUrl()+"\n"+params.getBodyContent().toString());
        return params;
    }

    /**
     * This and the builders down to updatePowerStationForHousehold share one pattern: language and
     * token are stamped, and JSON RequestParams for the main server are returned without being
     * sent.
     */
    public static RequestParams pointMinute(PointMinute.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new  RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    public static RequestParams pointOther(PointOther.Request request,Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new  RequestParams (AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    public static RequestParams realTimePowerBean(RealTimePowerBean.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new  RequestParams (AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    public static RequestParams getPowerStationForHousehold(PowerStationBean.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new  RequestParams (AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    public static RequestParams queryDeviceListForApp(DeviceListModel.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }

    public static RequestParams updatePowerStationForHousehold(UpdatePowerStation.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        request.setToken(SessionManager.getLoginInfo().getToken());
        RequestParams params = new RequestParams(AppConfig.getServerUrl());
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;

    }

    /**
     * The xUtils counterpart of getLoginURL: the same caller-supplied url and language, no token,
     * but it returns RequestParams instead of sending them.
     */
    public static RequestParams getLoginURL4X(String url, LoginURLModel.Request request, Context context) {
        request.setLanguage(getLanguage(context));
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(request.toString());
        return params;
    }




}
