package com.ellevik.hichat.ext

/**
 * showPostMenu 的默认空回调7
 */
internal val showPostMenuDefault7: () -> Unit = {}
