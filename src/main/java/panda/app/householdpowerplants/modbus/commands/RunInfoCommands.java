package panda.app.householdpowerplants.modbus.commands;

/** The name the Modbus test screen uses. */
public class RunInfoCommands extends panda.app.householdpowerplants.modbus.protocol.RunInfoCommands {
}
