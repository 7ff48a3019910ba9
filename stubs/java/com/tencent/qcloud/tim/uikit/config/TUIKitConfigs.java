// Stand-in for TUIKit's configuration (the kit is not served).
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();

    private boolean enableGroupLiveEntry;

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public void setEnableGroupLiveEntry(boolean enableGroupLiveEntry) {
        this.enableGroupLiveEntry = enableGroupLiveEntry;
    }
}
