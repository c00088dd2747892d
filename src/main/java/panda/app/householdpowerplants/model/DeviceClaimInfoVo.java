/*
 * The result_data of the station device list. rowCount is the count the server reports, and
 * pageList holds one entry per device. All device fields are kept as strings, including type and
 * status, so callers compare them as text such as "1".
 */
package panda.app.householdpowerplants.model;

import java.util.ArrayList;

/**
 * A station's devices: model, name, serial numbers, type (device_type "9"/"22" = a device whose
 * SN can be changed) and dev_status ("1" online).
 */
public class DeviceClaimInfoVo {
    /**
     * This is the server's count and is not checked against pageList.size().
     */
    private int rowCount;
    private ArrayList<DeviceClaimInfoPo> pageList;

    public int getRowCount() {
        return rowCount;
    }

    /** Never null. */
    public ArrayList<DeviceClaimInfoPo> getPageList() {
        // The fallback list is new on each call and not stored, so items added to it are lost.
        return pageList == null ? new ArrayList<DeviceClaimInfoPo>() : pageList;
    }

    public static class DeviceClaimInfoPo {
        private String device_model;
        private String device_name;
        private String device_pro_sn;
        private String type_name;
        private String dev_status;
        private String device_type;
        private String sn;

        public String getDevice_model() {
            return device_model;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_pro_sn() {
            return device_pro_sn;
        }

        public String getType_name() {
            return type_name;
        }

        public String getDev_status() {
            return dev_status;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getSn() {
            return sn;
        }
    }
}
