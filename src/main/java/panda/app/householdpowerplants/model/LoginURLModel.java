package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * Asks a server address ("<address>/sungws/AppService") whether it serves the app and which URLs
 * to use: api_is_available "1" yes / "0" no, the API and Sunhome URLs, and whether a visitor
 * account exists ("1") with its name and password.
 */
public class LoginURLModel extends BaseModel {
    private String result_code;
    private String result_msg;
    private ResultDataBean result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    /** Never null, so a reply without data reads as "not available". */
    public ResultDataBean getResult_data() {
        return result_data == null ? new ResultDataBean() : result_data;
    }

    public static class ResultDataBean {
        private String api_is_available;
        private String api_url;
        private String sunhome_app_url;
        private String sunhome_web_url;
        private String is_have_visitor;
        private String visitor_account;
        private String visitor_password;

        public String getApi_is_available() {
            return api_is_available;
        }

        public String getApi_url() {
            return api_url;
        }

        public String getSunhome_app_url() {
            return sunhome_app_url;
        }

        public String getSunhome_web_url() {
            return sunhome_web_url;
        }

        public String getIs_have_visitor() {
            return is_have_visitor;
        }

        public String getVisitor_account() {
            return visitor_account;
        }

        public String getVisitor_password() {
            return visitor_password;
        }
    }

    public static class Request extends BaseRequest {
        private String service = "getLoginURL";
        private String api_url;

        public void setApi_url(String api_url) {
            this.api_url = api_url;
        }
    }
}
