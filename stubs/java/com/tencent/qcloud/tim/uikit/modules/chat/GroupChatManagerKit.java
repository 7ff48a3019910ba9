// Stand-in for TUIKit's group chat manager (the kit is not served): creates groups through the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupChatManagerKit {
    /** Creates the group with the logged-in user as owner; succeeds with the group ID, which is also set on groupInfo. */
    public static void createGroupChat(GroupInfo groupInfo, IUIKitCallBack callBack) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(groupInfo.getGroupType());
        info.setGroupName(groupInfo.getGroupName());
        info.setFaceUrl(groupInfo.getFaceUrl());
        info.setGroupAddOpt(groupInfo.getJoinType());
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        for (GroupMemberInfo m : groupInfo.getMemberDetails()) {
            V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
            member.setUserID(m.getAccount());
            members.add(member);
        }
        V2TIMManager.getGroupManager().createGroup(info, members, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupID) {
                groupInfo.setId(groupID);
                callBack.onSuccess(groupID);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("GroupChatManagerKit", code, desc);
            }
        });
    }
}
