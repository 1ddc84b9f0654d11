/*
 * Keeps the latest value and emits each change on a BehaviorSubject; update skips a value equal to
 * the current one, so equal repeats emit nothing.
 */
package com.veltavo.fnplus.shared.cache.repository

import java.util.concurrent.atomic.AtomicReference

open class ValueCache<T : Any> {
    private val subject: io.reactivex.subjects.BehaviorSubject<T> = io.reactivex.subjects.BehaviorSubject.create()
    private val value: AtomicReference<T?> = AtomicReference(null)

    /** The last value, or null before the first update. */
    fun get(): T? = value.get()

    fun update(v: T) {
        if (v != value.get()) {
            value.set(v)
            subject.onNext(v)
        }
    }
}
