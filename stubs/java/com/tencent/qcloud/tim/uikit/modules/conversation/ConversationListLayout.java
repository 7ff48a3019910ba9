// Stand-in for TUIKit's conversation list view (the kit is not served).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * A FrameLayout wrapping a ListView; TUIKit's ConversationListLayout is itself a RecyclerView.
 */
public class ConversationListLayout extends FrameLayout {
    private final ListView mListView;
    private ConversationListAdapter mAdapter;

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    public ConversationListAdapter getAdapter() {
        return mAdapter;
    }

    /** Rows here show no avatar. */
    public void setItemAvatarRadius(int radius) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListView.setOnItemClickListener((parent, view, position, id) ->
                listener.onItemClick(view, position, mAdapter.getItem(position)));
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            listener.OnItemLongClick(view, position, mAdapter.getItem(position));
            return true;
        });
    }

    // Pull-to-refresh around this view asks whether the list can scroll.
    @Override
    public boolean canScrollVertically(int direction) {
        return mListView.canScrollVertically(direction);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }
}
