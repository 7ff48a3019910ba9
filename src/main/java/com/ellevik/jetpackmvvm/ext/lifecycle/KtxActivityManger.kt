package com.ellevik.jetpackmvvm.ext.lifecycle

import android.app.Activity

/**
 * Keeps the app's live activities, pushed on create and popped on destroy.
 */
object KtxActivityManger {

    private val activities = mutableListOf<Activity>()

    fun pushActivity(activity: Activity) {
        activities.add(activity)
    }

    fun popActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun getCurrentActivity(): Activity? = activities.lastOrNull()

    fun finishAllActivity() {
        // A copy, as an activity may pop itself while finishing.
        activities.toList().forEach { it.finish() }
    }
}
