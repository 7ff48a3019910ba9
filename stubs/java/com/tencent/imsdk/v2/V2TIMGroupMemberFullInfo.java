// Stand-in for the Tencent IM SDK's full group member info (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    private int role;
    private long joinTime;

    public V2TIMGroupMemberFullInfo() {
    }

    V2TIMGroupMemberFullInfo(IMCloud.Account viewer, IMCloud.Account user, IMCloud.Member m) {
        super(viewer, user, m);
        role = m.role;
        joinTime = m.joinTime;
    }

    public int getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
