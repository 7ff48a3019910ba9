// Stand-in for TUIKit's message list (the kit is not served): a row per message, the logged-in user's on the right.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A ListView whose rows are rebuilt by row() on each getView, unlike TUIKit's MessageLayout, which
 * is a RecyclerView with a view holder per message type.
 */
public class MessageLayout extends ListView {
    private final List<MessageInfo> mData = new ArrayList<>();
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return row(position);
        }
    };
    private int mAvatarResId;
    private OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
        setAdapter(mAdapter);
    }

    /** The picture shown as every sender's avatar. */
    public void setAvatar(int resId) {
        mAvatarResId = resId;
    }

    /** Avatars are drawn square here. */
    public void setAvatarRadius(int radius) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
    }

    public void setDataSource(List<MessageInfo> data) {
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public void addMessage(MessageInfo msg) {
        mData.add(msg);
        mAdapter.notifyDataSetChanged();
    }

    /** The message's menu: copy (text only) and delete (from the logged-in user's conversation). */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            menu.getMenu().add("复制").setOnMenuItemClickListener(item -> {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra()));
                return true;
            });
        }
        // The menu has only copy and delete; TUIKit's message menu also offers revoking a recent
        // message the logged-in user sent.
        menu.getMenu().add("删除").setOnMenuItemClickListener(item -> {
            V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(messageInfo.getTimMessage()), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    mData.remove(messageInfo);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return true;
        });
        menu.show();
    }

    private View row(int index) {
        MessageInfo info = mData.get(index);
        V2TIMMessage msg = info.getTimMessage();
        // Positions given to the listener count from 1, as in TUIKit's list, whose row 0 is a header.
        int position = index + 1;
        View row = inflate(getContext(), R.layout.tuikit_message_item, null);
        ImageView avatar = row.findViewById(info.isSelf() ? R.id.tuikit_msg_right_avatar : R.id.tuikit_msg_left_avatar);
        row.findViewById(info.isSelf() ? R.id.tuikit_msg_left_avatar : R.id.tuikit_msg_right_avatar).setVisibility(INVISIBLE);
        avatar.setImageResource(mAvatarResId);
        ((LinearLayout) row.findViewById(R.id.tuikit_msg_body)).setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        TextView name = row.findViewById(R.id.tuikit_msg_name);
        if (!info.isSelf() && info.getGroupNameCard() != null) {
            name.setText(!info.getGroupNameCard().isEmpty() ? info.getGroupNameCard()
                    : msg.getNickName() != null && !msg.getNickName().isEmpty() ? msg.getNickName() : msg.getSender());
        } else {
            name.setVisibility(GONE);
        }
        FrameLayout content = row.findViewById(R.id.tuikit_msg_content);
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setMaxWidth(dp(160));
                image.setMaxHeight(dp(160));
                // Shows only the picture at the message's local path; where that file can't be
                // decoded, decodeFile gives null and the view stays empty, whereas TUIKit's image
                // rows download a received image.
                image.setImageBitmap(BitmapFactory.decodeFile(msg.getImageElem().getPath()));
                content.addView(image);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                View location = bubble(content, info, info.getExtra() + " " + msg.getLocationElem().getDesc());
                if (mOnItemClickListener != null) {
                    location.setOnClickListener(v -> mOnItemClickListener.onPositionClick(v, position, info));
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                if (mOnCustomMessageDrawListener != null) {
                    mOnCustomMessageDrawListener.onDraw(content::addView, info);
                } else {
                    bubble(content, info, info.getExtra());
                }
                break;
            default:
                bubble(content, info, info.getExtra());
        }
        if (mOnItemClickListener != null) {
            avatar.setOnClickListener(v -> mOnItemClickListener.onUserIconClick(v, position, info));
            avatar.setOnLongClickListener(v -> {
                mOnItemClickListener.onUserIconLongClick(v, position, info);
                return true;
            });
            content.setOnLongClickListener(v -> {
                mOnItemClickListener.onMessageLongClick(v, position, info);
                return true;
            });
        }
        return row;
    }

    private TextView bubble(FrameLayout content, MessageInfo info, String text) {
        TextView bubble = new TextView(getContext());
        bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        bubble.setBackgroundColor(info.isSelf() ? 0xFFC8E6C9 : 0xFFEEEEEE);
        bubble.setText(text);
        content.addView(bubble);
        return bubble;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);

        void onPositionClick(View view, int position, MessageInfo messageInfo);
    }
}
