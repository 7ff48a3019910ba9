package com.ellevik.hichat.ext

/**
 * showMessage 的默认空回调5
 */
internal val showMessageDefault5: () -> Unit = {}
