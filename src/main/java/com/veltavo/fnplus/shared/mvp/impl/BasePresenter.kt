/*
 * Holds an interactor and the currently attached view, and runs Rx observables for a presenter
 * subclass. attachView must come first: it stores the view and takes the log tag from the view
 * class. The retry path of subscribeWithRetry and addDisposable both depend on a view being
 * present. subscribeWithRetry picks its chain by the view at call time, retrying through the
 * view's RetryStrategy when one is attached and subscribing directly otherwise.
 */
package com.veltavo.fnplus.shared.mvp.impl

import com.veltavo.fnplus.shared.mvp.MvpInteractor
import com.veltavo.fnplus.shared.mvp.MvpView
import com.veltavo.fnplus.shared.mvp.RetryStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

abstract class BasePresenter<V : MvpView, I : MvpInteractor>(val interactor: I) {
    val disposables = CompositeDisposable()

    var view: V? = null
        private set

    private lateinit var logTag: String

    private val loggingOnError: (Throwable) -> Unit = { error ->
        Timber.d("Error in Rx chain: ${error.message}")
    }

    // Disposables are only tracked while a view is attached
    open fun addDisposable(disposable: Disposable?) {
        if (view != null && disposable != null) {
            disposables.add(disposable)
        }
    }

    private fun createRetryHandler(retryStrategy: RetryStrategy): RetryHandler =
            RetryHandler(retryStrategy, logTag)

    open fun attachView(view: V) {
        this.view = view
        // The view class needs a simple name; for an anonymous class simpleName is null and the !!
        // throws.
        logTag = view::class.simpleName!!
    }

    fun <T> Observable<T>.subscribeWithRetry(
            onNext: (T) -> Unit
    ): Disposable {
        return subscribeWithRetry(onNext, null)
    }

    fun <T> Observable<T>.subscribeWithRetry(
            onNext: (T) -> Unit,
            onError: (() -> Unit)?
    ): Disposable {
        // Reading view once means the whole chain uses the retry strategy of the view attached at
        // this moment.
        val v = view

        // Under retryWhen each upstream error is mapped to the strategy's observable: an emission
        // from it resubscribes upstream, and an error from it ends the chain with that error.
        return if (v != null) {
            // Retries are delegated to the attached view's retry strategy
            val disposable =
                    retryWhen { errors ->
                        errors.flatMap(createRetryHandler(v.getRetryStrategy())::handleRetry)
                    }
            if (onError != null) {
                // Any error that outlasts the retries is logged and reported to the caller.
                disposable
                        .subscribe(
                                { onNext(it) },
                                { loggingOnError(it); onError() }
                        )
            } else {
                disposable
                        .subscribe { onNext(it) }
            }
        } else {
            // With no view attached there is no retry, and errors are logged and reported to the
            // caller.
            if (onError != null) {
                subscribe(
                        { onNext(it) },
                        { loggingOnError(it); onError() }
                )
            } else {
                subscribe { onNext(it) }
            }
        }
    }

    class RetryHandler(private val base: RetryStrategy, logTag: String) : RetryStrategy {
        override fun handleRetry(error: Throwable): Observable<Unit> {
            return base.handleRetry(error)
        }
    }

}
