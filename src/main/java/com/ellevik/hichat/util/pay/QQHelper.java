/*
 * Builds the Bundle of parameters for sharing a link to QQ friends or to QZone. Both methods
 * always set request type 1, the title and the target URL, then add each optional field only when
 * it is non-null and non-empty, so absent values leave the key out instead of storing an empty
 * string.
 */
package com.ellevik.hichat.util.pay;

import android.os.Bundle;

import java.util.ArrayList;

public class QQHelper {
    public static Bundle createDefaultQQShare(String title,
                                              String shareUrl,
                                              String imageUrl,
                                              String summary,
                                              String appName) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("targetUrl", shareUrl);
        // An empty or null image URL leaves the key absent, so the receiver sees no image rather
        // than a blank one.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            params.putString("imageUrl", imageUrl);
        }
        if (summary != null && !summary.isEmpty()) {
            params.putString("summary", summary);
        }
        if (appName != null && !appName.isEmpty()) {
            params.putString("appName", appName);
        }
        return params;
    }

    public static Bundle createDefaultQZoneShare(String title,
                                                 String shareUrl,
                                                 ArrayList<String> imageUrlList,
                                                 String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("targetUrl", shareUrl);
        // Here the "imageUrl" key holds a string list, whereas the QQ form stores a single string
        // under the same key.
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            params.putStringArrayList("imageUrl", imageUrlList);
        }
        if (summary != null && !summary.isEmpty()) {
            params.putString("summary", summary);
        }
        return params;
    }
}
