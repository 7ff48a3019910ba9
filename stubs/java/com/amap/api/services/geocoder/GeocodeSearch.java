// Stand-in for the AMap search SDK (a vendor's web service): reverse geocoding answered from Places, the nearest
// place giving the address and the places within the query's radius the POIs, nearest first.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        List<PoiItem> sorted = new ArrayList<>(Places.ALL);
        sorted.sort(Comparator.comparingDouble(p -> Places.distance(query.point, p.getLatLonPoint())));
        List<PoiItem> pois = new ArrayList<>();
        for (PoiItem poi : sorted) {
            if (Places.distance(query.point, poi.getLatLonPoint()) <= query.radius) {
                pois.add(poi);
            }
        }
        PoiItem nearest = sorted.get(0);
        RegeocodeResult result = new RegeocodeResult(
                new RegeocodeAddress(nearest.getSnippet() + nearest.getTitle(), pois));
        new Handler(Looper.getMainLooper()).post(() -> listener.onRegeocodeSearched(result, 1000));
    }
}
