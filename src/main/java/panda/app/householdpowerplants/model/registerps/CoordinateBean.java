/*
 * Holds the converted points returned by coordinateTransformat as a list of lon/lat text pairs.
 */
package panda.app.householdpowerplants.model.registerps;

import java.util.List;

import panda.android.lib.base.model.BaseModel;

/** Converted points, in the order sent; each part is "degrees|minutes|seconds". */
public class CoordinateBean extends BaseModel {
    /**
     * Entries line up by index with the request's points string; for example, the second "lon,lat"
     * pair sent comes back as get(1).
     */
    private List<Point> list;

    public List<Point> getList() {
        return list;
    }

    public static class Point extends BaseModel {
        private String lon;
        private String lat;

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }
    }
}
