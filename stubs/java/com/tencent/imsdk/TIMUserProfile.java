// Stand-in for the Tencent IM SDK's old user profile (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String nickName;
    private final long role;

    public TIMUserProfile(String nickName, long role) {
        this.nickName = nickName;
        this.role = role;
    }

    public String getNickName() {
        return nickName;
    }

    public long getRole() {
        return role;
    }
}
