/*
 * Declares the app's backend HTTP calls as a Retrofit interface: each method names one relative
 * path, and all but getPcd and downloadApp post their String arguments as a form-urlencoded body
 * keyed by the @Field names. Calls return RxJava Observables, so nothing is sent until something
 * subscribes, and each new subscription sends the request again. Every reply except downloadApp's
 * is wrapped in MyAPIResp, mostly with an Object payload the caller must interpret; getPcd alone
 * is typed, to a List of PCD. Account setup calls such as sendMsg, checkConfirmCode, register,
 * ResetPassword and checkMobile send no token, while most others carry one, usually beside userId.
 */
package com.elmelin.householdpowerplants.network;

import com.elmelin.householdpowerplants.network.bean.PCD;
import com.elmelin.householdpowerplants.network.response.MyAPIResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SFRetrofitService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("main/customer/customerLogin")
    Observable<MyAPIResp<Object>> login(@Field("token") String token,
                                        @Field("user_account") String user_account,
                                        @Field("user_password") String user_password);

    /**
     * sendMsg
     */
    @FormUrlEncoded
    @POST("main/customer/sendMsg")
    Observable<MyAPIResp<String>> sendMsg(@Field("mobile") String mobile);


    /**
     * checkConfirmCode
     */
    @FormUrlEncoded
    @POST("main/customer/checkConfirmCode")
    Observable<MyAPIResp<String>> checkConfirmCode(@Field("mobile") String mobile,
                                                   @Field("confirmCode") String confirmCode);

    /**
     * CustomerRegister
     */
    @FormUrlEncoded
    @POST("main/customer/CustomerRegister")
    Observable<MyAPIResp<String>> register(@Field("mobile") String mobile,
                                           @Field("password") String password,
                                           @Field("psName") String psName,
                                           @Field("province") String province,
                                           @Field("city") String city,
                                           @Field("area") String area,
                                           @Field("address") String address);

    /**
     * ResetPassword
     */
    @FormUrlEncoded
    @POST("main/customer/ResetPassword")
    Observable<MyAPIResp<String>> ResetPassword(@Field("mobile") String mobile,
                                                @Field("password") String password);

    /**
     * updatePassword
     */
    @FormUrlEncoded
    @POST("main/customer/updatePassword")
    Observable<MyAPIResp<String>> updatePassword(@Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("newPassword") String newPassword,
                                                 @Field("userId") String userId);

    /**
     * checkMobile
     */
    @FormUrlEncoded
    @POST("main/customer/checkMobile")
    Observable<MyAPIResp<String>> checkMobile(@Field("mobile") String mobile,
                                              @Field("userType") String userType);



    /**
     * getPowerStationByUserId
     */
    @FormUrlEncoded
    @POST("main/customer/getPowerStationByUserId")
    Observable<MyAPIResp<Object>> getPowerStationByUserId(@Field("token") String token,
                                                          @Field("userId") String userId);


    /**
     * getdeviceType
     */
    @FormUrlEncoded
    @POST("main/customer/getdeviceType")
    Observable<MyAPIResp<Object>> getdeviceType(@Field("token") String token,
                                                @Field("userId") String userId);

    /**
     * savePowerStationDevice
     */
    @FormUrlEncoded
    @POST("main/customer/savePowerStationDevice")
    Observable<MyAPIResp<Object>> savePowerStationDevice(@Field("token") String token,
                                                         @Field("userId") String userId,
                                                         @Field("powerStationId") String powerStationId,
                                                         @Field("typeName") String typeName,
                                                         @Field("factoryName") String factoryName,
                                                         @Field("deviceType") String deviceType,
                                                         @Field("deviceModel") String deviceModel,
                                                         @Field("deviceName") String deviceName,
                                                         @Field("deviceCode") String deviceCode,
                                                         @Field("ratedPower") String ratedPower,
                                                         @Field("sn") String sn,
                                                         @Field("deviceProSn") String deviceProSn);


    /**
     * updatePowerStation
     */
    @FormUrlEncoded
    @POST("main/customer/updatePowerStation")
    Observable<MyAPIResp<Object>> updatePowerStation(@Field("token") String token,
                                                     @Field("userId") String userId,
                                                     @Field("id") String id,
                                                     @Field("province") String province,
                                                     @Field("city") String city,
                                                     @Field("area") String area,
                                                     @Field("location") String location,
                                                     @Field("psName") String psName,
                                                     @Field("designCapacity") String designCapacity,
                                                     @Field("description") String description,
                                                     @Field("expectInstallDate") String expectInstallDate);

    /**
     * updateStationDevice
     */
    @FormUrlEncoded
    @POST("main/customer/updateStationDevice")
    Observable<MyAPIResp<Object>> updateStationDevice(@Field("token") String token,
                                                      @Field("userId") String userId,
                                                      @Field("id") String id,
                                                      @Field("typeName") String typeName,
                                                      @Field("factoryName") String factoryName,
                                                      @Field("deviceType") String deviceType,
                                                      @Field("deviceModel") String deviceModel,
                                                      @Field("deviceName") String deviceName,
                                                      @Field("ratedPower") String ratedPower,
                                                      @Field("sn") String sn,
                                                      @Field("deviceProSn") String deviceProSn);

    /**
     * delEquipment
     */
    @FormUrlEncoded
    @POST("main/customer/updateStatus")
    Observable<MyAPIResp<Object>> delEquipment(@Field("token") String token,
                                               @Field("userId") String userId,
                                               @Field("id") String id);


    /**
     * getServiceList
     */
    @FormUrlEncoded
    @POST("main/redirect/getServiceList")
    Observable<MyAPIResp<Object>> getServiceList(@Field("token") String token,
                                                 @Field("userId") String userId,
                                                 @Field("type") String type,
                                                 @Field("page") String page,
                                                 @Field("limit") String limit);

    /**
     * checkLookWarranty
     */
    @FormUrlEncoded
    @POST("main/customer/checkLookWarranty")
    Observable<MyAPIResp<Object>> checkLookWarranty(@Field("token") String token,
                                                    @Field("userId") String userId);

    /**
     * getOrderpromiseLimit
     */
    @FormUrlEncoded
    @POST("main/customer/getOrderpromiseLimit")
    Observable<MyAPIResp<Object>> getPromiseLimitList(@Field("token") String token,
                                                      @Field("userId") String userId);

    /**
     * savePhoneAddOrder
     */
    @FormUrlEncoded
    @POST("main/redirect/savePhoneAddOrder")
    Observable<MyAPIResp<Object>> createService(@Field("token") String token,
                                                @Field("userId") String userId,
                                                @Field("psId") String psId,
                                                @Field("remarks") String remarks,
                                                @Field("type") String type,
                                                @Field("bdImgs") String bdImgs,
                                                @Field("deviceName") String deviceName,
                                                @Field("applianceCategory") String applianceCategory,
                                                @Field("applianceModel") String applianceModel,
                                                @Field("customerMobile") String customerMobile,
                                                @Field("promiseTime") String promiseTime,
                                                @Field("promiseLimit") String promiseLimit);

    /**
     * getWwgServiceNum
     */
    @FormUrlEncoded
    @POST("main/redirect/countWwcOrder")
    Observable<MyAPIResp<Object>> getWwgServiceNum(@Field("token") String token,
                                                   @Field("userId") String userId);


    /**
     * getServiceInfo
     */
    @FormUrlEncoded
    @POST("main/redirect/getOrderDetail")
    Observable<MyAPIResp<Object>> getServiceInfo(@Field("token") String token,
                                                 @Field("orderId") String orderId);

    /*************************************** 其他 ********************************/

    /**
     * uploadFile
     */
    @FormUrlEncoded
    @POST("common/AppUploadFile")
    Observable<MyAPIResp<Object>> uploadFile(@Field("token") String token,
                                             @Field("userId") String userId,
                                             @Field("file") String file,
                                             @Field("extName") String extName);

    /**
     * updateCustomerRegistrationId
     */
    @FormUrlEncoded
    @POST("main/customer/updateCustomerRegistrationId")
    Observable<MyAPIResp<String>> updateCustomerRegistrationId(@Field("userId") String userId,
                                                               @Field("registrationId") String registrationId);


    /**
     * getProvinceCityDistrictData
     */
    @GET("main/customer/getProvinceCityDistrictData")
    Observable<MyAPIResp<List<PCD>>> getPcd();


    /**
     * getMyAnnounceList
     */
    @FormUrlEncoded
    @POST("main/customer/listAnnounceData")
    Observable<MyAPIResp<Object>> getMyAnnounceList(@Field("token") String token,
                                                    @Field("userId") String userId);

    /**
     * markMsgAsRead
     */
    @FormUrlEncoded
    @POST("main/customer/appMarkMsgAsRead")
    Observable<MyAPIResp<Object>> markMsgAsRead(@Field("token") String token,
                                                @Field("userId") String userId,
                                                @Field("id") String id);

    /**
     * getUnreadCount
     */
    @FormUrlEncoded
    @POST("main/customer/getUnreadCount")
    Observable<MyAPIResp<Object>> getUnreadCount(@Field("token") String token,
                                                 @Field("userId") String userId);



    /*************************************** 升级版本 ********************************/

    /**
     * 升级版本
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadApp(@Url String url);

    /**
     * getApkInfo
     */
    @FormUrlEncoded
    @POST("main/order/getSysApk")
    Observable<MyAPIResp<Object>> getApkInfo(@Field("token") String token,
                                             @Field("id") String id);





}
