// Stand-in for the Tencent IM SDK's user profile (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMUserProfile;

public class V2TIMUserFullInfo {
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;

    private String userID;
    private String nickName;
    private String faceUrl;
    private String selfSignature = "";
    // null until set: setSelfInfo changes only what was set.
    Integer allowType;
    // Read by reflection for the member role.
    private TIMUserProfile timUserProfile;

    public V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo(IMCloud.Account a) {
        userID = a.userID;
        nickName = a.nickName;
        faceUrl = a.faceUrl;
        allowType = a.allowType;
        timUserProfile = new TIMUserProfile(a.nickName, a.role);
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public int getAllowType() {
        return allowType == null ? V2TIM_FRIEND_NEED_CONFIRM : allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }
}
