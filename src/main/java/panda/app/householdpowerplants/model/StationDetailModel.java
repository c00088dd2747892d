package panda.app.householdpowerplants.model;

/**
 * A station's details (stationDetail reply "detail"): the station fields.
 */
public class StationDetailModel extends StationModel {
}
