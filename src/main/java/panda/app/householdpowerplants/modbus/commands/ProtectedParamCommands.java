/*
 * Reads the 25 grid-protection holding registers and turns the first nine registers of the answer
 * into a ProtectedBean in volts, hertz and seconds.
 */
package panda.app.householdpowerplants.modbus.commands;

import android.os.Handler;

import panda.app.householdpowerplants.modbus.beans.ProtectedBean;
import panda.app.householdpowerplants.modbus.protocol.ModbusProtocol;

import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.READ_HOLDING;
import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.u16;

/**
 * The grid-protection parameters at 30642 (25 registers): over/under voltage (0.1 V) and their trip times
 * (0.01 s), over/under frequency (0.01 Hz) and their trip times (0.01 s), reconnect time (s); 9-24 reserved.
 */
public class ProtectedParamCommands {

    /**
     * A null bean makes ModbusProtocol use this fixed address, count and function code; the answer
     * reaches the handler as a message.
     */
    public static void requestProtectedParams(Handler handler) {
        ModbusProtocol.read(handler, null, 30642, 25, READ_HOLDING);
    }

    public static ProtectedBean parseProtectedParams(byte[] data) {
        ProtectedBean bean = new ProtectedBean();
        // Eighteen bytes are the nine registers decoded below; a shorter or null answer gives a
        // bean whose fields are all zero.
        if (data == null || data.length < 18) {
            return bean;
        }
        // A raw 2530 becomes 253.0 V; at 361, a raw 150 becomes 1.5 s.
        bean.overVoltage = u16(data, 0) / 10f;
        bean.overVoltageTime = u16(data, 1) / 100f;
        bean.underVoltage = u16(data, 2) / 10f;
        bean.underVoltageTime = u16(data, 3) / 100f;
        bean.overFrequency = u16(data, 4) / 100f;
        bean.overFrequencyTime = u16(data, 5) / 100f;
        bean.underFrequency = u16(data, 6) / 100f;
        bean.underFrequencyTime = u16(data, 7) / 100f;
        // Whole seconds, so the register is stored unscaled.
        bean.reconnectTime = u16(data, 8);
        return bean;
    }
}
