package panda.app.householdpowerplants.control;

/** EventBus event: another device was chosen for the statistics. */
public class OpenSelectEvent {
}
