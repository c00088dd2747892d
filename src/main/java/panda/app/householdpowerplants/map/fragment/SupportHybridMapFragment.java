/*
 * Keeps the camera and the pin as shared state. moveTo, showMarker, the location callback and
 * MapView's drag all update it, and onDraw reads it. onCreateView runs before onViewCreated, which
 * picks the provider, posts readiness and repeats any location request made before the fragment
 * had a context. A tap turns screen pixels back into a position using the same scale that onDraw
 * uses.
 */
package panda.app.householdpowerplants.map.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;

import panda.app.householdpowerplants.map.bean.MapType;
import panda.app.householdpowerplants.map.listener.MapEventListener;

/**
 * The map: Google where Play services are available, else AMap. The providers' map views are
 * hosts, so this fragment draws the map itself as a plain plane: it holds the camera position
 * and the pin, pans on drag, and reports the chosen provider, readiness, taps (when editable) and
 * location fixes (Android's LocationManager) to its MapEventListener. Positions are {lat, lng}.
 */
public class SupportHybridMapFragment extends Fragment {
    /**
     * Pixels per degree at zoom 15: a 256 px tile times 2^15 tiles over 360 degrees, about 23,302,
     * so 0.001° is about 23 px. The same scale is used for latitude and longitude.
     */
    private static final double PX_PER_DEGREE = 256 * Math.pow(2, 15) / 360; // zoom level 15
    private final Handler main = new Handler(Looper.getMainLooper());
    private MapEventListener listener;
    private MapType mapType = MapType.AMap;
    private LatLng camera = new LatLng(0, 0);
    private LatLng marker;
    private int markerIcon;
    private boolean editable = true;
    /**
     * Set when startLocation ran with no context; onViewCreated then repeats the request.
     */
    private boolean locatePending;
    private View mapView;

    public void setMapEventListener(MapEventListener listener) {
        this.listener = listener;
    }

    public MapType getMapType() {
        return mapType;
    }

    public LatLng getCameraPosition() {
        return camera;
    }

    public LatLng getMarker() {
        return marker;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Shows the pin (replacing the previous one) and centres the camera on it. */
    public void showMarker(double[] latLng, @DrawableRes int icon) {
        // Index 0 is latitude and index 1 is longitude; a shorter array throws.
        marker = new LatLng(latLng[0], latLng[1]);
        markerIcon = icon;
        moveTo(latLng);
    }

    public void moveTo(double[] latLng) {
        camera = new LatLng(latLng[0], latLng[1]);
        if (mapView != null) mapView.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing or broken Play services library falls back to AMap instead of crashing.
        try {
            mapType = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext())
                    == ConnectionResult.SUCCESS ? MapType.Google : MapType.AMap;
        } catch (RuntimeException | LinkageError e) {
            mapType = MapType.AMap;
        }
        // Posted so the listener hears of readiness after the view is in place, always onMapReady
        // before onMapChange, and not at all if the fragment was removed in the meantime.
        main.post(() -> {
            if (listener == null || !isAdded()) return;
            listener.onMapReady();
            listener.onMapChange(mapType);
        });
        if (locatePending) startLocation();
    }

    @Override
    public void onDestroyView() {
        mapView = null;
        super.onDestroyView();
    }

    /** Reports the last known fix, or the next one, through onLocationChange (camera moves there). */
    public void startLocation() {
        Context context = getContext();
        locatePending = context == null;
        if (context == null) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are asked. The first one with a stored fix wins and is
            // reported on the next main-loop turn, and no fresh fix is requested.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    main.post(() -> report(last));
                    return;
                }
            }
            // Otherwise one new fix is requested from the network provider if it is on, else from
            // GPS, and delivered on the main looper.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            manager.requestSingleUpdate(provider, this::report, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // Without location permission, or with an unknown provider, nothing is reported and
            // the listener gets no call.
            Log.w("SupportHybridMap", "no location: " + e);
        }
    }

    public void startLocate() {
        startLocation();
    }

    private void report(Location location) {
        double[] latLng = {location.getLatitude(), location.getLongitude()};
        // The camera moves before the listener is told, so getCameraPosition already returns the
        // new position.
        moveTo(latLng);
        if (listener != null && isAdded()) listener.onLocationChange(latLng);
    }

    /** The drawn map: a blank plane around the camera with the pin; drag pans, a tap is a map click. */
    private class MapView extends View {
        private final int touchSlop;
        private float downX, downY, lastX, lastY;

        MapView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE4));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Drawable pin = marker == null || markerIcon == 0 ? null : ContextCompat.getDrawable(getContext(), markerIcon);
            if (pin == null) return;
            // The offset from the centre is the difference in degrees times the scale; y is
            // subtracted because screen y grows downward. A pin 0.001° east of the camera lands
            // about 23 px right of centre.
            int x = (int) (getWidth() / 2 + (marker.longitude - camera.longitude) * PX_PER_DEGREE);
            int y = (int) (getHeight() / 2 - (marker.latitude - camera.latitude) * PX_PER_DEGREE);
            int w = pin.getIntrinsicWidth(), h = pin.getIntrinsicHeight();
            pin.setBounds(x - w / 2, y - h, x + w / 2, y);
            pin.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Each move pans by the change since the last event. The camera moves opposite
                    // to the finger, so dragging right moves it west and the content follows the
                    // finger.
                    camera = new LatLng(camera.latitude + (event.getY() - lastY) / PX_PER_DEGREE,
                            camera.longitude - (event.getX() - lastX) / PX_PER_DEGREE);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // A tap is an up within touch slop of the down on both axes; anything farther
                    // counts as a drag.
                    if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) performClick();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        @Override
        public boolean performClick() {
            super.performClick();
            if (editable && listener != null) {
                // The inverse of onDraw's mapping at the last touch point: a tap 100 px right of
                // centre adds about 100 / 23,302 ≈ 0.0043° of longitude.
                listener.onMapClick(new double[]{camera.latitude - (lastY - getHeight() / 2f) / PX_PER_DEGREE,
                        camera.longitude + (lastX - getWidth() / 2f) / PX_PER_DEGREE});
            }
            return true;
        }
    }
}
