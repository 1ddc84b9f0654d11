/*
 * Base class that gathers Rx subscriptions in one CompositeDisposable; clearDisposables disposes
 * them all and leaves the container usable for new ones.
 */
package com.veltavo.fnplus.shared.network.repositories

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class RxRepository {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clearDisposables() {
        disposables.clear()
    }
}
