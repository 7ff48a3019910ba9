// Stand-in for the Tencent IM SDK's friend check result (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    public static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    private final String userID;
    private final int resultType;

    V2TIMFriendCheckResult(String userID, int resultType) {
        this.userID = userID;
        this.resultType = resultType;
    }

    public int getResultType() {
        return resultType;
    }
}
