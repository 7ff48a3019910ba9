package com.ellevik.hichat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R as MdR
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.ext.lifecycle.KtxActivityManger
import com.luck.picture.lib.PictureSelector
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.luck.picture.lib.entity.LocalMedia
import org.jaaksi.pickerview.dataset.OptionDataSet
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * The host's part in tests: starts the backend stand-in and points the JVM's proxy at it, grants the
 * permissions as a user would, and taps, types and reads the screens the app opens.
 */
object Host {
    private val serverLog = mutableListOf<String>()

    private var port = 0

    /** Call first in each test: the app's backend runs, its log is read, permissions are granted. */
    fun start() {
        // Once per sandbox: each Robolectric sandbox has its own copy of the app and its stand-ins.
        if (port == 0) {
            port = Backend.start()
            Logger.getLogger("backend").addHandler(object : Handler() {
                override fun publish(record: LogRecord) {
                    synchronized(serverLog) { serverLog += record.message }
                }
                override fun flush() {}
                override fun close() {}
            })
        }
        // Image loads from https hosts can't be had here and fail, and the JDK can leave each one's socket open until
        // it is collected; collecting them before each test keeps the process within its open-file limit.
        System.gc()
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", port.toString())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
    }

    /** The newest code the server logged under [kind] ("sms" or "captcha") for [key]. */
    fun loggedCode(kind: String, key: String, after: Int = 0): String? = synchronized(serverLog) {
        serverLog.drop(after).lastOrNull { it.startsWith("$kind $key ") }?.substringAfterLast(' ')
    }

    /** How many lines the server has logged so far. */
    fun logLines(): Int = synchronized(serverLog) { serverLog.size }

