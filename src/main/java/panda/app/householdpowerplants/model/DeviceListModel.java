/*
 * Request and reply for a station's devices. Request sends ps_id under the service name
 * "queryDeviceListForApp". The reply wraps a DeviceClaimInfoVo.
 */
package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * The devices of a station (result_data.pageList).
 */
public class DeviceListModel extends BaseModel {
    private String result_code;
    private String result_msg;
    private DeviceClaimInfoVo result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    /**
     * This may be null when the reply has no result_data; only the list inside it has a non-null
     * fallback.
     */
    public DeviceClaimInfoVo getResult_data() {
        return result_data;
    }

    public static class Request extends BaseRequest {
        /**
         * The service field chooses the server call and is sent in the body.
         */
        private String service = "queryDeviceListForApp";
        private String ps_id;

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }
    }
}
