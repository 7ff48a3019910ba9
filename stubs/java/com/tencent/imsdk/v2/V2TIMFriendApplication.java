// Stand-in for the Tencent IM SDK's friend application (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMFriendApplication {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;

    private final String userID;
    private final String nickname;
    private final String faceUrl;
    private final String addWording;
    private final int type;

    /** The application as the given side sees it: userID is the other side. */
    V2TIMFriendApplication(IMCloud.FriendApp app, boolean incoming) {
        IMCloud.Account other = incoming ? app.from : app.to;
        userID = other.userID;
        nickname = other.nickName;
        faceUrl = other.faceUrl;
        addWording = app.wording;
        type = incoming ? V2TIM_FRIEND_APPLICATION_COME_IN : V2TIM_FRIEND_APPLICATION_SEND_OUT;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAddWording() {
        return addWording;
    }

    public int getType() {
        return type;
    }
}
