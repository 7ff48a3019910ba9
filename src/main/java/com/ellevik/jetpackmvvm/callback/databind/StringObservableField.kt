package com.ellevik.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An ObservableField whose value is never null.
 */
class StringObservableField(value: String = "") : ObservableField<String>(value) {

    override fun get(): String = super.get()!!
}
