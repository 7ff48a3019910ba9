// Stand-in for TUIKit's conversation list adapter (the kit is not served): a row per conversation with its title, last message and unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

/**
 * A BaseAdapter for a ListView; TUIKit's conversation adapter is a RecyclerView adapter, and its
 * rows also show an avatar and the last message's time.
 */
public class ConversationListAdapter extends BaseAdapter {
    private IConversationProvider mProvider;

    public void setDataProvider(IConversationProvider provider) {
        mProvider = provider;
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return mProvider.getDataSource().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.tuikit_conversation_item, parent, false);
        ConversationInfo info = getItem(position);
        view.setBackgroundColor(info.isTop() ? 0xFFF0F0F0 : Color.TRANSPARENT);
        ((TextView) view.findViewById(R.id.tuikit_conversation_title)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.tuikit_conversation_last_msg))
                .setText(info.getLastMessage() == null ? "" : info.getLastMessage().getExtra());
        TextView unread = view.findViewById(R.id.tuikit_conversation_unread);
        unread.setText(String.valueOf(info.getUnRead()));
        unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
