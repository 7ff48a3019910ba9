// Stand-in for the AMap map SDK (native map renderer, can't run on a desktop JVM): keeps the camera and markers that
// MapView draws; a camera move ends at once.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    // Starts over Beijing at city zoom, until the app moves it.
    CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10f);
    private OnCameraChangeListener cameraChangeListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only stores the flag; the real AMap also draws the user's location on the map.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /**
     * Jumps at once and fires only onCameraChangeFinish, unlike AMap, which animates and reports
     * onCameraChange along the way.
     */
    public void animateCamera(CameraUpdate update) {
        if (update.position.target == null) {
            return;
        }
        moveCamera(update.position, true);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mapView, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    void moveCamera(CameraPosition position, boolean finished) {
        camera = position;
        mapView.invalidate();
        if (cameraChangeListener != null) {
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(position);
            } else {
                cameraChangeListener.onCameraChange(position);
            }
        }
    }
}
