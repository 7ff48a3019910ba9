/*
 * Receives callbacks from the MzPushMessageReceiver base class and mostly logs them under the tag
 * thrid_push_tag. The registration status callback is the one that feeds other code: it stores the
 * returned push id in the ThirdPushTokenMgr singleton and then asks that manager to hand it to the
 * IM offline push manager. The notification arrival, deletion and builder callbacks defer to the
 * base class, and several status callbacks do nothing.
 */
package com.ellevik.hichat.thridpush;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.ellevik.jetpackmvvm.util.logger.KLog;

/**
 * 魅族推送接收
 */
public class MEIZUPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onMessage(Context context, String message) {
        // Both string overloads only log the payload; nothing is parsed or forwarded.
        KLog.INSTANCE.i("thrid_push_tag", "onMessage method1 msg = " + message);
    }

    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        KLog.INSTANCE.i("thrid_push_tag", "onMessage method2 msg = " + message + ", platformExtra = " + platformExtra);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getExtras().toString();
        KLog.INSTANCE.i("thrid_push_tag", "flyme3 onMessage = " + message);
    }

    /**
     * Push id handling lives in onRegisterStatus; this callback leaves pushId unused.
     */
    @Override
    public void onRegister(Context context, String pushId) {

    }

    @Override
    public void onUnRegister(Context context, boolean success) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The order matters: the token must be stored first, because setPushTokenToTIM reads it
        // back from the singleton and returns early when it is empty.
        KLog.INSTANCE.i("thrid_push_tag", "onRegisterStatus token = " + registerStatus.getPushId());
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerStatus.getPushId());
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // Leaves the notification builder as the base class configures it.
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // Click handling here is logging only; no screen is opened.
        String notificationMessage = mzPushMessage.toString();
        KLog.INSTANCE.i("thrid_push_tag", "onNotificationClicked mzPushMessage " + notificationMessage);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // Arrival and deletion events pass straight to the base class with no local handling.
        super.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, String message) {
        super.onNotifyMessageArrived(context, message);
    }

}
