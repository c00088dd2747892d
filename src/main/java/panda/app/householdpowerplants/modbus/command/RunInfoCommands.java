package panda.app.householdpowerplants.modbus.command;

/** The name the Wi-Fi setting screen uses. */
public class RunInfoCommands extends panda.app.householdpowerplants.modbus.protocol.RunInfoCommands {
}
