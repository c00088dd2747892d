/*
 * Holds app-wide constants: key names for the account, token and password, integer request and
 * result codes, link and contact strings, two image file extensions, and service error codes. It
 * also holds one shared mutable list of custom city data.
 */
package com.elmelin.householdpowerplants.util;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /**
     * The list reference is final but its contents are not, so every class that reads it sees
     * whatever any other class has added or cleared.
     */
    public static final List<CustomCityData> CUSTOM_CITY_DATA = new ArrayList<>();

    public static final String ACCOUNT = "sun_account";
    public static final String TOKEN = "sun_token";
    public static final String PASSWORD = "sun_password";
    /**
     * Plain int codes; they mean something only where code compares them against the same
     * constant.
     */
    public static final int REQUEST_TO_DATE_PICKER = 33;

    public static final String UPDATE_LOG_WEBSITE = "changelog.example/commits/master";
    public static final String APP_OFFICIAL_WEBSITE = "https://project.example/library";
    public static final String APP_DEVELOPER_WEBSITE = "https://developer.example";
    public static final String APP_DOWNLOAD_WEBSITE = "http://files.example/files/demo/DemoApp.apk";

    public static final String FILE_TYPE = "jpg";
    public static final String FILE_TYPE_PNG = "png";

    public static final String APP_OFFICIAL_WEIBO = "weibo.example/1000000000";//官方微博地址
    public static final String APP_OFFICIAL_BLOG = "http://blog.example/u/1000000";//官方博客地址
    public static final String APP_OFFICIAL_EMAIL = "contact@mail.example";//官方邮箱地址

    public static final int REFRESH_RESULT_CODE = 3;


    /**
     * Each error code includes the "ws." prefix, so any comparison with them must use the full
     * dotted text.
     */
    public static final String ERROR_INVALID_TOKEN = "ws.token-login-invalid";//'token-login-invalid': u'Missing or Invalid Token',
    public static final String ERROR_INVALID_APPKEY = "ws.invalid-appkey";
    public static final String ERROR_TIMES_UPPER = "ws.hour.call.api.times.upper.limit";
    public static final String ERROR_PARAMS_MISSING = "ws.missing-parameter";//'missing-parameter': u'Missing one or more parameters to operate the query',
    public static final String ERROR_PARAMS_INVALID = "ws.invalid-parameter";


}
