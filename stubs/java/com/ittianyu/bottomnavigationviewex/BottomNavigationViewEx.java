// Stand-in for the BottomNavigationViewEx library (not served): material's BottomNavigationView with its switches.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Without animation the selected label keeps the unselected label's size, so selecting scales no text.
    public void enableAnimation(boolean enable) {
        if (enable) return;
        for (int i = 0; i < getMenu().size(); i++) {
            label(i, R.id.largeLabel).setTextSize(TypedValue.COMPLEX_UNIT_PX, label(i, R.id.smallLabel).getTextSize());
        }
    }

    // Shifting mode shows only the selected item's label.
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    // Sets the size (sp) of every item's label, selected or not.
    public void setTextSize(float sp) {
        for (int i = 0; i < getMenu().size(); i++) {
            label(i, R.id.smallLabel).setTextSize(sp);
            label(i, R.id.largeLabel).setTextSize(sp);
        }
    }

    // The menu view is this view's first child, and holds one item view per menu item.
    private TextView label(int item, int id) {
        return ((ViewGroup) getChildAt(0)).getChildAt(item).findViewById(id);
    }
}
