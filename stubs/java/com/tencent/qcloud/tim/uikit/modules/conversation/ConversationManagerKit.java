// Stand-in for TUIKit's conversation manager (the kit is not served): keeps the logged-in user's conversation list from the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private final ConversationProvider mProvider = new ConversationProvider();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private int mUnreadTotal;

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** Loads the conversations into the kit's provider, pinned first, then the most recent; succeeds with the provider. */
    public void loadConversation(IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                List<ConversationInfo> infos = new ArrayList<>();
                int unread = 0;
                for (V2TIMConversation c : conversations) {
                    infos.add(new ConversationInfo(c));
                    unread += c.getUnreadCount();
                }
                // A stable sort: the IM's most-recent-first order stays within each part.
                infos.sort((a, b) -> Boolean.compare(b.isTop(), a.isTop()));
                mProvider.setDataSource(infos);
                mUnreadTotal = unread;
                for (MessageUnreadWatcher w : mUnreadWatchers) {
                    w.updateUnread(unread);
                }
                if (callBack != null) {
                    callBack.onSuccess(mProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }
        });
    }

    /** Reloads after the IM reports a conversation change. */
    public void refresh() {
        loadConversation(null);
    }

    /** Pins the conversation, or unpins a pinned one. */
    public void setConversationTop(int index, ConversationInfo conversation) {
        pin(conversation, !conversation.isTop());
    }

    /** For a conversation in the loaded list; id is the peer's user ID or the group ID. */
    public void setConversationTop(String id, boolean isTop) {
        ConversationInfo conversation = find(id);
        if (conversation != null) {
            pin(conversation, isTop);
        }
    }

    public boolean isTopConversation(String id) {
        ConversationInfo conversation = find(id);
        return conversation != null && conversation.isTop();
    }

    public void deleteConversation(int index, ConversationInfo conversation) {
        delete(conversation.getConversationId());
    }

    public void deleteConversation(String id, boolean isGroup) {
        delete((isGroup ? "group_" : "c2c_") + id);
    }

    public int getUnreadTotal() {
        return mUnreadTotal;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.add(watcher);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    private ConversationInfo find(String id) {
        for (ConversationInfo c : mProvider.getDataSource()) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        return null;
    }

    private void pin(ConversationInfo conversation, boolean isTop) {
        // The IM's conversation event that follows reloads the list.
        V2TIMManager.getConversationManager().pinConversation(conversation.getConversationId(), isTop, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void delete(String conversationID) {
        V2TIMManager.getConversationManager().deleteConversation(conversationID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                refresh();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
