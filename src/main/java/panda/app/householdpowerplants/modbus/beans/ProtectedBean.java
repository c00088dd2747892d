package panda.app.householdpowerplants.modbus.beans;

import panda.android.lib.base.model.BaseModel;

/** The inverter's grid-protection parameters (voltages in V, frequencies in Hz, times in s). */
public class ProtectedBean extends BaseModel {
    public float overVoltage;
    public float overVoltageTime;
    public float underVoltage;
    public float underVoltageTime;
    public float overFrequency;
    public float overFrequencyTime;
    public float underFrequency;
    public float underFrequencyTime;
    public int reconnectTime;
}
