// Stand-in for the AMap location SDK (a location device, none on a desktop JVM).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
