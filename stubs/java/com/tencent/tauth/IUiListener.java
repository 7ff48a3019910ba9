// Stand-in for the QQ Open SDK (not served; sign-in/share through the QQ app).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
