package panda.app.householdpowerplants.map.bean;

/** One row of the POI picker: the place's name and its region text. */
public class PoiInfo {
    private final String title;
    private final String address;

    public PoiInfo(String title, String address) {
        this.title = title;
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
