package com.ellevik.jetpackmvvm.callback.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData that gives an observer only the values set after it started observing, never the
 * value it held before.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val startVersion = version
        super.observe(owner, Observer { if (version > startVersion) observer.onChanged(it) })
    }
}
