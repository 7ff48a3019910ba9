// Stand-in for the Tencent IM SDK's group member info (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    private String userID;
    private String nickName;
    private String friendRemark;
    // null until set: setGroupMemberInfo changes only what was set.
    private String nameCard;
    private String faceUrl;

    public V2TIMGroupMemberInfo() {
    }

    /** The member as the viewer sees it (the remark is the viewer's). */
    V2TIMGroupMemberInfo(IMCloud.Account viewer, IMCloud.Account user, IMCloud.Member m) {
        userID = user.userID;
        nickName = user.nickName;
        IMCloud.Friend f = viewer.friends.get(user.userID);
        friendRemark = f == null ? "" : f.remark;
        nameCard = m.nameCard;
        faceUrl = user.faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
