package com.ellevik.hichat.ext

/**
 * showPostMenu 的默认空回调3
 */
internal val showPostMenuDefault3: () -> Unit = {}
