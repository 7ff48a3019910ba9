/*
 * Supplies the layout_empty view that LoadSir shows for the empty state.
 */
package com.ellevik.hichat.widget.loadcallback

import com.kingja.loadsir.callback.Callback
import com.ellevik.hichat.R

/**
 * 无数据，点击重试
 */
class EmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_empty
}
