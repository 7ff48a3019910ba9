/*
 * Checks whether the Baidu, AMap or Tencent map apps are installed, and opens a driving route to a
 * destination in one of them. Each open method builds that app's URI with the destination's
 * latitude, longitude and place name. It then hands the URI to an ACTION_VIEW intent pinned to
 * that app's package.
 */
package com.ellevik.hichat.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.amap.api.maps.model.LatLng

/**
 * 调起第三方地图导航；坐标为高德（GCJ-02）坐标
 */
object MapUtils {

    private const val PACKAGE_BAIDU = "com.baidu.BaiduMap"
    private const val PACKAGE_GAODE = "com.autonavi.minimap"
    private const val PACKAGE_TENCENT = "com.tencent.map"

    fun haveBaiduMap(context: Context) = isInstalled(context, PACKAGE_BAIDU)

    fun haveGaodeMap(context: Context) = isInstalled(context, PACKAGE_GAODE)

    fun haveTencentMap(context: Context) = isInstalled(context, PACKAGE_TENCENT)

    /**
     * coord_type=gcj02 tells the Baidu app which coordinate system the latitude and longitude use.
     */
    fun openBaiduMap(context: Context, latLng: LatLng, poiDesc: String) {
        open(
            context, PACKAGE_BAIDU,
            "baidumap://map/direction?destination=latlng:${latLng.latitude},${latLng.longitude}|name:$poiDesc" +
                    "&coord_type=gcj02&mode=driving"
        )
    }

    fun openGaodeMap(context: Context, latLng: LatLng, poiDesc: String) {
        open(
            context, PACKAGE_GAODE,
            "amapuri://route/plan/?dlat=${latLng.latitude}&dlon=${latLng.longitude}&dname=$poiDesc&dev=0&t=0"
        )
    }

    fun openTentcentMap(context: Context, latLng: LatLng, poiDesc: String) {
        // Tencent's URI also carries this app's package name as referer.
        open(
            context, PACKAGE_TENCENT,
            "qqmap://map/routeplan?type=drive&to=$poiDesc&tocoord=${latLng.latitude},${latLng.longitude}" +
                    "&referer=${context.packageName}"
        )
    }

    private fun open(context: Context, packageName: String, uri: String) {
        // setPackage limits the intent to the chosen app. If that app is missing, startActivity
        // throws ActivityNotFoundException, so call the matching have* check first.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName)
        context.startActivity(intent)
    }

    private fun isInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Flags 0 asks for no extra details; only whether the package exists matters.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
