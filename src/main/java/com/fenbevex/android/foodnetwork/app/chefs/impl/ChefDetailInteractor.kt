/*
 * Loads one chef's detail: fetches the collection at the URL through ApiManager's proxy for that
 * path, maps it to a ChefDetailPresentationModel, and returns an RxJava 2 Observable.
 */
package com.fenbevex.android.foodnetwork.app.chefs.impl

import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailContract
import com.fenbevex.android.foodnetwork.app.toV2Observable
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail.ChefDetailPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail.getAsChefDetailPresentationModel
import io.reactivex.Observable
import io.reactivex.Scheduler

class ChefDetailInteractor(
    private val apiManager: ApiManager,
    private val uiScheduler: Scheduler,
    private val networkScheduler: Scheduler
) : ChefDetailContract.Interactor {

      /**
       * Each subscription runs the fetch on networkScheduler and delivers the model or error on
       * uiScheduler.
       */
      override fun loadChef(url: String): Observable<ChefDetailPresentationModel> {
          return apiManager.proxyForPath(url)
              .fetchCollection(url)
              .map { it.getAsChefDetailPresentationModel() }
              .toV2Observable()
              .observeOn(uiScheduler)
              .subscribeOn(networkScheduler)
      }

  }
