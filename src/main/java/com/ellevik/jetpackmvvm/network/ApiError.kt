package com.ellevik.jetpackmvvm.network

/**
 * Error codes: the 2xxx and 3xxx ones come from the server, the 1xxx ones are raised on the
 * client.
 */
enum class ApiError(val key: Int, val err: String) {
    ERROR_UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_API_ERROR(1001, "数据解析错误，请稍后再试"),
    NETWORK_ERROR(1002, "网络连接错误，请稍后再试"),
    SSL_ERROR(1003, "证书出错，请稍后再试"),
    TIMEOUT_ERROR(1004, "网络连接超时，请稍后再试"),
    ERROR_RE_LOGIN(2001, "登录已失效，请重新登录"),
    ERROR_ACCOUNT_FREEZE(2002, "账号已被冻结"),
    ERROR_ACCOUNT_DELETE(2003, "账号正在注销中"),
    ERROR_NO_PERMISSION(3001, "权限不足，请升级会员"),
    ERROR_NO_MONEY(3002, "礼物数量不足，请先充值")
}
