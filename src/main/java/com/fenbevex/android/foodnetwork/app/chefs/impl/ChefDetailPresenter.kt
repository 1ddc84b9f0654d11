/*
 * Loads a chef for the view: it shows a spinner while the request runs, records an analytics view
 * for each model, and then passes the model to showChef or any error to showError.
 */
package com.fenbevex.android.foodnetwork.app.chefs.impl

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.app.base.BasePresenter
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailContract
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ChefDetailPresenter(
    private val interactor: ChefDetailContract.Interactor,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<ChefDetailContract.View>(), ChefDetailContract.Presenter {
    override fun loadChef(url: String) {
        interactor.loadChef(url)
            .doOnSubscribe(Consumer { view.showLoading() })
            .doFinally(Action { view.hideLoading() })
            .doOnNext(Consumer {
                // If tracking throws, Rx routes the exception to showError and skips showChef for
                // that model.
                analyticsManager.trackChefView(it.id, it.name, it.initialSort().sortName)
            })
            .subscribe(Consumer {
                view.showChef(it)
            }, Consumer {
                view.showError(it)
            })
            .also { addDisposables(it) }
    }
}
