/*
 * Receives push tokens from the HMS push service and passes each one to ThirdPushTokenMgr. A
 * static helper sets the launcher icon badge count, but only on Huawei devices.
 */
package com.ellevik.hichat.thridpush

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.hichat.util.BrandUtil
import com.ellevik.jetpackmvvm.util.logger.KLog

/**
 * 华为推送：保存 token 并设置给腾讯云 IM
 */
class HUAWEIHmsMessageService : HmsMessageService() {

    override fun onNewToken(token: String?) {
        KLog.i("thrid_push_tag", "huawei onNewToken token = $token")
        // The token is stored first and setPushTokenToTIM is called next, in that order; a null
        // token is passed on unchanged.
        ThirdPushTokenMgr.getInstance().thirdPushToken = token
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
    }

    companion object {
        /**
         * 设置华为桌面图标角标；其他品牌不处理
         */
        @JvmStatic
        fun updateBadge(context: Context, count: Int) {
            // Other brands return before any call to the launcher provider.
            if (!BrandUtil.isBrandHuawei()) return
            val extra = Bundle()
            extra.putString("package", context.packageName)
            extra.putString("class", SplashActivity::class.java.name)
            // The count is sent unchecked, so 0 is passed the same way as any other number.
            extra.putInt("badgenumber", count)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, extra
            )
        }
    }
}
