// Stand-in for TUIKit's conversation item (the kit is not served).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * Every field is fixed when it is built from the IM conversation and has no setter, unlike
 * TUIKit's ConversationInfo, which is filled through setters.
 */
public class ConversationInfo {
    // The peer's user ID or the group ID.
    private final String id;
    private final String conversationId;
    private final boolean group;
    private final String title;
    private final int unRead;
    private final MessageInfo lastMessage;
    private final boolean top;

    public ConversationInfo(V2TIMConversation conversation) {
        group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        id = group ? conversation.getGroupID() : conversation.getUserID();
        conversationId = conversation.getConversationID();
        title = conversation.getShowName();
        unRead = conversation.getUnreadCount();
        lastMessage = conversation.getLastMessage() == null ? null : MessageInfoUtil.createMessageInfo(conversation.getLastMessage());
        top = conversation.isPinned();
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public boolean isGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public int getUnRead() {
        return unRead;
    }

    /** null for a conversation with no message yet (a new group). */
    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public boolean isTop() {
        return top;
    }
}
