package panda.app.householdpowerplants.control;

/** EventBus event: the stored accounts changed (type 1 = added or removed). */
public class AccountModelEvent {
    private final int type;

    public AccountModelEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
