// Stand-in for TUIKit's message info (the kit is not served): an IM message and the text that sums it up.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private final V2TIMMessage timMessage;
    private final String extra;

    public MessageInfo(V2TIMMessage timMessage, String extra) {
        this.timMessage = timMessage;
        this.extra = extra;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    /** The text the message shows in lists: its text, or "[图片]" and the like. */
    public String getExtra() {
        return extra;
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    /** The sender's name card in the group; null for a C2C message. */
    public String getGroupNameCard() {
        return timMessage.getNameCard();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }
}
