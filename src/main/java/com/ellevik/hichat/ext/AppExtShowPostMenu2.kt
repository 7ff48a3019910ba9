package com.ellevik.hichat.ext

/**
 * showPostMenu 的默认空回调2
 */
internal val showPostMenuDefault2: () -> Unit = {}
