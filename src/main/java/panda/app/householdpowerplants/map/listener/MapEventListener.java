/*
 * Callbacks the map fragment makes; onClusterClick takes a raw List whose element type the
 * interface leaves open.
 */
package panda.app.householdpowerplants.map.listener;

import java.util.List;

import panda.app.householdpowerplants.map.bean.MapType;

/** What SupportHybridMapFragment reports; positions are {latitude, longitude}. */
public interface MapEventListener {
    void onClusterClick(List list);

    void onMapClick(double[] latLng);

    void onLocationChange(double[] latLng);

    void onMapReady();

    void onMapChange(MapType mapType);
}
