// Stand-in for the Tencent IM SDK's friend group (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendGroup {
    private final String name;
    private final List<String> friendIDList;

    V2TIMFriendGroup(String name, List<String> friendIDList) {
        this.name = name;
        this.friendIDList = friendIDList;
    }

    public String getName() {
        return name;
    }

    public List<String> getFriendIDList() {
        return friendIDList;
    }
}
