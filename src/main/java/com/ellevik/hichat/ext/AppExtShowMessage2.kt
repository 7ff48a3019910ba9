package com.ellevik.hichat.ext

/**
 * showMessage 的默认空回调2
 */
internal val showMessageDefault2: () -> Unit = {}
