// Stand-in for the OPPO (HeyTap) push SDK (not served; a vendor's push server): no OPPO device here.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush() {
        return false;
    }
}
