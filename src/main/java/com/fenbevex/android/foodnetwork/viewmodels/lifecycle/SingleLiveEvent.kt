package com.fenbevex.android.foodnetwork.viewmodels.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * Observers are notified only once per explicit call to setValue() or postValue(); when several observers are
 * registered, only one of them receives each update.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Stays true from each setValue() or postValue() call until one wrapped observer consumes it; compareAndSet
     * in dispatch lets only one observer see each update.
     */
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.")
        }

        // Every observer is wrapped, so the pending flag, not the observer itself, decides whether
        // a value is delivered.
        super.observe(owner, Observer<T>{ dispatch(this, observer, it) })
    }

    override fun setValue(t: T?) {
        // Raised before super.setValue so any dispatch reached from it finds the flag set.
        mPending.set(true)
        super.setValue(t)
    }

    override fun postValue(t: T?) {
        mPending.set(true)
        super.postValue(t)
    }

    fun postNull() = postValue(null)

    fun setNull() = setValue(null)


    companion object {
        private val TAG = "b"

        private fun <T> dispatch(event: SingleLiveEvent<T>, observer: Observer<in T>, t: T?) {
            if(event.mPending.compareAndSet(true, false)){
                observer.onChanged(t as T);
            }
        }
    }
}
