package com.ellevik.hichat.util

import android.text.InputFilter

/**
 * 限制输入的最大字符数
 */
class InputLengthFilter(max: Int) : InputFilter.LengthFilter(max)
