// Stand-in for the AMap map SDK (native map renderer, can't run on a desktop JVM).
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
