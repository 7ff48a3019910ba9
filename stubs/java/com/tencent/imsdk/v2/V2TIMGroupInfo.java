// Stand-in for the Tencent IM SDK's group info (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;
    public static final int V2TIM_GROUP_NOT_RECEIVE_MESSAGE = 1;

    // Fields left null are not changed by setGroupInfo.
    private String groupID;
    private String groupType;
    private String groupName;
    private String faceUrl;
    private String notification;
    private Integer groupAddOpt;
    private int recvOpt;
    private int role;

    public V2TIMGroupInfo() {
    }

    /** The group as the given user sees it (role and receive option are the user's own). */
    V2TIMGroupInfo(IMCloud.Group g, IMCloud.Member m) {
        groupID = g.groupID;
        groupType = g.groupType;
        groupName = g.name;
        faceUrl = g.faceUrl;
        notification = g.notification;
        groupAddOpt = g.addOpt;
        if (m != null) {
            recvOpt = m.recvOpt;
            role = m.role;
        }
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public int getGroupAddOpt() {
        return groupAddOpt == null ? V2TIM_GROUP_ADD_AUTH : groupAddOpt;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public int getRole() {
        return role;
    }

    /** Writes the fields that were set into the group. */
    void applyTo(IMCloud.Group g) {
        if (groupName != null) {
            g.name = groupName;
        }
        if (faceUrl != null) {
            g.faceUrl = faceUrl;
        }
        if (notification != null) {
            g.notification = notification;
        }
        if (groupAddOpt != null) {
            g.addOpt = groupAddOpt;
        }
    }
}
