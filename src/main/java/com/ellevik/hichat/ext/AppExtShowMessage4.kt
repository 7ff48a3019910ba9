package com.ellevik.hichat.ext

/**
 * showMessage 的默认空回调4
 */
internal val showMessageDefault4: () -> Unit = {}
