package com.ellevik.hichat.ext

/**
 * go2Pay 的第二个默认空回调
 */
internal val go2PayDefault2: () -> Unit = {}
