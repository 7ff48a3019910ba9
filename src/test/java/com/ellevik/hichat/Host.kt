package com.ellevik.hichat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.ellevik.jetpackmvvm.ext.lifecycle.KtxActivityManger
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * The host's part in tests: starts the backend stand-in and points the JVM's proxy at it, grants the
 * permissions as a user would, and taps, types and reads the screens the app opens.
 */
object Host {
    private val serverLog = mutableListOf<String>()

    /** Call first in each test: the app's backend runs, its log is read, permissions are granted. */
    fun start() {
        if (System.getProperty("http.proxyPort") == null) {
            val port = Backend.start()
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", port.toString())
            Logger.getLogger("backend").addHandler(object : Handler() {
                override fun publish(record: LogRecord) {
                    synchronized(serverLog) { serverLog += record.message }
                }
                override fun flush() {}
                override fun close() {}
            })
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
    }

    /** The newest code the server logged under [kind] ("sms" or "captcha") for [key]. */
    fun loggedCode(kind: String, key: String): String? = synchronized(serverLog) {
        serverLog.lastOrNull { it.startsWith("$kind $key ") }?.substringAfterLast(' ')
    }

    /** Runs the main looper until [done] holds, letting the network and IM callbacks arrive. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Creates and shows the activity the app started last; fails if it started none. */
    fun opened(): Activity {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("no activity was started")
        return open(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Hands [child]'s result back to [parent], as Android does when the child finishes. */
    fun returnResult(parent: Activity, child: Activity) {
        val started = shadowOf(parent).nextStartedActivityForResult ?: error("nothing was started for a result")
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity in front, as the app itself tracks it. */
    fun current(): Activity = KtxActivityManger.getCurrentActivity()!!

    fun <V : View> Activity.find(id: Int): V = findViewById<V>(id) ?: error("no view ${resources.getResourceEntryName(id)}")

    fun tap(view: View) {
        check(view.isShown && view.isEnabled) { "${view.resources.getResourceEntryName(view.id)} can't be tapped" }
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.tap(id: Int) = Host.tap(find<View>(id))

    fun Activity.type(id: Int, text: String) {
        find<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view that shows [text] on this screen. */
    fun Activity.tapText(text: String) {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        Host.tap(found.firstOrNull { it.isShown } ?: error("no \"$text\" on the screen"))
    }

    /** Every text the screen shows, top to bottom. */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The dialog in front, if one shows. */
    fun dialog(): MaterialDialog? = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }

    fun MaterialDialog.tapButton(which: WhichButton) {
        getActionButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
