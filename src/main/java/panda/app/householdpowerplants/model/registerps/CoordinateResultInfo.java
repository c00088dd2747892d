/*
 * Pairs the coordinateTransformat request with its reply. The Request constructor fixes all three
 * inputs, and result_data carries the points in the target format.
 */
package panda.app.householdpowerplants.model.registerps;

import panda.android.lib.base.model.BaseModel;
import panda.app.householdpowerplants.model.BaseRequest;

/** Gateway answer of "coordinateTransformat". */
public class CoordinateResultInfo extends BaseModel {
    private String result_code;
    private String result_msg;
    private CoordinateBean result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public CoordinateBean getResult_data() {
        return result_data;
    }

    /** points: "lon,lat[;lon,lat…]" in from_type ("3" decimal degrees), answered in to_type ("1" d|m|s). */
    public static class Request extends BaseRequest {
        private String service = "coordinateTransformat";
        private String points;
        private String from_type;
        private String to_type;

        /**
         * There are no setters, so the three inputs are set only here. For example, new
         * Request("116.3,39.9", "3", "1") asks for one point converted to d|m|s.
         */
        public Request(String points, String from_type, String to_type) {
            this.points = points;
            this.from_type = from_type;
            this.to_type = to_type;
        }
    }
}
