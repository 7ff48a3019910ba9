package com.ellevik.jetpackmvvm.ext.util

import androidx.core.text.HtmlCompat

/**
 * The string read as HTML, e.g. `<font color='#2771DD'>name</font>`.
 */
fun String.toHtml(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
