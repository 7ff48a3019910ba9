package com.ellevik.hichat.ext

/**
 * go2Pay 的第一个默认空回调
 */
internal val go2PayDefault1: () -> Unit = {}
