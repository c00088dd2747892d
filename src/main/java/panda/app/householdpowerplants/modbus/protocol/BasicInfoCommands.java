package panda.app.householdpowerplants.modbus.protocol;

import android.os.Handler;
import android.text.TextUtils;

import panda.app.householdpowerplants.modbus.beans.AddressBean;

import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.READ_HOLDING;
import static panda.app.householdpowerplants.modbus.protocol.ModbusProtocol.READ_INPUT;

/** Serial number, device type, Modbus address and password of the inverter (a null bean = the built-in block). */
public class BasicInfoCommands {

    public static void sendSnRequest(Handler handler, AddressBean bean) {
        ModbusProtocol.read(handler, bean, 4989, 10, READ_INPUT);
    }

    public static void requestSerialNumber(Handler handler, AddressBean bean) {
        sendSnRequest(handler, bean);
    }

    public static String parseSn(byte[] data) {
        return data == null ? "" : ModbusProtocol.text(data, 0, data.length / 2);
    }

    public static String parseSerialNumber(byte[] data) {
        return parseSn(data);
    }

    public static void requestDeviceType(Handler handler, AddressBean bean) {
        ModbusProtocol.read(handler, bean, 4999, 1, READ_INPUT);
    }

    public static void requestType(Handler handler, AddressBean bean) {
        requestDeviceType(handler, bean);
    }

    public static int parseType(byte[] data) {
        return data == null || data.length < 2 ? -1 : ModbusProtocol.u16(data, 0);
    }

    /** The type code in decimal: the key of the table "devicetype". */
    public static String parseTypeName(byte[] data) {
        return String.valueOf(parseType(data));
    }

    /** Reads the Modbus address (5002) and the extended Modbus address (30034). */
    public static void requestModbusAddress(Handler handler) {
        ModbusProtocol.read(handler, null, 5002, 1, READ_HOLDING);
        ModbusProtocol.read(handler, null, 30034, 1, READ_HOLDING);
    }

    public static int parseModbusAddress(byte[] data) {
        return parseType(data);
    }

    public static int parseExtendedModbusAddress(byte[] data) {
        return parseType(data);
    }

    public static void requestPassword(Handler handler, AddressBean bean) {
        ModbusProtocol.read(handler, bean, 36023, 6, READ_HOLDING);
    }

    /** The password text, or "null" when the device has none. */
    public static String parsePassword(byte[] data) {
        String password = data == null ? "" : ModbusProtocol.text(data, 0, data.length / 2);
        return TextUtils.isEmpty(password) ? "null" : password;
    }
}
