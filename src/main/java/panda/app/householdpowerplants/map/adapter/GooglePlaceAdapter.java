package panda.app.householdpowerplants.map.adapter;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Place suggestions for the Google map. Places autocomplete can't be reached, so the suggestions
 * come from the same server place search as the AMap ones; the client, bounds and filter (an
 * AutocompleteFilter in the Places SDK, may be null) are only held.
 */
public class GooglePlaceAdapter extends AMapTipAdapter {
    public static class PlaceItem {
        public final CharSequence placeId;
        public final CharSequence description;

        PlaceItem(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            return description.toString();
        }
    }

    private final GoogleApiClient googleApiClient;
    private final LatLngBounds bounds;
    private final Object filter;

    public GooglePlaceAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds, Object filter) {
        super(context);
        this.googleApiClient = googleApiClient;
        this.bounds = bounds;
        this.filter = filter;
    }

    @Override
    protected Object toItem(Tip tip) {
        return new PlaceItem(tip.getPoiID(), tip.getName() + ", " + tip.getDistrict());
    }
}
