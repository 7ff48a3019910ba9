/*
 * Context helpers for toasts, pixel sizes, the soft keyboard and the clipboard.
 */
package com.ellevik.jetpackmvvm.ext.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.ellevik.jetpackmvvm.network.AppException

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showErrToast(e: AppException) = showToast(e.errorMsg)

/**
 * Rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * The status bar's height in px, 0 if the system gives none.
 */
fun Context.getStatusBarHeight(): Int {
    // Looked up by name in the platform's resources; an id of 0 means not found, and the height is
    // then 0.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

val Context.inputMethodManager: InputMethodManager?
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

fun Activity?.hideSoftKeyboard() {
    // Does nothing when the activity is null, no view has focus, or the input method service is
    // unavailable.
    this?.currentFocus?.let { inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0) }
}

/**
 * Throws if the clipboard service is not a ClipboardManager; the clip's label is "text".
 */
fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
}
