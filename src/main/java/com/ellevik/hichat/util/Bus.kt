/*
 * Typed wrappers over LiveEventBus, keyed by a channel name and a reified class. A post reaches
 * only observers that registered with the same channel and the same T. observe delivers events
 * while the owner's lifecycle allows it. observeSticky also delivers the last value posted before
 * it subscribed.
 */
package com.ellevik.hichat.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

object Bus {

    inline fun <reified T> post(channel: String, value: T) {
        LiveEventBus
            .get(channel, T::class.java)
            .post(value)
    }

    inline fun <reified T> observe(
        channel: String,
        owner: LifecycleOwner,
        noinline observer: (t: T) -> Unit
    ) {
        LiveEventBus
            .get(channel, T::class.java)
            .observe(owner, Observer { observer(it) })
    }

    inline fun <reified T> observeSticky(
        channel: String,
        owner: LifecycleOwner,
        noinline observer: (t: T) -> Unit
    ) {
        LiveEventBus
            .get(channel, T::class.java)
            .observeSticky(owner, Observer { observer(it) })
    }

}
