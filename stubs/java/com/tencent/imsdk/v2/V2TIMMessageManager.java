// Stand-in for the Tencent IM SDK's message manager (native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    static final V2TIMMessageManager sInstance = new V2TIMMessageManager();

    private static final List<V2TIMAdvancedMsgListener> sListeners = new CopyOnWriteArrayList<>();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        sListeners.add(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return new V2TIMMessage(new V2TIMLocationElem(desc, longitude, latitude));
    }

    /**
     * Sends to a user (receiver) or to a group (groupID): the message lands in the sender's and the
     * receiver's conversations, or in those of every group member who receives the group's messages.
     */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager.call(callback, self -> {
            if (groupID != null) {
                IMCloud.Group g = IMCloud.group(groupID);
                IMCloud.Member me = IMCloud.member(g, self.userID);
                stamp(message, self);
                message.nameCard = me.nameCard;
                for (Map.Entry<String, IMCloud.Member> e : g.members.entrySet()) {
                    if (e.getKey().equals(self.userID) || e.getValue().recvOpt != V2TIMGroupInfo.V2TIM_GROUP_NOT_RECEIVE_MESSAGE) {
                        deliver(IMCloud.accounts.get(e.getKey()), V2TIMConversation.V2TIM_GROUP, groupID, message);
                    }
                }
            } else {
                IMCloud.Account peer = IMCloud.user(receiver);
                if (peer.blackList.contains(self.userID)) {
                    throw new IMCloud.Fail(20007, "the receiver has blocked you");
                }
                stamp(message, self);
                deliver(self, V2TIMConversation.V2TIM_C2C, receiver, message);
                deliver(peer, V2TIMConversation.V2TIM_C2C, self.userID, message);
            }
            return message;
        });
    }

    /** The whole C2C history with the user, the oldest first. */
    public void getC2CHistoryMessageList(String userID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.call(callback, self -> history(self, IMCloud.convID(V2TIMConversation.V2TIM_C2C, userID)));
    }

    /** The whole history of the group, the oldest first. */
    public void getGroupHistoryMessageList(String groupID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.call(callback, self -> history(self, IMCloud.convID(V2TIMConversation.V2TIM_GROUP, groupID)));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> markRead(self, IMCloud.convID(V2TIMConversation.V2TIM_C2C, userID)));
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> markRead(self, IMCloud.convID(V2TIMConversation.V2TIM_GROUP, groupID)));
    }

    /** Deletes the messages from the logged-in user's conversations only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            for (IMCloud.Conv c : self.convs.values()) {
                if (c.msgs.removeAll(messages)) {
                    V2TIMConversationManager.changed(self, c, false);
                }
            }
            return null;
        });
    }

    private static void stamp(V2TIMMessage message, IMCloud.Account self) {
        message.sender = self.userID;
        message.nickName = self.nickName;
        message.timestamp = System.currentTimeMillis() / 1000;
    }

    private static void deliver(IMCloud.Account owner, int type, String peer, V2TIMMessage message) {
        boolean isNew = !owner.convs.containsKey(IMCloud.convID(type, peer));
        IMCloud.Conv c = IMCloud.bump(owner, type, peer);
        c.msgs.add(message);
        boolean incoming = !owner.userID.equals(message.sender);
        if (incoming) {
            c.unread++;
        }
        V2TIMConversationManager.changed(owner, c, isNew);
        if (incoming && V2TIMManager.isLogin(owner)) {
            for (V2TIMAdvancedMsgListener l : sListeners) {
                V2TIMManager.post(() -> l.onRecvNewMessage(message));
            }
        }
    }

    private static List<V2TIMMessage> history(IMCloud.Account self, String conversationID) {
        IMCloud.Conv c = self.convs.get(conversationID);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.msgs);
    }

    /**
     * Only clears the reader's own unread count; the SDK's markC2CMessageAsRead also reports the
     * read to the peer through onRecvC2CReadReceipt, which this stub never raises.
     */
    private static Object markRead(IMCloud.Account self, String conversationID) {
        IMCloud.Conv c = self.convs.get(conversationID);
        if (c != null && c.unread > 0) {
            c.unread = 0;
            V2TIMConversationManager.changed(self, c, false);
        }
        return null;
    }
}
