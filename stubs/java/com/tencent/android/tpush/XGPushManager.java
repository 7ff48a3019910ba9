// Stand-in for the XG/TPNS push SDK (not served; a vendor's push server): with no push server, registration fails.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    public static void registerPush(Context context) {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail("", -1, "无推送服务"));
    }

    public static void unregisterPush(Context context) {
    }
}
