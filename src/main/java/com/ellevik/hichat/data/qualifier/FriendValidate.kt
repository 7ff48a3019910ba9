/*
 * Limits String values annotated with FriendValidate to three friend-request policy constants,
 * which Android lint checks.
 */
package com.ellevik.hichat.data.qualifier

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(
    FriendValidate.ALLOW_ANY,// 允许任意人加好友
    FriendValidate.NEED_CONFIRM,// 需要验证
    FriendValidate.DENY_ANY // 不允许任何人加好友
)
/**
 * With source retention, the check happens only at build time, and nothing enforces it at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FriendValidate {
    companion object {
        const val ALLOW_ANY = "AllowType_Type_AllowAny"
        const val NEED_CONFIRM = "AllowType_Type_NeedConfirm"
        const val DENY_ANY = "AllowType_Type_DenyAny"
    }
}
