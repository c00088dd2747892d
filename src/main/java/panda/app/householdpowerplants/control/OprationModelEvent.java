package panda.app.householdpowerplants.control;

/** EventBus event: the operation tab was opened. */
public class OprationModelEvent {
}
