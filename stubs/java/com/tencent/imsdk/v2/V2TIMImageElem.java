// Stand-in for the Tencent IM SDK's image element (the SDK is native code talking to a cloud that can't be had here): the image stays a local file.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
