// Stand-in for the Tencent IM SDK's group application list (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupApplicationResult {
    private final List<V2TIMGroupApplication> groupApplicationList;

    V2TIMGroupApplicationResult(List<V2TIMGroupApplication> groupApplicationList) {
        this.groupApplicationList = groupApplicationList;
    }

    public List<V2TIMGroupApplication> getGroupApplicationList() {
        return groupApplicationList;
    }
}
