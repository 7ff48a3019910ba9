/*
 * Holds one vendor push token in a process-wide singleton and hands it to V2TIMManager's offline
 * push manager. A receiver such as MEIZUPushReceiver calls setThirdPushToken and then
 * setPushTokenToTIM. That method reads the stored token, picks the config's first argument by
 * device brand, and swaps in a fixed config when CacheUtil reports that messages are off.
 * clearPushToken sends that fixed config directly.
 */
package com.ellevik.hichat.thridpush;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.ellevik.hichat.util.BrandUtil;
import com.ellevik.hichat.util.CacheUtil;
import com.ellevik.jetpackmvvm.util.logger.KLog;

/**
 * 保存厂商推送（小米、华为、魅族、OPPO、vivo）的 token，
 * 并通过 setOfflinePushConfig 设置给腾讯云 IM 离线推送
 */
public class ThirdPushTokenMgr {

    private String mThirdPushToken;

    /**
     * The JVM initializes this holder class on the first getInstance call, so the single instance
     * is created lazily and exactly once.
     */
    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        String token = getInstance().getThirdPushToken();
        // Null or empty tokens stop here, before any SDK call, so a call made before registration
        // has no effect.
        if (TextUtils.isEmpty(token)) {
            KLog.INSTANCE.i("thrid_push_tag", "setPushTokenToTIM third token is empty");
            return;
        }
        //使用厂商推送，将票据和厂商证书 ID 发给腾讯云
        V2TIMOfflinePushConfig v2TIMOfflinePushConfig = null;
        // Brands are tested in this fixed order and the first match wins; a device matching none
        // returns without touching the SDK config.
        if (BrandUtil.isBrandXiaoMi()) { // 小米手机
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(7088, token);

        } else if (BrandUtil.isBrandHuawei()) { // 华为手机
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(7087, token);

        } else if (BrandUtil.isBrandMeizu()) { // 魅族手机
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(7090, token);

        } else if (BrandUtil.isBrandOppo()) { // OPPO手机
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(0, token);

        } else if (BrandUtil.isBrandVivo()) { // vivo手机
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(14331, token);
        } else {
            // 不支持，比如三星、其他
            return;
        }

        // 用户关闭了消息接收时，设置收不到消息的 config
        if (!CacheUtil.INSTANCE.receiveMsg()) {
            // This replacement happens after the brand check, so a device of an unsupported brand
            // never sends it, even with messages turned off.
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(1, "123213213");
        }


        // The result arrives asynchronously in the callback and is only logged; the stored token
        // is kept either way.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                KLog.INSTANCE.d("thrid_push_tag", "setOfflinePushToken err code = " + code);
            }

            @Override
            public void onSuccess() {
                KLog.INSTANCE.d("thrid_push_tag", "setOfflinePushToken success");
            }
        });

    }


    /**
     * 设置收不到消息的 config
     */
    public void clearPushToken() {
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(new V2TIMOfflinePushConfig(1, "123213213"), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                KLog.INSTANCE.d("thrid_push_tag", "setOfflinePushToken err code = " + code);
            }

            @Override
            public void onSuccess() {
                KLog.INSTANCE.d("thrid_push_tag", "setOfflinePushToken success");
            }
        });
    }

}
