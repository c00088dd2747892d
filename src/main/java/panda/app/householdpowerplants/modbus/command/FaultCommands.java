package panda.app.householdpowerplants.modbus.command;

/** The name the history-fault screen uses. */
public class FaultCommands extends panda.app.householdpowerplants.modbus.commands.FaultCommands {
}
