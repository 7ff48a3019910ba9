// Stand-in for TUIKit's pop-menu action listener (the kit is not served).
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int index, Object data);
}
