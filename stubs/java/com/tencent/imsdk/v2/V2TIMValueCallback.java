// Stand-in for the Tencent IM SDK's callback with a value (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
