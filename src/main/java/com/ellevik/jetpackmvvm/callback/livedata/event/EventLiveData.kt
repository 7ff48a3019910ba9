package com.ellevik.jetpackmvvm.callback.livedata.event

import com.ellevik.jetpackmvvm.callback.livedata.UnPeekLiveData

/**
 * A one-shot event: each observer gets only the events sent after it started observing.
 */
class EventLiveData<T> : UnPeekLiveData<T>()
