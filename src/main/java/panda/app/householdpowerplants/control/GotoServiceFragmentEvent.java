package panda.app.householdpowerplants.control;

/** EventBus event: the main screen is to show its Service tab. */
public class GotoServiceFragmentEvent {
}
