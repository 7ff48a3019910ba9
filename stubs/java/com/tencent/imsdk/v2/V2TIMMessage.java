// Stand-in for the Tencent IM SDK's message (the SDK is native code talking to a cloud that can't be had here).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;

    private final int elemType;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;
    private V2TIMImageElem imageElem;
    private V2TIMLocationElem locationElem;
    // Filled in when sent.
    String sender;
    String nickName;
    String nameCard;
    long timestamp;

    V2TIMMessage(V2TIMTextElem elem) {
        elemType = V2TIM_ELEM_TYPE_TEXT;
        textElem = elem;
    }

    V2TIMMessage(V2TIMCustomElem elem) {
        elemType = V2TIM_ELEM_TYPE_CUSTOM;
        customElem = elem;
    }

    V2TIMMessage(V2TIMImageElem elem) {
        elemType = V2TIM_ELEM_TYPE_IMAGE;
        imageElem = elem;
    }

    V2TIMMessage(V2TIMLocationElem elem) {
        elemType = V2TIM_ELEM_TYPE_LOCATION;
        locationElem = elem;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMLocationElem getLocationElem() {
        return locationElem;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** The sender's name card in the group, for group messages. */
    public String getNameCard() {
        return nameCard;
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.sLoginUser);
    }
}
