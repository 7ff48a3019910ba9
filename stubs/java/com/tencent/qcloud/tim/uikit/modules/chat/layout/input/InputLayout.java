// Stand-in for TUIKit's chat input (the kit is not served): a text field, a send button and a "more" panel of actions.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText mTextInput;
    private final LinearLayout mMorePanel;
    private ChatInfo mChatInfo;
    private MessageHandler mMessageHandler;
    private onStartActivityListener mStartActivityListener;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_input_layout, this);
        mTextInput = findViewById(R.id.tuikit_input_text);
        mMorePanel = findViewById(R.id.tuikit_input_more_panel);
        findViewById(R.id.tuikit_input_more_btn).setOnClickListener(v ->
                mMorePanel.setVisibility(mMorePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        findViewById(R.id.tuikit_input_send).setOnClickListener(v -> {
            String text = mTextInput.getText().toString();
            if (!text.trim().isEmpty()) {
                mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                mTextInput.setText("");
            }
        });
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "@" typed in a group chat: the member to mention is picked elsewhere.
                if (count == 1 && s.charAt(start) == '@' && mChatInfo != null
                        && mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP && mStartActivityListener != null) {
                    mStartActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        mStartActivityListener = listener;
    }

    // This kit has no built-in photo, capture, file or video actions: nothing to turn off.
    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    public void addAction(InputMoreActionUnit action) {
        View item = inflate(getContext(), R.layout.tuikit_input_more_action, null);
        ((ImageView) item.findViewById(R.id.tuikit_action_icon)).setImageResource(action.getIconResId());
        ((TextView) item.findViewById(R.id.tuikit_action_title)).setText(action.getTitleId());
        item.setOnClickListener(action.getOnClickListener());
        mMorePanel.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void hideInputMoreLayout() {
        mMorePanel.setVisibility(GONE);
    }

    // The mention is text only: messages here carry no list of mentioned users.

    /** After a typed "@": adds the picked member's name. */
    public void updateInputText(String names, String ids) {
        mTextInput.append(names + " ");
    }

    /** Adds "@name" for a long-pressed avatar. */
    public void updateInputTextByLongClick(String names, String ids) {
        mTextInput.append("@" + names + " ");
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }
}
