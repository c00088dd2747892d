package panda.app.householdpowerplants.modbus.commands;

import android.os.Handler;

import panda.app.householdpowerplants.modbus.beans.UpgradeLogBean;
import panda.app.householdpowerplants.modbus.protocol.ModbusProtocol;

import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.READ_HOLDING;

/**
 * The inverter's upgrade log at 20195: one register reads the number of entries; 48 registers read the
 * next entry (time 0-5, result 6, part 7, version text 8-47), the device moving on to the following one.
 */
public class UpgradeLogCommands {

    public static void requestUpgradeLogCount(Handler handler) {
        ModbusProtocol.read(handler, null, 20195, 1, READ_HOLDING);
    }

    public static int parseUpgradeLogCount(byte[] data) {
        return data == null || data.length < 2 ? 0 : ModbusProtocol.u16(data, 0);
    }

    public static void requestUpgradeLog(Handler handler) {
        ModbusProtocol.read(handler, null, 20195, 48, READ_HOLDING);
    }

    public static UpgradeLogBean parseUpgradeLog(byte[] data) {
        if (data == null || data.length < 96) {
            return new UpgradeLogBean("", -1, 0, "");
        }
        return new UpgradeLogBean(ModbusProtocol.time(data, 0), ModbusProtocol.u16(data, 6),
                ModbusProtocol.u16(data, 7), ModbusProtocol.text(data, 8, 40));
    }
}
