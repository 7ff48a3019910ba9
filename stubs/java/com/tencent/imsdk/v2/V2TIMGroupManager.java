// Stand-in for the Tencent IM SDK's group manager (native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    static final V2TIMGroupManager sInstance = new V2TIMGroupManager();
    private static final int MEMBER_PAGE_SIZE = 50;

    private V2TIMGroupManager() {
    }

    /** Creates the group with the logged-in user as owner and the given members; answers its ID. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        V2TIMManager.call(callback, self -> {
            // The group ID set in info is never used here, and a new one is always generated,
            // whereas the SDK creates the group under a custom ID when one is given.
            IMCloud.Group g = new IMCloud.Group(IMCloud.newGroupID(), info.getGroupType());
            info.applyTo(g);
            IMCloud.groups.put(g.groupID, g);
            IMCloud.join(g, self.userID, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
            for (V2TIMCreateGroupMemberInfo m : memberList) {
                IMCloud.join(g, m.getUserID(), V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            }
            return g.groupID;
        });
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMGroupInfo> list = new ArrayList<>();
            for (IMCloud.Group g : IMCloud.groups.values()) {
                IMCloud.Member m = g.members.get(self.userID);
                if (m != null) {
                    list.add(new V2TIMGroupInfo(g, m));
                }
            }
            return list;
        });
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMGroupInfoResult> list = new ArrayList<>();
            for (String id : groupIDList) {
                IMCloud.Group g = IMCloud.group(id);
                // Each result carries only the group info; the SDK's result also has a per-group
                // result code and message, which this stub never sets.
                list.add(new V2TIMGroupInfoResult(new V2TIMGroupInfo(g, g.members.get(self.userID))));
            }
            return list;
        });
    }

    /** Owner and admins change the fields that were set. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            IMCloud.Group g = IMCloud.group(info.getGroupID());
            IMCloud.manager(g, self.userID);
            info.applyTo(g);
            // The name is the group conversation's title.
            IMCloud.Conv c = self.convs.get(IMCloud.convID(V2TIMConversation.V2TIM_GROUP, g.groupID));
            if (info.getGroupName() != null && c != null) {
                V2TIMConversationManager.changed(self, c, false);
            }
            return null;
        });
    }

    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            IMCloud.member(IMCloud.group(groupID), self.userID).recvOpt = opt;
            return null;
        });
    }

    /** filter: 0 all, 1 owner, 2 admins, 4 ordinary members; pages start at nextSeq. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager.call(callback, self -> {
            IMCloud.Group g = IMCloud.group(groupID);
            IMCloud.member(g, self.userID);
            int role = filter == 1 ? V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                    : filter == 2 ? V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                    : V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
            for (Map.Entry<String, IMCloud.Member> e : g.members.entrySet()) {
                if (filter == 0 || e.getValue().role == role) {
                    all.add(new V2TIMGroupMemberFullInfo(self, IMCloud.accounts.get(e.getKey()), e.getValue()));
                }
            }
            int from = (int) nextSeq;
            int to = Math.min(all.size(), from + MEMBER_PAGE_SIZE);
            return new V2TIMGroupMemberInfoResult(to < all.size() ? to : 0, new ArrayList<>(all.subList(from, to)));
        });
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        V2TIMManager.call(callback, self -> {
            IMCloud.Group g = IMCloud.group(groupID);
            List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
            for (String id : memberList) {
                IMCloud.Member m = g.members.get(id);
                if (m != null) {
                    list.add(new V2TIMGroupMemberFullInfo(self, IMCloud.accounts.get(id), m));
                }
            }
            return list;
        });
    }

    /** A member changes their own name card; owner and admins may change anyone's. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            IMCloud.Group g = IMCloud.group(groupID);
            IMCloud.Member m = IMCloud.member(g, info.getUserID());
            if (!info.getUserID().equals(self.userID)) {
                IMCloud.manager(g, self.userID);
            }
            if (info.getNameCard() != null) {
                m.nameCard = info.getNameCard();
            }
            return null;
        });
    }

    /** Only the owner sets roles. */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            IMCloud.Group g = IMCloud.group(groupID);
            if (IMCloud.member(g, self.userID).role != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                throw new IMCloud.Fail(10007, "only the owner can set member roles");
            }
            IMCloud.member(g, userID).role = role;
            return null;
        });
    }

    /** Owner and admins remove members of a lower role. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        // The reason argument is never read in this stub, whereas the SDK sends it to the server
        // with the kick request.
        V2TIMManager.call(callback, self -> {
            IMCloud.Group g = IMCloud.group(groupID);
            IMCloud.Member me = IMCloud.manager(g, self.userID);
            List<V2TIMGroupMemberOperationResult> list = new ArrayList<>();
            for (String id : memberList) {
                IMCloud.Member m = g.members.get(id);
                boolean kicked = m != null && m.role < me.role;
                if (kicked) {
                    g.members.remove(id);
                }
                list.add(new V2TIMGroupMemberOperationResult(id, kicked
                        ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
            }
            return list;
        });
    }

    /** The join applications to the groups the logged-in user owns or administers. */
    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMGroupApplication> list = new ArrayList<>();
            for (IMCloud.GroupApp a : IMCloud.groupApps) {
                IMCloud.Member m = IMCloud.groups.get(a.groupID).members.get(self.userID);
                if (m != null && m.role >= V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    list.add(new V2TIMGroupApplication(a));
                }
            }
            return new V2TIMGroupApplicationResult(list);
        });
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        // As with kicking, the reason argument is ignored here, unlike the SDK, which sends it
        // with the answer; refuseGroupApplication does the same.
        V2TIMManager.call(callback, self -> {
            IMCloud.Group g = IMCloud.group(application.getGroupID());
            handle(g, self, application);
            if (!g.members.containsKey(application.getFromUser())) {
                IMCloud.join(g, application.getFromUser(), V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            }
            return null;
        });
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            handle(IMCloud.group(application.getGroupID()), self, application);
            return null;
        });
    }

    /** Marks the pending application handled; owner and admins only. */
    private static void handle(IMCloud.Group g, IMCloud.Account self, V2TIMGroupApplication application) throws IMCloud.Fail {
        IMCloud.manager(g, self.userID);
        for (IMCloud.GroupApp a : IMCloud.groupApps) {
            if (a.groupID.equals(g.groupID) && a.from.userID.equals(application.getFromUser())
                    && a.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                a.handleStatus = V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF;
                return;
            }
        }
        throw new IMCloud.Fail(10024, "the application has been handled");
    }
}
