/*
 * Runs an AMap POI keyword search inside one city and hands the results to one registered
 * listener. search builds a query, attaches this object as the SDK callback and starts the request
 * asynchronously. The SDK then calls onPoiSearched, which forwards the POI list only when the
 * result code is 1000 and a list is present; any other outcome is dropped silently.
 */
package com.ellevik.hichat.ui.chat

import android.content.Context
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

/**
 * 高德 POI 关键字搜索
 */
class PoiSearchTask(private val context: Context) : PoiSearch.OnPoiSearchListener {

    /**
     * Only one listener is held, and a later setListener call replaces it; results that arrive
     * while it is still null are dropped.
     */
    private var mListener: OnPoiSearchResultListener? = null

    fun setListener(listener: OnPoiSearchResultListener) {
        mListener = listener
    }

    /**
     * 在城市内按关键字搜索（第一页）
     */
    fun search(keyword: String, cityCode: String) {
        val query = PoiSearch.Query(keyword, "", cityCode)
        // Each request asks for at most 20 items.
        query.setPageSize(20)
        // A new PoiSearch is made on every call, and each one reports back through this same
        // object.
        val poiSearch = PoiSearch(context, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    /**
     * Only a successful search (1000) reaches the listener.
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        val pois = result?.pois
        if (rCode == 1000 && pois != null) {
            mListener?.onSearchHasData(pois)
        }
    }

    /**
     * Single-item lookups are never started here, so this callback is left empty.
     */
    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
    }

    interface OnPoiSearchResultListener {
        fun onSearchHasData(entityList: List<PoiItem>)
    }
}
