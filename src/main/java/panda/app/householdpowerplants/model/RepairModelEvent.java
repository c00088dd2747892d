package panda.app.householdpowerplants.model;

/**
 * Posted on EventBus after a repair order was evaluated, so the history list reloads.
 */
public class RepairModelEvent {
    @Override
    public String toString() {
        return "RepairModelEvent";
    }
}
