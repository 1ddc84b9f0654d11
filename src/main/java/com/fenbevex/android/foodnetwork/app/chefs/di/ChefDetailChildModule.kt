/*
 * Builds the recipe list interactor and presenter by hand; the presenter is given the interactor
 * produced here.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di

import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailChildContract
import com.fenbevex.android.foodnetwork.app.chefs.impl.ChefDetailChildInteractor
import com.fenbevex.android.foodnetwork.app.chefs.impl.ChefDetailChildPresenter
import io.reactivex.Scheduler

class ChefDetailChildModule {
    fun provideInteractor(apiManager: ApiManager, network: Scheduler, ui: Scheduler): ChefDetailChildContract.Interactor {
        // The constructor takes the UI scheduler before the network one, so arguments are swapped
        // relative to this method's parameters.
        return ChefDetailChildInteractor(apiManager, ui, network)
    }

    fun providePresenter(interactor: ChefDetailChildContract.Interactor): ChefDetailChildContract.Presenter {
        return ChefDetailChildPresenter(interactor)
    }
}
