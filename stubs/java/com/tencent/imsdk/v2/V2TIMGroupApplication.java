// Stand-in for the Tencent IM SDK's group join application (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMGroupApplication {
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED = 0;
    /**
     * The SDK also defines a handled-by-other status (1); this stub never reports it.
     */
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF = 2;

    private final String groupID;
    private final String fromUser;
    private final String fromUserNickName;
    private final String fromUserFaceUrl;
    private final String requestMsg;
    private final int handleStatus;

    V2TIMGroupApplication(IMCloud.GroupApp app) {
        groupID = app.groupID;
        fromUser = app.from.userID;
        fromUserNickName = app.from.nickName;
        fromUserFaceUrl = app.from.faceUrl;
        requestMsg = app.requestMsg;
        handleStatus = app.handleStatus;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserFaceUrl() {
        return fromUserFaceUrl;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public int getHandleStatus() {
        return handleStatus;
    }
}
