// Stand-in for TUIKit's title bar (the kit is not served): a left icon and title, and a right icon.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

public class TitleBarLayout extends LinearLayout {
    private final LinearLayout mLeftGroup;
    private final ImageView mLeftIcon;
    private final TextView mLeftTitle;
    private final ImageView mRightIcon;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.tuikit_title_bar, this);
        mLeftGroup = findViewById(R.id.tuikit_title_left_group);
        mLeftIcon = findViewById(R.id.tuikit_title_left_icon);
        mLeftTitle = findViewById(R.id.tuikit_title_left_text);
        mRightIcon = findViewById(R.id.tuikit_title_right_icon);
    }

    public TextView getLeftTitle() {
        return mLeftTitle;
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
    }
}
