/*
 * Holds state for the ingredient search screens: the initial category load, typed search, and
 * suggestions for a set of chosen filters, all exposed as LiveData. Typed queries enter a
 * PublishSubject through submitSearchQuery; observeSearchQueries debounces them and switches to
 * the latest repository search. Requests are added to compositeDisposable inherited from
 * BaseViewModel. The class also stores sub-ingredients through SuggestedFiltersRepository and
 * forwards named events to IngredientSearchAnalytics.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.features.search.IngredientSearchAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.IngredientSuggestionsResponse
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.orTrue
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainSingle
import com.fenbevex.android.foodnetwork.activities.search.FilterQueryBuilder
import com.fenbevex.android.foodnetwork.activities.search.SuggestedFiltersRepository
import com.fenbevex.android.foodnetwork.activities.search.SuggestedFiltersRepositoryImpl
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class IngredientSearchViewModel(
    private val ingredientSearchRepository: IngredientSuggestionsRepository,
    private val trackingManager: IngredientSearchAnalytics,
    private val newRelicReporter: NewRelicReporter
) : BaseViewModel() {

    /**
     * Created on the first submitted query, and again after a failed search, together with its debounced pipeline.
     */
    private var ingredientSearchSubject: PublishSubject<Pair<String, String>>? = null

    private val suggestedFilters = MutableLiveData<List<Filter>>()
    /**
     * Starts at 0 and is forced back to 0 whenever suggestions are requested for no filters.
     */
    private val resultCount = MutableLiveData(0)

    private val loadingState = MutableLiveData<Boolean>()

    /**
     * A null or empty filter list sets isRequestEmptyFilters, so resultCount becomes 0 whatever
     * recipeCount the response carries. For example, [] gives 0, while one filter gives
     * response.recipeCount.
     */
    fun fetchSuggestions(filters: List<Filter>?) {
        val isRequestEmptyFilters = filters?.isEmpty().orTrue()
        // Both the success and the error branch reset this to false.
        loadingState.value = true
        compositeDisposable.add(
            ingredientSearchRepository.getIngredientSuggestions(
                FilterQueryBuilder.joinFilterNames(filters.orEmpty())
            )
                .subscribeIoObserveMainSingle()
                .subscribe({ response ->
                    errorState.value = false
                    suggestedFilters.value = response.ingredients
                    resultCount.value = if (isRequestEmptyFilters) 0 else response.recipeCount
                    loadingState.value = false
                    // Load time is reported only when the request succeeds.
                    newRelicReporter.finishLoadTimeTrack(
                        AnalyticsConstants.NewRelicSearchEvent.IngredientSelectionPageTitle.value
                    )
                }, { error ->
                    errorState.value = true
                    Timber.e(error, "Failed to get ingredient suggestions")
                    loadingState.value = false
                })
        )
    }

    /**
     * This is declared below fetchSuggestions, which is safe: property initializers run during
     * construction, before any method can use them.
     */
    private val errorState = MutableLiveData<Boolean>()
    private val searchResults = SingleLiveEvent<List<Filter>>()
    private val emptyMessage = SingleLiveEvent<String>()

    private val selectedFilter = MutableLiveData<Filter>()

    init {
        trackingManager.trackLandingPageLoad()
    }

    private val suggestedFiltersRepository: SuggestedFiltersRepository = SuggestedFiltersRepositoryImpl()

    /**
     * The mutable type is returned so AddIngredientFragment can post the user's pick into it.
     */
    fun getSelectedFilter(): MutableLiveData<Filter> {
        return selectedFilter
    }

    fun submitSearchQuery(inputText: String, filterId: String) {
        // The subject and its pipeline are created lazily. They are created again after an error
        // branch in observeSearchQueries resets the subject to null.
        if (ingredientSearchSubject == null) {
            ingredientSearchSubject = PublishSubject.create()
            observeSearchQueries()
        }

        // Input is trimmed, so " egg " and "egg" send the same query. Repeated identical queries
        // are not filtered out.
        ingredientSearchSubject!!.onNext(inputText.trim() to filterId)
    }

    /** Search Results **/

    fun getEmptyMessage(): LiveData<String> {
        return emptyMessage
    }

    fun getResultCount(): LiveData<Int> = resultCount

    /**
     * Converts ingredients to SuggestedFilters, drops any whose id already appears in
     * "main_ingredient_list", and saves the rest under "sub_ingredient". For example, ids [1,2,3]
     * with 2 in the main list save [1,3]. An empty remainder makes no save call.
     */
    fun saveSubIngredients(ingredients: List<Filter>) {
        val convertedSubIngredient = mutableListOf<SuggestedFilters>()
        for (filter in ingredients) {
            convertedSubIngredient.add(SuggestedFilters(filter.id, filter.name))
        }
        val mainIngredientList = suggestedFiltersRepository.getSuggestedFilters("main_ingredient_list")
        val uniqueSubIngredients = mutableListOf<SuggestedFilters>()
        for (subIngredient in convertedSubIngredient) {
            if (!mainIngredientList.any { it.id == subIngredient.id }) {
                uniqueSubIngredients.add(subIngredient)
            }
        }
        val filteredSubIngredientList = mutableListOf<SuggestedFilters>()
        for (unique in uniqueSubIngredients)
            filteredSubIngredientList.add(SuggestedFilters(unique.id, unique.name))

        if (filteredSubIngredientList.isNotEmpty())
            suggestedFiltersRepository.saveSuggestedFilters("sub_ingredient", filteredSubIngredientList)
    }

    fun getSuggestedFilters(): LiveData<List<Filter>> {
        return suggestedFilters
    }

    /** Tracking **/

    fun trackAddIngredientBack() {
        trackingManager.trackAddIngredientBack()
    }

    fun trackOpen() {
        trackingManager.trackAddIngredientPageLoad()
    }

    fun trackCancel() {
        trackingManager.trackAddIngredientTap()
    }

    fun trackIngredientSelected(ingredientName: String) {
        trackingManager.trackIngredientSuggestion(
            ingredientName
        )
    }

    fun trackSearchCleared() {
        trackingManager.trackClearAllIngredientFilters()
    }

    fun trackSearchRefined() {
        trackingManager.trackSearchPageLoad()
    }

    fun trackSearchDone() {
        trackingManager.trackAddIngredientPick()
    }

    fun trackCategoryOpened() {
        trackingManager.trackRemoveSuggestedIngredient()
    }

    fun trackCategoryClosed() {
        trackingManager.trackSeeRecipesTap()
    }

    /**
     * debounce(500 ms) emits a query only after 500 ms without a newer one, so typing "e", "eg",
     * "egg" quickly sends only "egg". switchMap then disposes any in-flight search when a newer
     * query arrives.
     */
    fun observeSearchQueries() {
        compositeDisposable.add(
            ingredientSearchSubject!!
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap<IngredientSuggestionsResponse> { queryPair ->
                    ingredientSearchRepository.searchIngredients(queryPair.first, queryPair.second)
                        .toObservable()
                }
                .subscribeIoObserveMainObservable()
                .subscribe({ response ->
                    searchResults.value = response.ingredients
                    // The empty message is sent only when there are no ingredients and the
                    // response carries a non-empty notFoundMessage.
                    if (response.ingredients.isEmpty()) {
                        if (response.notFoundMessage?.isNotEmpty().orFalse()) {
                            emptyMessage.value = response.notFoundMessage
                        }
                    }
                }, { error ->
                    ingredientSearchSubject = null
                    // An error terminates this stream, so the subject is reset to null first. The
                    // next submitSearchQuery then builds a fresh pipeline.
                    searchResults.value = emptyList()
                    errorMessage.value = error?.message
                    Timber.w(error, "Failed to get ingredient search results")
                })
        )
    }

    fun getErrorState(): LiveData<Boolean> {
        return errorState
    }

    /**
     * This runs outside the debounced subject, so it is neither delayed nor cancelled by typed
     * queries. On failure it only logs and clears loading.
     */
    fun loadInitialCategories() {
        loadingState.value = true
        compositeDisposable.add(
            ingredientSearchRepository.searchIngredients("", "")
                .toObservable()
                .subscribeIoObserveMainObservable()
                .subscribe({ response ->
                    searchResults.value = response.ingredients
                    loadingState.value = false
                }, { error ->
                    Timber.e(error, "Unable to get SubIngredientCategories")
                    loadingState.value = false
                })
        )
    }

    fun getSearchResults(): LiveData<List<Filter>> {
        return searchResults
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }
}
