// Stand-in for the AMap map SDK (native map renderer, can't run on a desktop JVM): a marker is drawn as a dot.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.view.View;

public class Marker {
    private final View mapView;
    private LatLng position;
    private Point pixel;

    public Marker(View mapView, MarkerOptions options) {
        this.mapView = mapView;
        this.position = options.position;
    }

    public void showInfoWindow() {
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        mapView.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
        mapView.invalidate();
    }

    /** Pixel pinned by setPositionByPixels, or null when the marker follows its position. */
    public Point getPixel() {
        return pixel;
    }
}
