/*
 * Declares the gateway calls as Retrofit methods. Each one posts a url-encoded form to PATH and
 * returns an RxJava Observable of ResponseData with data typed as Object, so each caller converts
 * result_data itself. The Java method name does not choose the server call: the caller must pass
 * the right name in the service field, along with the session token. Nothing is sent until the
 * Observable is subscribed.
 */
package com.elmelin.householdpowerplants.network;

import com.elmelin.householdpowerplants.network.response.ResponseData;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The gateway: every call is a form post to /sungws/AppService on the server's host; field
 * "service" names the call. Reply: {result_code, result_msg, result_data}.
 */
public interface GatewayService {

    /**
     * Starts with a slash, so Retrofit resolves it against the host of the base URL and drops any
     * path that URL has.
     */
    String PATH = "/sungws/AppService";

    /**
     * Paged device list of one station. curPage and size are ints and go out as plain decimal form
     * values.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseData<Object>> getDeviceList(@Field("service") String service,
                                                   @Field("token") String token,
                                                   @Field("ps_id") String psId,
                                                   @Field("curPage") int curPage,
                                                   @Field("size") int size);

    /**
     * Requests a validation code for mobileTel. type is passed through as the given string.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseData<Object>> getValidateCode(@Field("service") String service,
                                                     @Field("token") String token,
                                                     @Field("mobile_tel") String mobileTel,
                                                     @Field("type") String type);

    /**
     * Sends the code the user typed, together with mobileTel, for the server to compare; the
     * outcome comes back in the ResponseData.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseData<Object>> compareValidateCode(@Field("service") String service,
                                                         @Field("token") String token,
                                                         @Field("mobile_tel") String mobileTel,
                                                         @Field("validate_code") String validateCode);

    /**
     * Minute data of the given points for one ps_key between two time stamps at minute_interval.
     * All of these are strings, so the caller formats them.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseData<Object>> queryDevicePointMinuteDataList(@Field("service") String service,
                                                                    @Field("token") String token,
                                                                    @Field("points") String points,
                                                                    @Field("ps_key") String psKey,
                                                                    @Field("start_time_stamp") String startTimeStamp,
                                                                    @Field("end_time_stamp") String endTimeStamp,
                                                                    @Field("minute_interval") String minuteInterval);

    /**
     * Report rows for a station, chosen by report_type, date_id and data_type; ps_key, ps_id and
     * user_id are all sent.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseData<Object>> reportList(@Field("service") String service,
                                                @Field("token") String token,
                                                @Field("report_type") String reportType,
                                                @Field("ps_key") String psKey,
                                                @Field("date_id") String dateId,
                                                @Field("ps_id") String psId,
                                                @Field("data_type") String dataType,
                                                @Field("user_id") String userId);

    /**
     * Compensation records of one user for one station.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseData<Object>> queryCompensationRecordData(@Field("service") String service,
                                                                 @Field("token") String token,
                                                                 @Field("user_id") String userId,
                                                                 @Field("ps_id") String psId);

    /** service "queryFaultList" */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseData<Object>> getPsFaultList(@Field("service") String service,
                                                    @Field("token") String token,
                                                    @Field("ps_id") String psId,
                                                    @Field("curPage") int curPage,
                                                    @Field("size") int size,
                                                    @Field("fault_type") String faultType,
                                                    @Field("user_id") String userId);

    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseData<Object>> modifyPassword(@Field("service") String service,
                                                    @Field("token") String token,
                                                    @Field("user_account") String userAccount,
                                                    @Field("mobile_tel") String mobileTel,
                                                    @Field("new_password") String newPassword,
                                                    @Field("validate_code") String validateCode,
                                                    @Field("flag") String flag,
                                                    @Field("old_password") String oldPassword);
}
