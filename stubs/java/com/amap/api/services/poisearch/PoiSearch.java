// Stand-in for the AMap search SDK (a vendor's web service): keyword search over Places (title or address contains
// the keyword), one page of the matches, answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        /**
         * Nothing sets the page, so every search here returns the first page, while AMap's Query
         * has setPageNum.
         */
        int pageNum = 1;

        /**
         * Type and city are ignored here, while AMap narrows the search by POI type and city.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> matches = new ArrayList<>();
        for (PoiItem poi : Places.ALL) {
            if (poi.getTitle().contains(query.keyword) || poi.getSnippet().contains(query.keyword)) {
                matches.add(poi);
            }
        }
        int from = Math.min(Math.max(query.pageNum - 1, 0) * query.pageSize, matches.size());
        int to = Math.min(from + query.pageSize, matches.size());
        PoiResult result = new PoiResult(new ArrayList<>(matches.subList(from, to)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }
}
