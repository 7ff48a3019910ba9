// Stand-in for the Meizu push SDK (not served; a vendor's push server): registration does nothing.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
