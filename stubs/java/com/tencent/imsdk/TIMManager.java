// Stand-in for the Tencent IM SDK's old entry point (native code talking to a cloud that can't be had here).
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMManager;

public class TIMManager {
    private static final TIMManager sInstance = new TIMManager();

    public static TIMManager getInstance() {
        return sInstance;
    }

    public String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }
}
