// Stand-in for the Tencent IM SDK's member of a group being created (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
