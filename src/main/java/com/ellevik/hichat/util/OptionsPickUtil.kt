/*
 * Builds an option picker from the pickerview library with a title, a column count and two text
 * sizes, and returns it without showing it, so the caller can set the data and show it.
 */
package com.ellevik.hichat.util

import android.app.Activity
import org.jaaksi.pickerview.picker.OptionPicker

object OptionsPickUtil {

    /**
     * 创建（不显示）选择器
     * @param hierarchy 联动的列数
     * @param selectedSp 选中项字号
     * @param otherSp 其他项字号
     */
    fun getPickerView(
        activity: Activity,
        hierarchy: Int,
        title: String,
        selectedSp: Int,
        otherSp: Int,
        listener: OptionPicker.OnOptionSelectListener
    ): OptionPicker {
        // The listener is fixed at build time and receives the user's selection.
        return OptionPicker.Builder(activity, hierarchy, listener)
            .setTitle(title)
            .setTextSize(selectedSp, otherSp)
            .create()
    }
}
