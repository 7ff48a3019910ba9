package com.ellevik.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An ObservableField whose value is never null.
 */
class BooleanObservableField(value: Boolean) : ObservableField<Boolean>(value) {

    override fun get(): Boolean = super.get()!!
}
