/*
 * Supplies the layout_loading view for LoadSir's loading state; returning true from onReloadEvent
 * keeps taps on it from starting a reload.
 */
package com.ellevik.hichat.widget.loadcallback

import android.content.Context
import android.view.View
import com.kingja.loadsir.callback.Callback
import com.ellevik.hichat.R

/**
 * 加载中，点击不触发重试
 */
class LoadingCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_loading

    override fun onReloadEvent(context: Context, view: View): Boolean = true
}
