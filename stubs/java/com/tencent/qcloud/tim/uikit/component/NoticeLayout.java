// Stand-in for TUIKit's notice bar (the kit is not served): a tappable line of text above the messages.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoticeLayout extends TextView {
    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNoticeClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
