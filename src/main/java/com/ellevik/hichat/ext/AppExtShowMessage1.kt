package com.ellevik.hichat.ext

/**
 * showMessage 的默认空回调1
 */
internal val showMessageDefault1: () -> Unit = {}
