// Stand-in for the XG/TPNS push SDK (not served; a vendor's push server).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void enableDebug(Context context, boolean debugMode) {
    }
}
