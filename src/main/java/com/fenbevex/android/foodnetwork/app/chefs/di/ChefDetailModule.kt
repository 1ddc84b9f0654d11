/*
 * Constructs the chef detail interactor and presenter; the presenter also receives an
 * AnalyticsManager so that each loaded chef can be tracked.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailContract
import com.fenbevex.android.foodnetwork.app.chefs.impl.ChefDetailInteractor
import com.fenbevex.android.foodnetwork.app.chefs.impl.ChefDetailPresenter
import io.reactivex.Scheduler

class ChefDetailModule {
    fun provideInteractor(apiManager: ApiManager, network: Scheduler, ui: Scheduler): ChefDetailContract.Interactor {
        // Argument order follows the interactor constructor, UI scheduler first, unlike this
        // method's network-first parameters.
        return ChefDetailInteractor(apiManager, ui, network)
    }

    fun providePresenter(interactor: ChefDetailContract.Interactor, analyticsManager: AnalyticsManager): ChefDetailContract.Presenter {
        return ChefDetailPresenter(interactor, analyticsManager)
    }
}
