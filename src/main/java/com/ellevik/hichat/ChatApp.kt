/*
 * Sets up the application process: in the main process it initialises logging, storage, crash
 * reporting, UI helpers and the chat SDK, then registers the push channels and starts tracking
 * activity lifecycles. The chat SDK and friendship listeners turn SDK events into ringtones,
 * notifications and LiveEventBus posts under string keys such as refresh_contacts and
 * tim_should_re_login. The inner lifecycle callback counts started activities to detect the switch
 * between foreground and background. It reports each switch to the offline push manager and
 * toggles newMsgNotify, which the new-message listener reads to decide whether to play a sound.
 * The unread watcher that updates the badge is attached only while the app is in the background.
 */
package com.ellevik.hichat

import android.app.Activity
import android.app.Application
import android.media.RingtoneManager
import android.os.Bundle

import androidx.multidex.MultiDex

import cat.ereza.customactivityoncrash.config.CaocConfig

import com.heytap.msp.push.HeytapPushManager
import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hmf.tasks.Task
import com.huawei.hms.push.HmsMessaging
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadSir
import com.meizu.cloud.pushsdk.PushManager
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.previewlibrary.ZoomMediaLoader
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.ios.IosEmojiProvider
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient
import com.ellevik.hichat.R
import com.ellevik.hichat.thridpush.HUAWEIHmsMessageService
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.hichat.ui.base.CrashActivity
import com.ellevik.hichat.util.BrandUtil
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.MessageNotification
import com.ellevik.hichat.widget.loadcallback.EmptyCallback
import com.ellevik.hichat.widget.loadcallback.ErrorCallback
import com.ellevik.hichat.widget.loadcallback.LoadingCallback
import com.ellevik.jetpackmvvm.base.BaseApp
import com.ellevik.jetpackmvvm.ext.lifecycle.KtxActivityManger
import com.ellevik.jetpackmvvm.ext.util.logd
import com.ellevik.jetpackmvvm.util.isMainProcess
import com.ellevik.jetpackmvvm.util.logger.KLog

import xcrash.XCrash

class ChatApp : BaseApp() {

    companion object {
        /**
         * Assigned at the start of onCreate in every process, before the main-process check, so it
         * is set even where the rest of initialisation is skipped.
         */
        lateinit var instance: ChatApp
    }

    var appState = -1

