// Stand-in for the Bugly crash-report SDK (a vendor's report server): init records nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
