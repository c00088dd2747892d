package panda.app.householdpowerplants.model.registerps;

/** A time zone of res/raw/sys_time_zone_list.json; timezone_id is the Java/Olson id. */
public class TimeZonePo {
    private int id;
    private String timezone_id;
    private String timezone_name;

    public int getId() {
        return id;
    }

    public String getTimezone_id() {
        return timezone_id;
    }

    public String getTimezone_name() {
        return timezone_name;
    }
}
