package com.ellevik.hichat.ext

/**
 * showPostMenu 的默认空回调1
 */
internal val showPostMenuDefault1: () -> Unit = {}
