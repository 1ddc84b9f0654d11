package com.veltavo.fnplus.shared.utils.extensions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun <T : Any> Observable<T>.observeOnIo(): Observable<T> = this.observeOn(Schedulers.io())

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = this.observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Maybe<T>.observeOnMain(): Maybe<T> = this.observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMain(): Completable = this.observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnMain(): Single<T> = this.observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.subscribeOnIo(): Observable<T> = this.subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.subscribeOnIo(): Single<T> = this.subscribeOn(Schedulers.io())

fun <T : Any> Maybe<T>.subscribeOnIo(): Maybe<T> = this.subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.subscribeOnMain(): Observable<T> = this.subscribeOn(AndroidSchedulers.mainThread())

fun Completable.subscribeOnIo(): Completable = this.subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.subscribeIoObserveMain(): Single<T> = this.observeOnMain().subscribeOnIo()

fun <T : Any> Observable<T>.subscribeIoObserveMain(): Observable<T> = this.observeOnMain().subscribeOnIo()

fun Completable.subscribeIoObserveMain(): Completable = this.observeOnMain().subscribeOnIo()

fun <T : Any> Single<T>.retryWithDelay(
    maxRetries: Int,
    delayMillis: Int
): Single<T> {
    var retryCount = 0
    return this.retryWhen { flowable ->
        flowable.flatMap { throwable ->
            if (retryCount++ < maxRetries) {
                Flowable.timer(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                Flowable.error<Long>(throwable)
            }
        }
    }
}