    /** Runs the main looper until [done] holds, letting the network and IM callbacks arrive. */
    fun waitFor(what: String, timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; dialog: ${dialog()?.let { texts(it.view) }}; toast: ${toast()}"
            }
            Thread.sleep(20)
        }
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** The app's process ends: its screens close and its IM session ends with it. */
    fun endProcess() {
        KtxActivityManger.finishAllActivity()
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /** The app's process ends and starts again from the launcher. */
    fun restart(): Activity {
        endProcess()
        return launch()
    }

    /** Creates and shows the activity the app started last; fails if it started none. */
    fun opened(): Activity {
        answerPermissions()
        return open(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no activity was started"))
    }

    /** The system's permission screen, if the app asked: the user allows everything asked. */
    private fun answerPermissions() {
        val device = shadowOf(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        while (device.peekNextStartedActivity()?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            device.nextStartedActivity
            val asker = current()
            val request = shadowOf(asker).lastRequestedPermission
            asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { answerPermissions() }
    }

    /** The system recreates [screen] as on a configuration change (the device turned); returns the new screen. */
    fun recreate(screen: Activity): Activity {
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return current()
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

    private var galleryOpened = 0L

    /** Taps [view], which opens the gallery; the gallery ignores an opening within 800 ms of the last, a pace no user taps at. */
    fun openGallery(view: View) {
        Thread.sleep(maxOf(0L, galleryOpened + 800 - System.currentTimeMillis()))
        tap(view)
        galleryOpened = System.currentTimeMillis()
    }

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

    /** The views of [type] under [root], [root] included, in layout order. */
    fun <V : View> views(root: View, type: Class<V>): List<V> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The dialog in front, if one shows. */
    fun dialog(): MaterialDialog? = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }

    /** The title and message of the message dialog in front, null while none or only a loading one shows. */
    fun alert(): List<String>? = dialog()?.let { dialog ->
        listOf(MdR.id.md_text_title, MdR.id.md_text_message).map { dialog.findViewById<TextView>(it)?.text?.toString() ?: "" }
    }?.takeIf { it[1].isNotEmpty() }

    fun MaterialDialog.tapButton(which: WhichButton) {
        getActionButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** In the option picker in front, picks the option showing each text, column by column, and confirms. */
    fun pick(vararg choices: String) {
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val columns = views(picker.window!!.decorView, android.widget.ListView::class.java)
        choices.forEachIndexed { i, text ->
            val column = columns[i]
            val position = (0 until column.adapter.count).first {
                (column.adapter.getItem(it) as OptionDataSet).charSequence.toString() == text
            }
            column.performItemClick(null, position, position.toLong())
        }
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private var phones = 13_800_000_000L + (System.nanoTime() % 1_000_000) * 100

    /** A phone number no user has registered in this run. */
    fun newPhone(): String = (++phones).toString()

    /**
     * Starts the app as on a device whose app data was cleared: every screen closed, storage empty,
     * then the launcher, the terms panel agreed to. Returns the login screen.
     */
    fun freshStart(): Activity {
        start()
        KtxActivityManger.finishAllActivity()
        val app = RuntimeEnvironment.getApplication()
        app.filesDir.parentFile!!.resolve("shared_prefs").list()?.forEach {
            app.getSharedPreferences(it.removeSuffix(".xml"), 0).edit().clear().commit()
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        launch().tap(R.id.tv_agree)
        return opened()
    }

    /** Types the phone, the captcha and the SMS code the server logs, on the phone login/register page. */
    fun Activity.enterPhone(phone: String) {
        type(R.id.et_account, phone)
        waitFor("the captcha") { loggedCode("captcha", CacheUtil.getSessionId()) != null }
        type(R.id.et_img_code, loggedCode("captcha", CacheUtil.getSessionId())!!)
        val before = logLines()
        tap(R.id.tv_get_code)
        waitFor("the SMS code") { loggedCode("sms", phone, before) != null }
        type(R.id.et_ver_code, loggedCode("sms", phone, before)!!)
    }

    /** Registers a new user through the app from its start and completes the profile; returns MainActivity. */
    fun signUp(nickname: String, phone: String = newPhone(), male: Boolean = true): Activity {
        val login = freshStart()
        login.tap(R.id.btn_to_register)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        login.tap(R.id.btn_agree)
        login.enterPhone(phone)
        login.find<android.widget.CheckBox>(R.id.cbAgreeProtocol).isChecked = true
        login.tap(R.id.btn_confirm)
        waitFor("the profile page") { login.findViewById<View>(R.id.et_nick_name)?.isShown == true }
        pickAvatar(login, R.id.iv_avatar)
        waitFor("the avatar upload") { login.find<View>(R.id.iv_avatar).tag != null }
        login.tap(if (male) R.id.cl_boy else R.id.cl_girl)
        login.type(R.id.et_nick_name, nickname)
        login.tap(R.id.siv_age)
        pick("20岁")
        login.tap(R.id.btn_confirm)
        waitFor("the main screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return opened()
    }

    /** Logs a registered user in through the app from its start; returns the screen it opens. */
    fun signIn(phone: String): Activity {
        val login = freshStart()
        login.tap(R.id.btn_to_login)
        login.enterPhone(phone)
        login.tap(R.id.btn_confirm)
        waitFor("the main screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return opened()
    }

    /** WeChat hands [resp] to the app's entry activity [entry] (in wxapi/), as its SDK's messaging does; returns that screen. */
    fun weChatAnswers(entry: String, resp: BaseResp): Activity {
        val app = RuntimeEnvironment.getApplication()
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = "${app.packageName}.wxapi.$entry"
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        return opened()
    }

    /** Taps [id] on [screen], which opens the gallery, and picks one picture there. */
    fun pickAvatar(screen: Activity, id: Int) {
        openGallery(screen.find(id))
        pickPictures(screen)
    }

    /**
     * The gallery [screen] opened: the user picks pictures there, copies of [sources] ([count] of the app's avatar by
     * default); a null source is a picture removed from the device since the gallery listed it.
     */
    fun pickPictures(screen: Activity, count: Int = 1, sources: List<String?> = List(count) { "src/main/res/mipmap-xhdpi/default_avatar.png" }) {
        val media = ArrayList(sources.map { source ->
            val picture = File.createTempFile("picture", ".png")
            if (source == null) picture.delete() else File(source).copyTo(picture, overwrite = true)
            LocalMedia().apply { path = picture.path; realPath = picture.path; cutPath = picture.path; compressPath = picture.path; isCut = true }
        })
        val request = shadowOf(screen).nextStartedActivityForResult ?: error("the gallery did not open")
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The backend stand-in's store, where a test alone marks a payment made (the billing stand-in never pays). */
    fun store(): Any = Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)

    /** The value of this object's field [name], which a test alone reads. */
    fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
}
