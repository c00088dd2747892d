/*
 * Wraps the time-zone list of the raw file. result has no default, so it is null until parsed.
 */
package panda.app.householdpowerplants.model.registerps;

import java.util.List;

/** res/raw/sys_time_zone_list.json: {"result":[TimeZonePo…]}. */
public class TimeZoneVo {
    private List<TimeZonePo> result;

    public List<TimeZonePo> getResult() {
        return result;
    }
}
