// Stand-in for the AMap search SDK (a vendor's web service): the few places that geocoding and POI search answer from.
package com.amap.api.services.core;

import java.util.Arrays;
import java.util.List;

public class Places {
    public static final List<PoiItem> ALL = Arrays.asList(
            place("天安门", "北京市东城区东长安街", 39.9087, 116.3975),
            place("天安门广场", "北京市东城区东长安街天安门广场", 39.9054, 116.3976),
            place("劳动人民文化宫", "北京市东城区东长安街劳动人民文化宫", 39.9105, 116.4010),
            place("中山公园", "北京市西城区中华路4号", 39.9100, 116.3930),
            place("故宫博物院", "北京市东城区景山前街4号", 39.9163, 116.3972),
            place("国家大剧院", "北京市西城区西长安街2号", 39.9042, 116.3893),
            place("王府井步行街", "北京市东城区王府井大街", 39.9147, 116.4108),
            place("景山公园", "北京市西城区景山西街44号", 39.9254, 116.3967),
            place("前门大街", "北京市东城区前门大街", 39.8960, 116.3982),
            place("天坛公园", "北京市东城区天坛东里甲1号", 39.8822, 116.4066));

    private static PoiItem place(String title, String address, double latitude, double longitude) {
        return new PoiItem(title, address, "北京市", new LatLonPoint(latitude, longitude));
    }

    /** Metres between two points (flat-earth approximation, fine across a city). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = a.getLatitude() - b.getLatitude();
        double dLng = (a.getLongitude() - b.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude()));
        return 111320 * Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
