// Stand-in for TUIKit's custom message container (the kit is not served).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Puts the view in the message's bubble. */
    void addMessageContentView(View view);
}
