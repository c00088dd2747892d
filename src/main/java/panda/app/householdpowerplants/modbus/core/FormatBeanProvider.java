package panda.app.householdpowerplants.modbus.core;

/** The name the year chart uses. */
public class FormatBeanProvider extends panda.app.householdpowerplants.modbus.protocol.FormatBeanProvider {
}
