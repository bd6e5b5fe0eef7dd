package com.mitanix.base.data.repository

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Each observer receives a value only if it was set after that observer subscribed, and only once.
 */
class LiveEvent<T> : MediatorLiveData<T>() {

    private val observers = ArraySet<ObserverWrapper<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            // Observers added through observe are registered as wrappers, found through themselves
            // or their wrapped observer.
            if (wrapper == observer || wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                return
            }
        }
        // An observer added through observeForever is registered unwrapped.
        super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(t: T?) {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            // Marked before dispatch so that this value passes the pending check in every wrapper.
            iterator.next().markPending()
        }

        super.setValue(t)
    }

    // Forwards a value only if it was set after the last delivery.
    private class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {
        private var pending = false

        override fun onChanged(t: T?) {
            // Redeliveries of the last value when the owner becomes active again find pending
            // false and are dropped.
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }

        fun markPending() {
            pending = true
        }
    }
}
