/*
 * Fetches a recipe collection through the proxy that ApiManager picks for the URL's path, maps it
 * to a presentation model, and returns it as an RxJava 2 Observable.
 */
package com.fenbevex.android.foodnetwork.app.chefs.impl

import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailChildContract
import com.fenbevex.android.foodnetwork.app.toV2Observable
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.getAsRecipeCollectionPresentationModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class ChefDetailChildInteractor(private val apiManager: ApiManager,
                                private val uiScheduler: Scheduler,
                                private val networkScheduler: Scheduler): ChefDetailChildContract.Interactor {
    /**
     * Subscribing starts the fetch on networkScheduler, while observeOn delivers each model or
     * error on uiScheduler, so presenters can touch views directly.
     */
    override fun loadRecipes(url: String): Observable<RecipeCollectionPresentationModel> {
        return apiManager.proxyForPath(url)
                .fetchCollection(url)
                .map { it.getAsRecipeCollectionPresentationModel() }
                .toV2Observable()
                .observeOn(uiScheduler)
                .subscribeOn(networkScheduler)
    }

    /**
     * Builds the same chain as loadRecipes; only the presenter treats the result as an appended
     * page.
     */
    override fun loadNextPage(url: String): Observable<RecipeCollectionPresentationModel> {
        return apiManager.proxyForPath(url)
                .fetchCollection(url)
                .map { it.getAsRecipeCollectionPresentationModel() }
                .toV2Observable()
                .observeOn(uiScheduler)
                .subscribeOn(networkScheduler)
    }
}
