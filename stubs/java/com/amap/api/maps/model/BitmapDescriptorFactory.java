// Stand-in for the AMap map SDK (native map renderer, can't run on a desktop JVM): icons are not drawn.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
