// Stand-in for TUIKit's conversation provider (the kit is not served).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider implements IConversationProvider {
    private List<ConversationInfo> mDataSource = new ArrayList<>();
    private ConversationListAdapter mAdapter;

    @Override
    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    @Override
    public void attachAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        mDataSource = dataSource;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
