// Stand-in for TUIKit's IM event listener (the kit is not served).
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    /** Another login of the account pushed this one off; never happens with the in-JVM IM. */
    public void onForceOffline() {
    }

    /** The userSig expired; the in-JVM IM's userSigs don't. */
    public void onUserSigExpired() {
    }

    public void onNewMessage(V2TIMMessage v2TIMMessage) {
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }
}
