package com.ellevik.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import com.ellevik.jetpackmvvm.callback.livedata.event.EventLiveData
import java.lang.reflect.ParameterizedType

open class BaseViewModel : ViewModel() {

    /**
     * The page's loading dialog, driven by request: a message shows it, null hides it.
     */
    internal val loadingChange = EventLiveData<String?>()
}

/**
 * The ViewModel class a page names as the first type argument of its base class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> Any.viewModelClass() =
    (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
