package panda.app.householdpowerplants.modbus.view;

/** First tab for a storage inverter: the same live status (serial number, run information, faults). */
public class StorageFragment extends PhotovoltaicFragment {
}
