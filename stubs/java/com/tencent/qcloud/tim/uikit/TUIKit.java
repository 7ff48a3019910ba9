// Stand-in for Tencent's TUIKit (a chat UI kit that is not served): its entry point, hooking the kit to the IM stand-in's events.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    /** The IM stand-in needs no app ID or configuration. */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        // The context argument is not kept here, unlike TUIKit, which stores it for its
        // getAppContext.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                for (IMEventListener l : sIMEventListeners) {
                    l.onNewMessage(msg);
                }
            }
        });
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                refreshConversation(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                refreshConversation(conversationList);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        sIMEventListeners.add(listener);
    }

    private static void refreshConversation(List<V2TIMConversation> conversationList) {
        ConversationManagerKit.getInstance().refresh();
        for (IMEventListener l : sIMEventListeners) {
            l.onRefreshConversation(conversationList);
        }
    }
}
