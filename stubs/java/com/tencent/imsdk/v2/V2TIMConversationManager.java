// Stand-in for the Tencent IM SDK's conversation manager (native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    static final V2TIMConversationManager sInstance = new V2TIMConversationManager();

    private static volatile V2TIMConversationListener sListener;

    private V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        sListener = listener;
    }

    /** All of the logged-in user's conversations, the most recent first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMConversation> list = new ArrayList<>();
            for (IMCloud.Conv c : self.convs.values()) {
                list.add(0, new V2TIMConversation(self, c));
            }
            return list;
        });
    }

    /** Drops the conversation and its messages from the logged-in user's list. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> self.convs.remove(conversationID));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            IMCloud.Conv c = self.convs.get(conversationID);
            if (c == null) {
                throw new IMCloud.Fail(6017, "no such conversation");
            }
            c.pinned = isPinned;
            changed(self, c, false);
            return null;
        });
    }

    /** Fires the conversation event on the main thread when the owner is the logged-in user. */
    static void changed(IMCloud.Account owner, IMCloud.Conv c, boolean isNew) {
        V2TIMConversationListener l = sListener;
        if (l == null || !V2TIMManager.isLogin(owner)) {
            return;
        }
        List<V2TIMConversation> list = Collections.singletonList(new V2TIMConversation(owner, c));
        V2TIMManager.post(() -> {
            if (isNew) {
                l.onNewConversation(list);
            } else {
                l.onConversationChanged(list);
            }
        });
    }
}
