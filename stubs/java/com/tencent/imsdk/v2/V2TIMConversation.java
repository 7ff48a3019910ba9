// Stand-in for the Tencent IM SDK's conversation (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String peer;
    private final String showName;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;
    private final boolean pinned;

    /** The conversation as its owner sees it: titled by the friend's remark, the nickname or the ID, or by the group name. */
    V2TIMConversation(IMCloud.Account owner, IMCloud.Conv c) {
        conversationID = c.id;
        type = c.type;
        peer = c.peer;
        String name = null;
        if (type == V2TIM_C2C) {
            IMCloud.Friend f = owner.friends.get(peer);
            IMCloud.Account a = IMCloud.accounts.get(peer);
            name = f != null && !f.remark.isEmpty() ? f.remark : a != null && !a.nickName.isEmpty() ? a.nickName : null;
        } else if (IMCloud.groups.containsKey(peer)) {
            name = IMCloud.groups.get(peer).name;
        }
        showName = name != null ? name : peer;
        unreadCount = c.unread;
        lastMessage = c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
        pinned = c.pinned;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? peer : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? peer : null;
    }

    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isPinned() {
        return pinned;
    }
}