    /**
     * Set to true when the last started activity stops and back to false when the app returns to
     * the foreground. While it is false, every new chat message plays the default notification
     * sound. It starts as false, so messages that arrive before the first switch to the background
     * also ring.
     */
    var newMsgNotify = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        // In any other process only instance is assigned, so SDK, push and crash setup happen
        // once, in the main process.
        if (isMainProcess(this)) { // 仅主进程初始化
            // app 初始化
            appInit()
            // 推送初始化
            pushInit()
            XCrash.init(this)
        }
    }

    private fun appInit() {
        MultiDex.install(this);
        // Registered during Application.onCreate, before any activity of this process exists, so
        // the callback sees every activity created afterwards.
        observerLifecycle()
        KLog.init(false)
        MMKV.initialize(this)
        Beta.upgradeDialogLayoutId = R.layout.dialog_upgrade
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false)
        EmojiManager.install(IosEmojiProvider())
        //初始化预览大图
        ZoomMediaLoader.getInstance().init(ChatPreviewLoader())

        // Registers the three page states with LoadSir and makes loading the default, so a page
        // wrapped by LoadSir starts in the loading state until it switches.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .commit()
        timInit()
        // Crashes are handled silently in the background, with no error details and no restart
        // button. SplashActivity is the restart target and CrashActivity is the error screen, and
        // 2000 ms is the minimum gap between crashes passed to the library.
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .enabled(true)
            .showErrorDetails(false)
            .showRestartButton(false)
            .logErrorOnRestart(false)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(SplashActivity::class.java)
            .errorActivity(CrashActivity::class.java)
            .eventListener(null)
            .apply()
    }

    /**
     * Initialises the chat UI kit with the group live entry disabled. The IM event listener and
     * the friendship listener are registered only after TUIKit.init has run.
     */
    private fun timInit() {
        val configs = TUIKitConfigs.getConfigs()
        configs.setEnableGroupLiveEntry(false)
        // SDKAppID
        TUIKit.init(this, 0, configs)
        //初始化事件监听
        TUIKit.addIMEventListener(object : IMEventListener(){
            override fun onNewMessage(v2TIMMessage: V2TIMMessage?) {
                // Because newMsgNotify is false while the app is in the foreground, the sound
                // plays for messages that arrive in the foreground and stays silent once the app
                // has gone to the background.
                if (!newMsgNotify) {
                    //发送消息铃声
                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val ringtone = RingtoneManager.getRingtone(applicationContext, uri)
                    ringtone.play()
                }
            }

            override fun onRefreshConversation(conversations: MutableList<V2TIMConversation>?) {
                super.onRefreshConversation(conversations)
                LiveEventBus.get("refresh_conversation", Boolean::class.javaObjectType).post(true)
            }

            override fun onForceOffline() {
                super.onForceOffline()
                LiveEventBus.get("tim_should_re_login", Boolean::class.javaObjectType).post(true)
            }

            // Both a forced offline and an expired user signature post true to the same
            // tim_should_re_login key, so observers of that key receive the same event for either
            // case.
            override fun onUserSigExpired() {
                super.onUserSigExpired()
                LiveEventBus.get("tim_should_re_login", Boolean::class.javaObjectType).post(true)

            }
        })
        //初始化好友监听
        V2TIMManager.getFriendshipManager().setFriendListener(object : V2TIMFriendshipListener() {
            override fun onFriendApplicationListRead() {
                super.onFriendApplicationListRead()
                // Posts false to the same key that new incoming applications set to true, so the
                // red-dot state follows whether the application list has been read.
                LiveEventBus.get("show_friend_application_point", Boolean::class.javaObjectType).post(false)
            }

            override fun onFriendApplicationListDeleted(userIDList: MutableList<String>?) {
                super.onFriendApplicationListDeleted(userIDList)

            }

            override fun onFriendApplicationListAdded(applicationList: MutableList<V2TIMFriendApplication>?) {
                super.onFriendApplicationListAdded(applicationList)
                // A single sent-out entry suppresses the notification, ringtone and red dot for
                // the whole batch.
                var hasSentApplication = false
                // Collects the nicknames of received applications, separated by commas. For two
                // received entries A and B it becomes "A,B". For A received plus one sent-out
                // entry, the sent-out entry makes the whole batch silent.
                var applyer = ""
                applicationList?.forEach {
                    if (it.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT) {
                        hasSentApplication = true
                    } else {
                        if (applyer.isEmpty()) {
                            applyer = it.nickname
                        } else {
                            applyer += (","+it.nickname)
                        }
                    }
                }
                // A null or empty list leaves hasSentApplication false and applyer empty, so the
                // generic prompt is still shown, with the ringtone and the red dot, just as for
                // real applications.
                if (!hasSentApplication) {
                    // isBlank also falls back to the generic text when the collected nicknames are
                    // blank.
                    val content = if (applyer.isBlank()) {
                        "您有新的好友申请，请处理"
                    } else "${applyer}申请添加您为好友"
                    MessageNotification.getInstance()
                        .notify(
                            "好友申请",
                            content
                        )
                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val ringtone = RingtoneManager.getRingtone(applicationContext, uri)
                    ringtone.play()
                    LiveEventBus.get("show_friend_application_point", Boolean::class.javaObjectType).post(true)

                }
            }

            override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo>?) {
                super.onFriendListAdded(users)
                // Adding friends, changing friend info and deleting friends all post true to
                // refresh_contacts.
                LiveEventBus.get("refresh_contacts", Boolean::class.javaObjectType).post(true)
            }

            override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo>?) {
                super.onFriendInfoChanged(infoList)
                LiveEventBus.get("refresh_contacts", Boolean::class.javaObjectType).post(true)
            }

            override fun onFriendListDeleted(userList: MutableList<String>?) {
                super.onFriendListDeleted(userList)
                // 删除列表中每个好友的会话
                userList?.forEach {
                    // Removes each deleted friend's conversation by user ID before the contacts
                    // and conversation refresh events are posted.
                    ConversationManagerKit.getInstance().deleteConversation(it,false)
                }
                LiveEventBus.get("refresh_contacts", Boolean::class.javaObjectType).post(true)
                // Conversations are refreshed as well, because the deleted friends' conversations
                // were removed above.
                LiveEventBus.get("refresh_conversation", Boolean::class.javaObjectType).post(true)
            }
        })
    }

    private fun pushInit() {
        XGPushConfig.enableDebug(this,false)
        // Registration with XGPushManager happens only when CacheUtil.receiveMsg() returns true,
        // and its success or failure is only logged.
        if (CacheUtil.receiveMsg()) { // 开启接收推送时注册
            XGPushManager.registerPush(this, object : XGIOperateCallback{
                override fun onSuccess(data: Any, flag: Int) {
                    KLog.d("thrid_push_tag", "注册成功，设备token为：$data")
                }

                override fun onFail(data: Any, errCode: Int, msg: String) {
                    KLog.d(
                        "thrid_push_tag",
                        "注册失败，错误码：${errCode},错误信息：${msg}"
                    )
                }

            })
        }
        // Initialised on every device before the brand checks, and its isSupportPush result
        // decides the last branch of the chain below.
        HeytapPushManager.init(this, true)
        // The vendor channels form an else-if chain, so at most one branch runs, checked in the
        // order Xiaomi, Huawei, Meizu, vivo, then OPPO. The OPPO branch only writes a log entry.
        if (BrandUtil.isBrandXiaoMi()) {
            // 小米通道
            KLog.i("thrid_push_tag", "Device brand is XiaoMi")
            MiPushClient.registerPush(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
        } else if (BrandUtil.isBrandHuawei()) {
            // 华为通道
            KLog.i("thrid_push_tag", "Device brand is HuaWei")
            // The outcome of turnOnPush arrives in the completion listener and is only logged; on
            // failure the message comes from task.exception.
            HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener(object : OnCompleteListener<Void?> {
                override fun onComplete(task: Task<Void?>) {
                    if (task.isSuccessful) {
                        KLog.i("thrid_push_tag", "huawei turnOnPush Complete")
                    } else {
                        KLog.e(
                            "thrid_push_tag",
                            "huawei turnOnPush failed: ret=" + task.exception.message
                        )
                    }
                }
            })
        } else if (MzSystemUtils.isBrandMeizu(this)) {
            // 魅族通道
            KLog.i("thrid_push_tag", "Device brand is MeiZu")
            PushManager.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
        } else if (BrandUtil.isBrandVivo()) {
            // vivo通道
            KLog.i("thrid_push_tag", "Device brand is VIVO")
            PushClient.getInstance(applicationContext).initialize()
        } else if (HeytapPushManager.isSupportPush()) {
            // OPPO通道
            KLog.i("thrid_push_tag", "Device brand is OPPO")
        }
    }

    /**
     * 注册回调监听
     */
    private fun observerLifecycle() {
        registerActivityLifecycleCallbacks(ChatLifeCycleCallBack())
    }

    /**
     * Activity生命周期的监听
     */
    inner class ChatLifeCycleCallBack : Application.ActivityLifecycleCallbacks {
        /**
         * Records whether the most recently stopped activity was stopping for a configuration
         * change. During a rotation the count goes 1→0→1: the stop is skipped because the activity
         * is changing configurations, and the restart is skipped because this flag is true, so
         * neither switch is reported.
         */
        private var isChangingConfiguration = false
        /**
         * The number of started but not yet stopped activities, where 0 means the app is in the
         * background. Only the 0→1 and 1→0 transitions trigger foreground or background handling.
         */
        private var foregroundActivities = 0
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Each created activity is pushed onto the KtxActivityManger stack and popped in
            // onActivityDestroyed, so the stack follows the activities that are still alive.
            KtxActivityManger.pushActivity(activity)
            ("onActivityCreated : " + activity.localClassName).logd()
        }

        override fun onActivityDestroyed(activity: Activity) {
            ("onActivityDestroyed : " + activity.localClassName).logd()
            KtxActivityManger.popActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            ("onActivityPaused : " + activity.localClassName).logd()
        }

        override fun onActivityResumed(activity: Activity) {
            ("onActivityResumed : " + activity.localClassName).logd()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
            ("onActivityStarted : " + activity.localClassName).logd()
            // Opening B from A starts B (count 2) before A stops (count 1), so no switch is
            // reported.
            foregroundActivities++
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                // 应用切到前台处理
                KLog.i("thrid_push_tag", "application enter foreground")
                V2TIMManager.getOfflinePushManager()
                    .doForeground(object : V2TIMCallback {
                        override fun onError(code: Int, desc: String) {
                            KLog.i(
                                "thrid_push_tag",
                                "doForeground err = $code, desc = $desc"
                            )
                        }

                        override fun onSuccess() {
                            KLog.i("thrid_push_tag", "doForeground success")
                        }
                    })
                // On entering the foreground, clearing newMsgNotify turns the message sound back
                // on, and removing the watcher stops badge updates.
                newMsgNotify = false
                ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            ("onActivityStopped : " + activity.localClassName).logd()
            // The background check reads activity.isChangingConfigurations directly. The stored
            // field is updated only after the check, for use by the next start.
            foregroundActivities--
            if (foregroundActivities == 0 && !activity.isChangingConfigurations) {
                // 应用切到后台处理
                KLog.i("thrid_push_tag", "application enter background")
                // 计算出所有会话的未读消息总数
                val totalUnreadCount: Int =
                    ConversationManagerKit.getInstance().getUnreadTotal()
                // 上报应用切后台信息和未读计数给 TXIMSDK
                V2TIMManager.getOfflinePushManager()
                    .doBackground(totalUnreadCount, object : V2TIMCallback {
                        override fun onError(code: Int, desc: String) {
                            KLog.i(
                                "thrid_push_tag",
                                "doBackground err = $code, desc = $desc"
                            )
                        }

                        override fun onSuccess() {
                            KLog.i("thrid_push_tag", "doBackground success")
                        }
                    })
                newMsgNotify = true
                // While the app is in the background, unread updates that ConversationManagerKit
                // passes to mUnreadWatcher go to HUAWEIHmsMessageService.updateBadge.
                ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher)
            }
            isChangingConfiguration = activity.isChangingConfigurations
        }

        /**
         * A single watcher instance is created, so the object added in onActivityStopped is the
         * same one that onActivityStarted removes.
         */
        private val mUnreadWatcher: ConversationManagerKit.MessageUnreadWatcher = object : ConversationManagerKit.MessageUnreadWatcher {
            override fun updateUnread(count: Int) {
                HUAWEIHmsMessageService.updateBadge(this@ChatApp, count)
            }
        }
    }
}
