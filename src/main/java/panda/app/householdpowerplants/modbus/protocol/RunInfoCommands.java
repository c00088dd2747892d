package panda.app.householdpowerplants.modbus.protocol;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.RunInfoBeans;

import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.READ_HOLDING;
import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.READ_INPUT;
import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.u16;
import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.u32;

/** Run information (registers 4999..5113) and firmware versions (2580..2670) of the inverter. */
public class RunInfoCommands {

    public static void sendRunInfo(Handler handler, AddressBean bean) {
        ModbusProtocol.read(handler, bean, 4999, 115, READ_INPUT);
    }

    public static void requestRunInfo(Handler handler, AddressBean bean) {
        sendRunInfo(handler, bean);
    }

    /**
     * Offsets from 4999: 0 type, 1 rated output (0.1 kW), 3 energy today (0.1 kWh), 4-5 total energy (kWh),
     * 6-7 total run time (h), 8 temperature (0.1 C, signed), 11/12 PV1 voltage/current (0.1 V/A),
     * 17-18 DC power (W), 19 grid voltage (0.1 V), 22 grid current (0.1 A), 31-32 active power (W),
     * 36 grid frequency (0.1 Hz), 38 fault code (0 = running normally), 113 run time today (min), 114 country.
     */
    public static RunInfoBeans parseRunInfo(byte[] data) {
        RunInfoBeans bean = new RunInfoBeans();
        if (data == null || data.length < 230) {
            return bean;
        }
        bean.setDeviceType(u16(data, 0));
        bean.setRated_output(u16(data, 1) / 10f);
        bean.setTodayEnergy(u16(data, 3) / 10f);
        bean.setTotalEnergy(u32(data, 4));
        bean.setTotalRunTime((int) u32(data, 6));
        bean.setTemperature((short) u16(data, 8) / 10f);
        bean.setPv1Pressure(u16(data, 11) / 10f);
        bean.setPv1Electricity(u16(data, 12) / 10f);
        bean.setTotalPower(u32(data, 17));
        bean.setGridPressure(u16(data, 19) / 10f);
        bean.setGridElectricity(u16(data, 22) / 10f);
        bean.setCurrentPower(u32(data, 31));
        bean.setGridFrequency(u16(data, 36) / 10f);
        bean.setWorkSet(u16(data, 38));
        bean.setDayRunTime(u16(data, 113));
        bean.setCountry(u16(data, 114));
        return bean;
    }

    public static void requestVersion(Handler handler) {
        ModbusProtocol.read(handler, null, 2580, 91, READ_HOLDING);
    }

    /** Registers 0-29 main board, 30-59 auxiliary board, 60-90 Wi-Fi module (e.g. "WIFI-V23"), as text. */
    public static Map<String, String> parseVersion(byte[] data) {
        Map<String, String> versions = new HashMap<>();
        if (data != null && data.length >= 182) {
            versions.put("mainversion", ModbusProtocol.text(data, 0, 30));
            versions.put("auxiliaryversion", ModbusProtocol.text(data, 30, 30));
            versions.put("wifiversion", ModbusProtocol.text(data, 60, 31));
        }
        return versions;
    }

    public static Map<String, String> parseBytes(byte[] data) {
        return parseVersion(data);
    }

    /** Answers of requests made without a Handler go to this one; it is sent the versions at once. */
    public static void registerSocketHandler(Handler handler) {
        ModbusProtocol.defaultHandler = handler;
        requestVersion(handler);
    }
}
