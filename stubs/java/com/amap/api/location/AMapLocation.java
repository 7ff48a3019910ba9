// Stand-in for the AMap location SDK (a location device, none on a desktop JVM): one fix and its address.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String city;
    private final String poiName;

    public AMapLocation(double latitude, double longitude, String address, String city, String poiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
        this.poiName = poiName;
    }

    /**
     * Always 0, meaning success, in this stub; the real AMap SDK gives a nonzero code when
     * locating fails.
     */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPoiName() {
        return poiName;
    }
}
