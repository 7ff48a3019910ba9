package com.ellevik.hichat.ext

/**
 * showPostMenu 的默认空回调5
 */
internal val showPostMenuDefault5: () -> Unit = {}
