// Stand-in for the Tencent IM SDK's friend info (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendInfo {
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    private String userID;
    private String friendRemark = "";
    private List<String> friendGroups = new ArrayList<>();
    private V2TIMUserFullInfo userProfile;

    public V2TIMFriendInfo() {
    }

    /** What the owner's account keeps about the user (nothing but the profile when not friends). */
    V2TIMFriendInfo(IMCloud.Account owner, IMCloud.Account user) {
        userID = user.userID;
        userProfile = new V2TIMUserFullInfo(user);
        IMCloud.Friend f = owner.friends.get(user.userID);
        if (f != null) {
            friendRemark = f.remark;
            friendGroups = new ArrayList<>(f.groups);
        }
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
