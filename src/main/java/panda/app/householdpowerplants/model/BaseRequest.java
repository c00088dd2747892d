package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * Base of every request body. RepositoryCollection fills language ("_zh_CN"/"_en_US") and, for
 * calls that need a session, the token; toString() is the JSON body. appkey names the app; calls
 * that must go without it set it to null, and Gson then leaves the key out.
 */
public class BaseRequest extends BaseModel {
    public static final String APP_KEY = "householdpowerplants-android";

    private String language;
    private String token;
    private String appkey = APP_KEY;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
