// Stand-in for the Tencent IM SDK's offline push manager (push, plain: it records what it is told and pushes nothing).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    static final V2TIMOfflinePushManager sInstance = new V2TIMOfflinePushManager();

    private volatile V2TIMOfflinePushConfig mConfig;
    private volatile boolean mBackground;
    private volatile int mUnreadCount;

    private V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        mConfig = config;
        V2TIMManager.post(callback::onSuccess);
    }

    public void doForeground(V2TIMCallback callback) {
        mBackground = false;
        V2TIMManager.post(callback::onSuccess);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        mBackground = true;
        mUnreadCount = unreadCount;
        V2TIMManager.post(callback::onSuccess);
    }
}
