package com.ellevik.jetpackmvvm.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * Whether this is the app's main process, the one named after the package.
 */
fun isMainProcess(context: Context): Boolean {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val pid = Process.myPid()
    return am.runningAppProcesses?.find { it.pid == pid }?.processName == context.packageName
}
