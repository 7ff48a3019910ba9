/*
 * Posts one app notification on a single channel, and tapping it opens the splash screen. The
 * singleton is built lazily on the first getInstance call. Its init registers the channel on
 * Android O and later, so the channel exists before any notify call uses it.
 */
package com.ellevik.hichat.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ellevik.hichat.R
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.jetpackmvvm.base.appContext

/**
 * 系统通知栏消息，点击打开应用
 */
class MessageNotification private constructor() {

    companion object {
        private const val CHANNEL_ID = "message"
        private const val NOTIFY_ID = 1

        /**
         * Kotlin's default lazy is synchronized, so only one instance is ever created.
         */
        private val sInstance by lazy { MessageNotification() }

        fun getInstance() = sInstance
    }

    private val mManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Notification channels exist only from Android O; below that the manager posts without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /**
     * A later call replaces the notification shown before.
     */
    fun notify(title: String, content: String) {
        val intent = Intent(appContext, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 and a fixed intent make every notification share one pending intent.
        val pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // Auto-cancel removes the notification once it is tapped.
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        mManager.notify(NOTIFY_ID, notification)
    }
}
