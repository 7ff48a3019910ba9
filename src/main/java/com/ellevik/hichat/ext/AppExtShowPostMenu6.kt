package com.ellevik.hichat.ext

/**
 * showPostMenu 的默认空回调6
 */
internal val showPostMenuDefault6: () -> Unit = {}
