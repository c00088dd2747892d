package panda.app.householdpowerplants.modbus.commands;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.FaultBean;
import panda.app.householdpowerplants.modbus.protocol.ModbusProtocol;

import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.READ_HOLDING;

/**
 * The inverter's history faults: a count (5503), a page register (5507, written) and the 10 records of the
 * current page (5512, 8 registers each: year, month, day, hour, minute, second, fault code, reserved).
 */
public class FaultCommands {
    public static final int PAGE_SIZE = 10;

    public static void requestFaultCount(Handler handler, AddressBean bean) {
        ModbusProtocol.read(handler, bean, 5503, 5, READ_HOLDING);
    }

    public static int parseFaultCount(byte[] data) {
        return data == null || data.length < 2 ? 0 : ModbusProtocol.u16(data, 0);
    }

    /** Selects the page (1-based) that the next record read returns. */
    public static void requestFaultPage(int page, Handler handler, AddressBean bean) {
        ModbusProtocol.write(handler, bean, 5507, 3, new int[]{page, PAGE_SIZE, 0});
    }

    public static void requestFaultList(Handler handler, AddressBean bean) {
        ModbusProtocol.read(handler, bean, 5512, 80, READ_HOLDING);
    }

    public static void requestFaultData(Handler handler, AddressBean bean) {
        requestFaultList(handler, bean);
    }

    /** The first count records of the page (at most the records present). */
    public static List<FaultBean> parseFaults(int count, byte[] data) {
        List<FaultBean> faults = new ArrayList<>();
        for (int i = 0; data != null && i < count && 16 * (i + 1) <= data.length; i++) {
            faults.add(new FaultBean(ModbusProtocol.time(data, 8 * i), ModbusProtocol.u16(data, 8 * i + 6)));
        }
        return faults;
    }

    public static List<FaultBean> parseFaultData(int count, byte[] data) {
        return parseFaults(count, data);
    }
}
