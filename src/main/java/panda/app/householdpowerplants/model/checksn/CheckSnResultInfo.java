/*
 * Maps the snIsExist reply and builds its request. Request carries the fixed service name and the
 * SN. The reply exposes a status and the nested Data that CheckSnModelImpl reads.
 */
package panda.app.householdpowerplants.model.checksn;

import panda.android.lib.base.model.BaseModel;
import panda.app.householdpowerplants.model.BaseRequest;

/**
 * Gateway answer of "snIsExist": result_data.is_exist "1" when the platform knows the SN, else
 * "0" with the reason in result_data.msg.
 */
public class CheckSnResultInfo extends BaseModel {
    private String result_code;
    private String result_msg;
    private Data result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public Data getResult_data() {
        return result_data;
    }

    public static class Data extends BaseModel {
        /**
         * Kept as text, so callers compare it with the string "1", not with a number.
         */
        private String is_exist;
        private String msg;

        public String getIs_exist() {
            return is_exist;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class Request extends BaseRequest {
        private String service = "snIsExist";
        /**
         * Null until setSn is called, which must happen before the request is sent.
         */
        private String sn;

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
