// Stand-in for the XG/TPNS push SDK (not served; a vendor's push server).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
