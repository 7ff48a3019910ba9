// Stand-in for the Tencent IM SDK's friend operation result (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    private final String userID;
    private final int resultCode;

    V2TIMFriendOperationResult(String userID, int resultCode) {
        this.userID = userID;
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
