/*
 * Holds the state of a filtered meal plan screen and publishes it as LiveData. search sends the
 * current sticky and selected filters to the repository and takes the reply on the main thread.
 * loadResponse sends an already-fetched response through the same threading path and stores its
 * next-page link in the repository, which loadStickyResults later pages from into a separate
 * sticky stream. Each request posts its loading flag true, and both of its handlers clear it.
 * Every subscription goes into the inherited compositeDisposable.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.network.model.indexsearch.SearchResponse2
import com.veltavo.fnplus.shared.network.repositories.mealplan.BrowseMealPlanRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

import io.reactivex.Single

class MealPlanFilterViewModel(
    private val browseRepository: BrowseMealPlanRepository,
    mealPlanCategoryNavigator: MealPlanEvents,
    private val trackingManager: MealPlanAnalytics
) : BaseViewModel() {
    val loadingState: LiveData<Boolean>
        get() = _loadingData

    /**
     * Set true by search and loadResponse, and set false by both success and error handlers, so it
     * only covers the main results requests.
     */
    private val _loadingData = MutableLiveData<Boolean>()

    /**
     * Covers only loadStickyResults, so a next-page load does not toggle the main loading flag.
     */
    private val _sectionLoadingData = MutableLiveData<Boolean>()
    val sectionLoadingState: LiveData<Boolean>
        get() = _sectionLoadingData

    /**
     * Gets the localized message from any of the three failed requests, through setValue on the
     * main thread.
     */
    private val _errorMessage = MutableLiveData<String>()

    private val _resultsData = MutableLiveData<List<SearchResult>>()

    var filtersApplied = false
        private set

    /**
     * Starts at 0 and changes only through updateFilterCount.
     */
    private val _filterCountData = MutableLiveData<Int>(0)
    /**
     * Changed in place by clear and addAll, so the selectedFilters view and the next search see
     * the new contents.
     */
    private val _selectedFilters = mutableSetOf<Filter>()
    private val _stickyFilters = mutableSetOf<String>()
    val filterCountState: LiveData<Int>
        get() = _filterCountData
    /**
     * Returns the backing set typed as read-only, so callers see later replacements.
     */
    val selectedFilters: Set<Filter>
        get() = _selectedFilters
    val stickyFilters: Set<String>
        get() = _stickyFilters

    private val _stickyResultsData = MutableLiveData<List<SearchResult>>()
    val stickyResultsState: LiveData<List<SearchResult>>
        get() = _stickyResultsData

    var query: String = ""

    var mealPlanTopic: String = ""

    var pageTitle: String = ""

    /**
     * Built only by handleSearchSuccess; loadResponse leaves it as it was.
     */
    var lastResponse: SearchResponse? = null
        private set
    /**
     * Sum of each result's totalCount, for example results with counts 12 and 8 give 20.
     */
    var totalResultCount: Int = 0
        private set

    fun getResults(): LiveData<List<SearchResult>> = _resultsData

    fun search(query: String) {
        _loadingData.postValue(true)
        // The repository gets both filter sets as they stand at call time.
        browseRepository.search(query, _stickyFilters, _selectedFilters)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(
                { handleSearchSuccess(it) },
                { handleSearchError(it) }
            )
            .also { compositeDisposable.add(it) }
    }

    private fun handleSearchSuccess(response: SearchResponse2) {
        _loadingData.postValue(false)
        // Keeps only the results and filter categories, and leaves the other three fields null.
        lastResponse = SearchResponse(
            response.results,
            null,
            response.filterCategories,
            null,
            null
        )
        totalResultCount = response.results.sumBy { it.totalCount }
        // setValue needs the main thread, which observeOnMainSingle gives here.
        _resultsData.setValue(response.results)
    }

    private fun handleSearchError(e: Throwable) {
        _loadingData.postValue(false)

        _errorMessage.setValue(e.localizedMessage)
    }

    /**
     * Unlike replaceFilters, this also posts the new set's size as the filter count.
     */
    fun setSelectedFilters(filters: Set<Filter>) {
        _selectedFilters.clear()
        _selectedFilters.addAll(filters)

        updateFilterCount(_selectedFilters.size)
    }

    fun loadResponse(searchResponse: SearchResponse) {
        _loadingData.postValue(true)

        // Wrapping the given response in Single.just sends it through the same scheduling and
        // handler pair as a network call.
        Single.just(searchResponse)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(
                { handleResponseSuccess(it) },
                { handleResponseError(it) }
            )
            .also { compositeDisposable.add(it) }
    }

    /**
     * Leaves the filter count unchanged; the caller must update it if needed.
     */
    fun replaceFilters(newSelectedFilters: Set<Filter>) {
        _selectedFilters.clear()
        _selectedFilters.addAll(newSelectedFilters)
    }

    fun setStickyFilters(stickyFilters: Set<String>) {
        _stickyFilters.clear()
        _stickyFilters.addAll(stickyFilters)
    }

    fun trackSearch() {
        trackingManager.trackTopicView(query)
    }

    fun updateFilterCount(count: Int) {
        _filterCountData.postValue(count)
    }

    private fun handleResponseSuccess(response: SearchResponse) {
        _loadingData.postValue(false)
        totalResultCount = response.results.sumBy { it.totalCount }
        _resultsData.setValue(response.results)
        // With no next link, an empty string is stored as the next page URL.
        browseRepository.setNextPageUrl(response.links?.next?.href ?: "")
    }

    private fun handleResponseError(e: Throwable) {
        _loadingData.postValue(false)

        _errorMessage.setValue(e.localizedMessage)
    }

    fun updateFilters(filters: Set<Filter>, searchResponse: SearchResponse) {
        // Set equality compares contents, so an equal set skips the filter update, the count
        // update and the reload.
        if (selectedFilters != filters) {
            replaceFilters(filters)
            updateFilterCount(filters.size)
            loadResponse(searchResponse)
        }
    }

    /**
     * Pages from whatever next-page URL the last handleResponseSuccess stored in the repository.
     */
    fun loadStickyResults() {
        _sectionLoadingData.postValue(true)
        browseRepository.loadNextPage()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(
                { handleStickyResults(it) },
                { handleStickyError(it) }
            )
            .also { compositeDisposable.add(it) }
    }

    private fun handleStickyResults(response: SearchResponse2) {
        _sectionLoadingData.postValue(false)
        // Uses postValue, unlike the main results, which use setValue.
        _stickyResultsData.postValue(response.results)
    }

    private fun handleStickyError(throwable: Throwable) {
        _sectionLoadingData.postValue(false)
        _errorMessage.setValue(throwable.localizedMessage)
    }
}
