/*
 * Fetches filter suggestions for a host and stores the answer locally while tracking a loading
 * flag. fetchSuggestedFilters raises isLoading, creates a SuggestedFiltersRepositoryImpl, passes
 * its current filter suggestion to the repository's getSuggestions, and on the main thread either
 * stores the response through that same instance or logs the error. Subscriptions gather in the
 * public compositeDisposable.
 */
package com.fenbevex.android.foodnetwork.usecase

import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.dto.SuggestedData
import com.fenbevex.android.foodnetwork.activities.search.SuggestedFiltersRepositoryImpl
import com.fenbevex.android.foodnetwork.repositories.SuggestionRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

open class SuggestedFilterUseCaseImpl(private val suggestedFilterRepository: SuggestionRepository) : SuggestedFilterUseCase {

    val compositeDisposable = CompositeDisposable()

    /**
     * Starts at false, and both the response and error handlers set it back to false, on the main
     * thread that the answers are observed on.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun fetchSuggestedFilters(urlHost: String) {
        // postValue lets this be called off the main thread; the true lands on a later main-loop
        // pass.
        isLoading.postValue(true)
        // A new instance per call supplies the current suggestion and later stores the response.
        val suggestedFilterStoreAndRetrieveUseCase = SuggestedFiltersRepositoryImpl()
        compositeDisposable.add(suggestedFilterRepository
                .getSuggestions(urlHost, suggestedFilterStoreAndRetrieveUseCase.getFilterSuggestion())
                .observeOnMainObservable()
                .subscribe(
                        { onSuggestedFilterResponse(suggestedFilterStoreAndRetrieveUseCase, it) },
                        { onSuggestedFilterError(it) }
                ))
    }

    private fun onSuggestedFilterResponse(suggestedFilterStoreAndRetrieveUseCase: SuggestedFiltersRepositoryImpl, response: SuggestedData){
        isLoading.value = false
        suggestedFilterStoreAndRetrieveUseCase.storeSuggestedData(response)
    }

    private fun onSuggestedFilterError(error: Throwable){
        isLoading.value = false
        Timber.e("addShoppingIngredients error: $error")
    }


}
