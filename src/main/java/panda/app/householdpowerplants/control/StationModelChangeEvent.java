package panda.app.householdpowerplants.control;

/** EventBus event: the station in the session (e.g. its picture) changed. */
public class StationModelChangeEvent {
}
