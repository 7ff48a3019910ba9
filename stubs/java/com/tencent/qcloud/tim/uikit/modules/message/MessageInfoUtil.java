// Stand-in for TUIKit's message builders (the kit is not served): messages are made by the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        return createMessageInfo(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** data is the payload (here JSON), sent as UTF-8 bytes. */
    public static MessageInfo buildCustomMessage(String data) {
        return createMessageInfo(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static MessageInfo buildPositionMessage(String desc, double latitude, double longitude) {
        return createMessageInfo(V2TIMManager.getMessageManager().createLocationMessage(desc, longitude, latitude));
    }

    /** The image file is sent as it is: nothing here compresses it, whatever compressed says. */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return createMessageInfo(V2TIMManager.getMessageManager().createImageMessage(uri.getPath()));
    }

    public static MessageInfo createMessageInfo(V2TIMMessage message) {
        String extra;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                extra = message.getTextElem().getText();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                extra = "[图片]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                extra = "[位置]";
                break;
            default:
                extra = "[自定义消息]";
        }
        return new MessageInfo(message, extra);
    }
}
