// Stand-in for the Tencent IM SDK's message listener (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
