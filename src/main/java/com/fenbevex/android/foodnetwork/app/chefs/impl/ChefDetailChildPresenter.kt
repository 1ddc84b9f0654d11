/*
 * Subscribes to the interactor's Observables and routes results to the attached view, registering
 * each subscription with addDisposable.
 */
package com.fenbevex.android.foodnetwork.app.chefs.impl

import com.fenbevex.android.foodnetwork.app.base.BasePresenter
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailChildContract
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ChefDetailChildPresenter(
    private val interactor: ChefDetailChildContract.Interactor
) : BasePresenter<ChefDetailChildContract.View>(), ChefDetailChildContract.Presenter {

    override fun loadRecipes(url: String) {
        // doOnSubscribe shows the spinner as soon as subscribe is called, and doFinally hides it
        // after success, error or disposal alike.
        interactor.loadRecipes(url)
            .doOnSubscribe(Consumer { view.showLoading() })
            .doFinally(Action { view.hideLoading() })
            .subscribe(Consumer {
                view.showRecipes(it)
            }, Consumer {
                view.showError(it)
            })
            .also { addDisposable(it) }
    }

    override fun loadNextPage(url: String) {
        // Later pages show no spinner, and their failures go to onPageError rather than showError,
        // which keeps paging errors apart from the first load.
        interactor.loadNextPage(url)
            .subscribe(Consumer {
                view.addPageItem(it)
            }, Consumer {
                view.onPageError(it)
            })
            .also { addDisposable(it) }
    }
}
