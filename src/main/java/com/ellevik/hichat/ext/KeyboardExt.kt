/*
 * Shows, hides and queries the soft keyboard through the nullable inputMethodManager extension;
 * the Fragment and View versions only forward to the Context versions via their activity or
 * context. When the manager or activity is null, showing and hiding do nothing and the active
 * checks return false.
 */
package com.ellevik.hichat.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.ellevik.jetpackmvvm.ext.util.inputMethodManager

//显示软键盘
fun Context.showSoftInput(view: View) {
    // The view must hold focus before showSoftInput, because the input method opens only for the
    // focused view; SHOW_FORCED keeps it open until it is hidden explicitly.
    view.isFocusable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
}

//隐藏软键盘
fun Context.hideSoftInput(view: View) {
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.hideSoftInput(activity: Activity) {
    // Falls back to the decor view when nothing has focus, so a window token is still available
    // for hiding.
    val view: View = activity.currentFocus ?: activity.window.decorView
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.isSoftInputActive(): Boolean {
    return inputMethodManager?.isActive ?: false
}

fun Fragment.showSoftInput(view: View) {
    activity?.showSoftInput(view)
}

fun Fragment.hideSoftInput(view: View) {
    activity?.hideSoftInput(view)
}

fun Fragment.hideSoftInput() {
    activity?.hideSoftInput(activity!!)
}

fun Fragment.isSoftInputActive(): Boolean {
    return activity?.isSoftInputActive() ?: false
}

fun View.showSoftInput(view: View) {
    context.showSoftInput(view)
}

fun View.hideSoftInput(view: View) {
    context.hideSoftInput(view)
}

fun View.isSoftInputActive(): Boolean {
    return context.isSoftInputActive()
}
