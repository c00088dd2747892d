package panda.app.householdpowerplants.map.bean;

/** The map provider that SupportHybridMapFragment shows. */
public enum MapType {
    Google, AMap
}
