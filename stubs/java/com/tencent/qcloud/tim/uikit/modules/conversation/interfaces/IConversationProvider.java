// Stand-in for TUIKit's conversation data provider (the kit is not served).
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public interface IConversationProvider {
    List<ConversationInfo> getDataSource();

    /** The adapter told when the data changes. */
    void attachAdapter(ConversationListAdapter adapter);
}
