// Stand-in for the Tencent IM SDK's friend application list (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendApplicationResult {
    private final List<V2TIMFriendApplication> friendApplicationList;

    V2TIMFriendApplicationResult(List<V2TIMFriendApplication> friendApplicationList) {
        this.friendApplicationList = friendApplicationList;
    }

    public List<V2TIMFriendApplication> getFriendApplicationList() {
        return friendApplicationList;
    }
}
