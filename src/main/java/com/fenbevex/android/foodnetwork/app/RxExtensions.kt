/*
 * Converts RxJava 1 observables, such as ApiService returns, into RxJava 2 ones.
 */
package com.fenbevex.android.foodnetwork.app

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable

fun <T> rx.Observable<T>.toV2Observable(): Observable<T> = RxJavaInterop.toV2Observable(this)
