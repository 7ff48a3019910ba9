/*
 * Debug and info logging helpers; logd uses the tag "Log" unless given one.
 */
package com.ellevik.jetpackmvvm.ext.util

import android.util.Log

private const val DEFAULT_TAG = "Log"

fun String.logd(tag: String = DEFAULT_TAG) {
    Log.d(tag, this)
}

fun logi(message: String, tag: String) {
    Log.i(tag, message)
}
