/*
 * Shortcuts for choosing RxJava 2 schedulers: subscribeOn sets the thread where the source is
 * subscribed and does its work, while observeOn moves only the delivery of what follows it. Most
 * functions here just delegate to a few base ones under other names, so variants with the same
 * pair of schedulers behave alike. retryWithDelay resubscribes a failed Single after a pause, and
 * subscribeNext logs errors instead of letting them go unhandled.
 */
package com.veltavo.fnplus.shared.utils.extensions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Only delivery after this point moves to I/O; where the source is subscribed stays unchanged.
 */
fun <T> Observable<T>.observeOnIo(): Observable<T> = this.observeOn(Schedulers.io())

fun <T> Observable<T>.observeOnMain(): Observable<T> = this.observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.observeOnMain(): Maybe<T> = this.observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMain(): Completable = this.observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMain(): Single<T> = this.observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.subscribeOnIo(): Observable<T> = this.subscribeOn(Schedulers.io())

fun <T> Single<T>.subscribeOnIo(): Single<T> = this.subscribeOn(Schedulers.io())

fun <T> Maybe<T>.subscribeOnIo(): Maybe<T> = this.subscribeOn(Schedulers.io())

fun <T> Observable<T>.subscribeOnMain(): Observable<T> = this.subscribeOn(AndroidSchedulers.mainThread())

fun Completable.subscribeOnIo(): Completable = this.subscribeOn(Schedulers.io())

/**
 * The I/O subscription and the main-thread delivery hold whatever the order, since subscribeOn
 * acts on the subscription from any place in the chain.
 */
fun <T> Single<T>.subscribeIoObserveMain(): Single<T> = this.observeOnMain().subscribeOnIo()

fun <T> Observable<T>.subscribeIoObserveMain(): Observable<T> = this.observeOnMain().subscribeOnIo()

fun Completable.subscribeIoObserveMain(): Completable = this.observeOnMain().subscribeOnIo()

fun <T> Single<T>.retryWithDelay(
    maxRetries: Int,
    delayMillis: Int
): Single<T> {
    // The handler runs once per subscription, so each subscriber gets its own retryCount.
    return this.retryWhen { flowable ->
        var retryCount = 0
        // With maxRetries 2 and delayMillis 500, the first two errors each wait 500 ms and
        // resubscribe (count 0 and 1 are below 2), and the third error passes down, so the Single
        // runs at most three times; maxRetries 0 passes the first error straight through.
        flowable.flatMap { throwable ->
            if (retryCount++ < maxRetries) {
                Flowable.timer(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                Flowable.error<Long>(throwable)
            }
        }
    }
}

/**
 * These type-suffixed names delegate unchanged to the functions above.
 */
fun <T> Observable<T>.subscribeOnIoObservable(): Observable<T> = this.subscribeOnIo()

fun <T> Single<T>.subscribeOnIoSingle(): Single<T> = this.subscribeOnIo()

fun <T> Maybe<T>.subscribeOnIoMaybe(): Maybe<T> = this.subscribeOnIo()

fun Completable.subscribeOnIoCompletable(): Completable = this.subscribeOnIo()

fun <T> Observable<T>.subscribeOnMainObservable(): Observable<T> = this.subscribeOnMain()

fun <T> Observable<T>.observeOnMainObservable(): Observable<T> = this.observeOnMain()

fun <T> Single<T>.observeOnMainSingle(): Single<T> = this.observeOnMain()

fun <T> Maybe<T>.observeOnMainMaybe(): Maybe<T> = this.observeOnMain()

fun Completable.observeOnMainCompletable(): Completable = this.observeOnMain()

/**
 * JvmName gives Java callers a distinct method name for each stream type.
 */
@JvmName("observeOnMainThreadObservable")
fun <T> Observable<T>.observeOnMainThread(): Observable<T> = this.observeOnMain()

@JvmName("observeOnMainThreadSingle")
fun <T> Single<T>.observeOnMainThread(): Single<T> = this.observeOnMain()

@JvmName("observeOnMainThreadCompletable")
fun Completable.observeOnMainThread(): Completable = this.observeOnMain()

fun <T> Observable<T>.subscribeIoObserveMainObservable(): Observable<T> = this.subscribeIoObserveMain()

fun <T> Single<T>.subscribeIoObserveMainSingle(): Single<T> = this.subscribeIoObserveMain()

fun Completable.subscribeIoObserveMainCompletable(): Completable = this.subscribeIoObserveMain()

/**
 * Same as subscribeIoObserveMainCompletable; both end in subscribeIoObserveMain.
 */
fun Completable.subscribeOnIoObserveMainCompletable(): Completable = this.subscribeIoObserveMain()

/** Subscribes on the I/O scheduler. */
fun <T> Observable<T>.ioThread(): Observable<T> = this.subscribeOnIo()

/** Delivers on the main thread. */
fun <T> Observable<T>.mainThread(): Observable<T> = this.observeOnMain()

/** Delivers on a background (I/O) thread, for work after a main-thread step. */
fun <T> Observable<T>.backgroundThread(): Observable<T> = this.observeOn(Schedulers.io())

/** Subscribes with [onNext]; an error is logged instead of reaching the global handler. */
fun <T> Observable<T>.subscribeNext(onNext: (T) -> Unit): io.reactivex.disposables.Disposable =
    this.subscribe({ onNext(it) }, { timber.log.Timber.e(it) })
