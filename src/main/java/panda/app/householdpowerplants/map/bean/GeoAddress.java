package panda.app.householdpowerplants.map.bean;

/**
 * A geocoded place as the server's place search answers it (field names are the JSON names):
 * country is the country's name, country_code its code ("0086" for China).
 */
public class GeoAddress {
    private String address;
    private double latitude;
    private double longitude;
    private String country;
    private String country_code;
    private String area_code;
    private String area_name;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return country_code;
    }

    public String getAreaCode() {
        return area_code;
    }

    public String getAreaName() {
        return area_name;
    }
}
