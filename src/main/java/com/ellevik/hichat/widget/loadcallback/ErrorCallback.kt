/*
 * Supplies the layout_error view that LoadSir shows for the load-failed state.
 */
package com.ellevik.hichat.widget.loadcallback

import com.kingja.loadsir.callback.Callback
import com.ellevik.hichat.R

/**
 * 加载失败，错误信息显示在 error_text 中，点击重试
 */
class ErrorCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_error
}
