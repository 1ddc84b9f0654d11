/*
 * Base presenter that holds its attached view and a CompositeDisposable of subscriptions. detach
 * clears all of them, and the container stays usable for a later attach.
 */
package com.fenbevex.android.foodnetwork.app.base

import com.fenbevex.android.foodnetwork.app.ContractView
import com.fenbevex.android.foodnetwork.app.Presenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<T : ContractView> : Presenter<T> {

    /**
     * Set by attach; reading it before attach throws.
     */
    lateinit var view: T
    private val disposables = CompositeDisposable()

    override fun attach(view: T) {
        this.view = view
    }

    override fun detach(view: T) {
        clearDisposables()
    }

    open fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun addDisposables(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }

    fun clearDisposables() {
        // clear disposes every added disposable but, unlike dispose, still accepts new ones
        // afterwards.
        disposables.clear()
    }


}
