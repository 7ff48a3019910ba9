// Stand-in for the vanniktech emoji library (its iOS set is not served for AndroidX): a popup grid of the installed
// provider's emoji at the bottom of the root view; a tap inserts one at the EditText's cursor.
package com.vanniktech.emoji;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

public final class EmojiPopup {
    private final View rootView;
    private final PopupWindow popupWindow;

    private EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        GridView grid = new GridView(rootView.getContext());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_1,
                EmojiManager.provider.getEmojis()));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end), Math.max(start, end),
                    (String) parent.getItemAtPosition(position));
        });
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (250 * rootView.getResources().getDisplayMetrics().density));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    public static final class Builder {
        private final View rootView;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public EmojiPopup build(EditText editText) {
            return new EmojiPopup(rootView, editText);
        }
    }
}
