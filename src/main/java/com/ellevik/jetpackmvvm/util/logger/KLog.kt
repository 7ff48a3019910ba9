/*
 * Forwards messages to android.util.Log at three levels, using the tag KLog when the caller gives
 * none, while one shared switch, on by default, allows output.
 */
package com.ellevik.jetpackmvvm.util.logger

import android.util.Log

/**
 * A switchable logger: nothing is written after init(false).
 */
object KLog {

    private const val TAG = "KLog"

    private var isShowLog = true

    /**
     * Affects every later call, process-wide.
     */
    fun init(isShowLog: Boolean) {
        this.isShowLog = isShowLog
    }

    fun d(msg: String) = d(TAG, msg)

    fun d(tag: String, msg: String) {
        if (isShowLog) Log.d(tag, msg)
    }

    fun i(msg: String) = i(TAG, msg)

    fun i(tag: String, msg: String) {
        if (isShowLog) Log.i(tag, msg)
    }

    fun e(msg: String) = e(TAG, msg)

    fun e(tag: String, msg: String) {
        if (isShowLog) Log.e(tag, msg)
    }
}
