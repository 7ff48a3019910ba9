package com.ellevik.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An ObservableField whose value is never null.
 */
class IntObservableField(value: Int) : ObservableField<Int>(value) {

    override fun get(): Int = super.get()!!
}
