package panda.app.householdpowerplants.modbus.core;

/** The name the year chart uses. */
public class ModbusProtocol extends panda.app.householdpowerplants.modbus.protocol.ModbusProtocol {
}
