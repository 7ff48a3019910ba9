// Stand-in for the Xiaomi push SDK (not served; a vendor's push server): registration does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appID, String appKey) {
    }
}
