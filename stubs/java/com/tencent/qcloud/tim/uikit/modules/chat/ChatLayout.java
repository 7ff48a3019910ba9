// Stand-in for TUIKit's chat screen view (the kit is not served): title bar, group application notice, messages and input, over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    // Marking messages read needs no answer.
    private static final V2TIMCallback NO_ANSWER = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    private final TitleBarLayout mTitleBar;
    private final NoticeLayout mGroupApplyLayout;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_chat_layout, this);
        mTitleBar = findViewById(R.id.tuikit_chat_title_bar);
        mGroupApplyLayout = findViewById(R.id.tuikit_chat_group_apply);
        mMessageLayout = findViewById(R.id.tuikit_chat_message_layout);
        mInputLayout = findViewById(R.id.tuikit_chat_input_layout);
    }

    /** The defaults: back closes the screen, the input sends what is typed. */
    public void initDefault() {
        mTitleBar.setOnLeftClickListener(v -> ((Activity) getContext()).finish());
        mInputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** Shows the conversation's messages and marks them read. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.getLeftTitle().setText(chatInfo.getChatName());
        mInputLayout.setChatInfo(chatInfo);
        V2TIMMessageManager manager = V2TIMManager.getMessageManager();
        V2TIMValueCallback<List<V2TIMMessage>> history = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> infos = new ArrayList<>();
                for (V2TIMMessage m : messages) {
                    infos.add(MessageInfoUtil.createMessageInfo(m));
                }
                mMessageLayout.setDataSource(infos);
                if (isGroup()) {
                    manager.markGroupMessageAsRead(chatInfo.getId(), NO_ANSWER);
                } else {
                    manager.markC2CMessageAsRead(chatInfo.getId(), NO_ANSWER);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (isGroup()) {
            // The whole history is loaded in one call, where TUIKit loads a page at a time as the
            // list scrolls.
            manager.getGroupHistoryMessageList(chatInfo.getId(), history);
            refreshGroupApply();
        } else {
            manager.getC2CHistoryMessageList(chatInfo.getId(), history);
        }
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /** Shown in a group chat to its owner and admins while join applications wait. */
    public NoticeLayout getGroupApplyLayout() {
        return mGroupApplyLayout;
    }

    /** Sends to this chat's user or group and shows the message once sent; retry (resending a failed message) has no use here. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        String id = mChatInfo.getId();
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), isGroup() ? null : id, isGroup() ? id : null,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // The message is listed only once the send succeeds, and a failure shows
                        // just a toast; TUIKit lists it at once as sending and marks it failed on
                        // error.
                        mMessageLayout.addMessage(msg);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(getContext(), "发送失败: " + desc + " (" + code + ")", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Each time the screen shows again, the applications may have been handled meanwhile.
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && mChatInfo != null && isGroup()) {
            refreshGroupApply();
        }
    }

    private boolean isGroup() {
        return mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void refreshGroupApply() {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult result) {
                int pending = 0;
                for (V2TIMGroupApplication a : result.getGroupApplicationList()) {
                    if (a.getGroupID().equals(mChatInfo.getId())
                            && a.getHandleStatus() == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                        pending++;
                    }
                }
                mGroupApplyLayout.setText(pending + " 条入群申请，点击处理");
                mGroupApplyLayout.setVisibility(pending > 0 ? VISIBLE : GONE);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
