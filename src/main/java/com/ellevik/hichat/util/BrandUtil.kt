/*
 * Tells the phone brand by comparing fixed lowercase names with Build.BRAND or Build.MANUFACTURER,
 * ignoring case; Huawei also matches honor.
 */
package com.ellevik.hichat.util

import android.os.Build

/**
 * 判断手机品牌，用于选择厂商推送通道
 */
object BrandUtil {

    @JvmStatic
    fun isBrandXiaoMi() = isBrand("xiaomi")

    @JvmStatic
    fun isBrandHuawei() = isBrand("huawei") || isBrand("honor")

    @JvmStatic
    fun isBrandMeizu() = isBrand("meizu")

    @JvmStatic
    fun isBrandOppo() = isBrand("oppo")

    @JvmStatic
    fun isBrandVivo() = isBrand("vivo")

    /**
     * The names must match exactly, so a value that only contains the name, such as one with an
     * added suffix, does not match.
     */
    private fun isBrand(brand: String) =
        brand.equals(Build.BRAND, true) || brand.equals(Build.MANUFACTURER, true)
}
