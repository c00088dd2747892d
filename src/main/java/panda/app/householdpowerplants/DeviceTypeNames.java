package panda.app.householdpowerplants;

import android.util.SparseArray;

/** Display names of the platform's device type codes. */
public class DeviceTypeNames {
    private static final SparseArray<String> NAMES = new SparseArray<>();

    static {
        NAMES.put(1, "逆变器");
        NAMES.put(3, "并网点");
        NAMES.put(7, "电表");
        NAMES.put(9, "数据采集器");
        NAMES.put(14, "储能系统");
        NAMES.put(22, "通讯模块");
        NAMES.put(43, "电池");
    }

    /** The name of a type code; an unknown code is shown as the code itself. */
    public static String getName(int deviceType) {
        return NAMES.get(deviceType, String.valueOf(deviceType));
    }
}
