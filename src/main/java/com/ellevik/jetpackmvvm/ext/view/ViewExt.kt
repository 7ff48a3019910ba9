package com.ellevik.jetpackmvvm.ext.view

import android.os.SystemClock
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

private const val REPEAT_CLICK_INTERVAL = 500L

/**
 * Sets the click action, dropping taps that come within 500 ms of the last one it ran.
 */
fun View.clickNoRepeat(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= REPEAT_CLICK_INTERVAL) {
            lastClick = now
            action(it)
        }
    }
}

/**
 * Runs [action] with the whole text after every edit.
 */
fun EditText.afterTextChange(action: (String) -> Unit) {
    doAfterTextChanged { action(it.toString()) }
}
