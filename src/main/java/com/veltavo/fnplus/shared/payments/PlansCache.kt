package com.veltavo.fnplus.shared.payments

import io.reactivex.Observable

/**
 * Plans read once and then served from [memoryCache]: the first subscriber loads from [source],
 * later subscribers get the kept value, until [clear].
 */
class PlansCache<T : Any>(
    private val memoryCache: PlansMemoryCache<T>,
    private val source: Observable<T>
) {
    fun get(): Observable<T> = Observable.defer {
        memoryCache.value?.let { Observable.just(it) }
            ?: source.take(1).doOnNext { memoryCache.value = it }
    }

    fun clear() {
        memoryCache.value = null
    }
}
