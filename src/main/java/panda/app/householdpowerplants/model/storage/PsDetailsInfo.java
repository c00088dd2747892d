/*
 * Parses the getPsDetail reply for one station. result_data stays an untyped map, so callers pick
 * out fields by key.
 */
package panda.app.householdpowerplants.model.storage;

import java.util.Map;

import panda.android.lib.base.model.BaseModel;
import panda.app.householdpowerplants.model.BaseRequest;

/** Gateway answer of "getPsDetail" for the logged-in user's station (the storage screens' header). */
public class PsDetailsInfo extends BaseModel {
    private String result_code;
    private String result_msg;
    /**
     * Values are Objects, so each read needs a cast or toString. A missing key yields null from
     * get, as does a null map.
     */
    private Map<String, Object> result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public Map<String, Object> getResult_data() {
        return result_data;
    }

    public static class Request extends BaseRequest {
        private String service = "getPsDetail";
        private String ps_id;

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }
    }
}
