package com.fenbevex.android.foodnetwork.interfaces.extensions

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hook for executing requests such that they are dispatched on the main thread once data becomes available.
 *
 * @return A dispatched Observable on the main thread.
 */
fun <T> Observable<T>.observeOnMainThread(): Observable<T> = this.observeOn(AndroidSchedulers.mainThread())

/**
 * Hook for executing requests such that they are dispatched on an IO thread.
 *
 * @return A dispatched Observable on an IO thread.
 */
fun <T> Observable<T>.subscribeOnIo(): Observable<T> = this.subscribeOn(Schedulers.io())

/**
 * Hook for executing requests such that they are dispatched on an IO thread and observed on the main thread.
 *
 * @return An Observable subscribed on an IO thread and observed on the main thread.
 */
fun <T> Observable<T>.applyIoToMainSchedulers(): Observable<T> = this.observeOnMainThread().subscribeOnIo()
